/*
 * Hosts a web page in a WebView and acts as the native side of a JavaScript bridge. The page calls
 * the @JavascriptInterface methods under the name $App to open or close top and bottom banner ads,
 * start reward-video and interstitial activities, scan a QR code, or start a WeChat login or
 * mini-program. Results go back to the page through evaluateJavascript calls to named page
 * functions. onCreate registers with EventBus, finishes any splash-ad hand-off, finds the views,
 * loads the page and fills a list of banner sizes; touch listeners on the test buttons are bound
 * only after the page reports full progress. Banner state is shared through channelProduct, and
 * EventBus messages and scanner results are both forwarded into the page as string arguments.
 */
package com.callaza.jiuqi.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.openadsdk.ISplashClickEyeListener;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.example.zxingscanapplication.activity.ScanQRCodeActivity;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.why.project.permissiondialog.dialog.PermissionDialog;
import com.callaza.jiuqi.DemoApplication;
import com.callaza.jiuqi.R;
import com.callaza.jiuqi.activity.youlianghui.RewardVideoYouliangActivity;
import com.callaza.jiuqi.activity.youlianghui.UnifiedInterstitialADActivity;
import com.callaza.jiuqi.designPatterns.abstractFactoryPatterns.factory.concreteFactory.AdFactory;
import com.callaza.jiuqi.designPatterns.abstractFactoryPatterns.product.abstractProduct.ChannelProduct;
import com.callaza.jiuqi.message.MessageEvent;
import com.callaza.jiuqi.utils.SplashClickEyeManager;
import com.callaza.jiuqi.utils.TToast;
import com.callaza.jiuqi.utils.UIUtils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnTouchListener itself so one onTouch method serves every button in mBs, which it
 * tells apart by view id.
 */
public class EggActivity extends AppCompatActivity implements  View.OnTouchListener {

    private WebView webView;
    private Button sendToVue;
    private Button jilishipin;
    private Button jilishipinyouliang;
    private Button bannerOpen;
    private Button bannerOpenyouliang;
    private Button bannerClose;
    private Button bannerCloseyouliang;
    private Button chaping;
    private Button chapingyouliang;
    private Button wxLogin;

    private Button bannerTopOpen;
    private Button bannerBottomOpen;
    private Button bannerTopColsed;
    private Button bannerBottomColsed;
    private Button bannerTopOpenyouliang;
    private Button bannerBottomOpenyouliang;
    private Button bannerTopColsedyouliang;
    private Button bannerBottomColsedyouliang;
    private RelativeLayout loadingView;
    private Button scannQR;
    private static final String TAG = "去领蛋";
    /**
     * Buttons that initEvent wires to this activity's onTouch; each button's position in this list
     * becomes its tag, starting at 0.
     */
    private ArrayList<Button> mBs = new ArrayList<Button>();
    /**
     * Epoch milliseconds of the last allowed interstitial. It starts at construction time, so an
     * interstitial request within the first 20 seconds of the activity's life is also refused.
     */
    private Long timeIntervalInteraction =  System.currentTimeMillis();
    /**
     * Minimum gap between interstitials in milliseconds. A request exactly 20000 ms after the last
     * allowed one is still refused, because checkTimeInterval compares with <=.
     */
    private Long timeIntervalInteractionMax = 20000L;
    private long startTime = 0;//开始时间
    private Context mContext;
    private Activity myActivity = this;
    private FrameLayout mExpressContainerTop;
    private FrameLayout mExpressContainerBottom;
    private boolean mHasShowDownloadActive = false;
    /**
     * Product returned by the most recent banner open. closedBanner calls closeBannerAd on it for
     * whichever container it is given, and each new open overwrites it, so only the latest channel
     * receives close calls.
     */
    private ChannelProduct channelProduct;
    private Button bannerJump;
    ViewGroup mBannerContainer;
    /**
     * onConfigurationChanged resizes this view only when it is non-null; otherwise rotation leaves
     * banner sizing alone.
     */
    UnifiedBannerView mBannerView;
    String mCurrentPosId;
    private boolean mLoadSuccess;
    String mS2SBiddingToken;
    private TTNativeExpressAd mTTAd;
    private TTAdNative mTTAdNative;

    @Subscribe
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_egg);
        mContext = getApplicationContext();

        // Lets onEventMainThread receive MessageEvents; this is paired with the unregister at the
        // start of onDestroy.
        EventBus.getDefault().register(this);

        // Runs after setContentView because moving the splash view needs the android.R.id.content
        // view to exist.
        initSplashClickEyeData();//开屏

        // initView must run before initWebView, which uses the webView and loadingView looked up
        // there; initData only fills the banner size list and does not depend on the page.
        initView();//初始化视图
        initWebView();//启动web
        initData();// 初始化
    }

    /**
     * Starts a WeChat authorization request with the given API object. When WeChat is not
     * installed it shows a toast and sends nothing. The code that comes back is not handled here;
     * onEventMainThread passes events with id 100 on to the page's onWxLogin.
     */
    private void login(IWXAPI api) {
        if (!api.isWXAppInstalled()) {
            android.widget.Toast.makeText(DemoApplication.getAppContext(), "您还未安装微信客户端！", android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    /**
     * SplashClickEye初始化
     */
    private void initSplashClickEyeData() {
        // When the manager reports no click-eye support, its static splash data is cleared and
        // nothing else happens. Otherwise the splash view is moved onto this window, transitions
        // are switched off if that worked, and a listener is attached to the stored ad if one is
        // still held.
        SplashClickEyeManager manager = SplashClickEyeManager.getInstance();
        //从开屏回到主activity，判断参数
        if (!manager.isSupportSplashClickEye()) {
            manager.clearSplashStaticData();
            return;
        }
        View splashView = addSplashClickEyeView();
        if (splashView != null) {
            // Zero enter and exit animations keep the activity switch from animating over the
            // splash view that was just moved here.
            overridePendingTransition(0, 0);
        }
        TTSplashAd ad = manager.getSplashAd();
        // The listener is built even when the view or the ad is null; it holds both only through
        // soft references.
        SplashClickEyeListener listener = new SplashClickEyeListener(splashView, ad);
        if (ad != null) {
            ad.setSplashClickEyeListener(listener);//点睛监听
        }
    }

    /**
     * 把开屏View移到当前页面，实现点睛效果
     */
    private View addSplashClickEyeView() {
        // Passes the decor view and the content view to the manager, which returns the splash view
        // it placed, or null, which the caller checks. When the animation ends, the captured ad is
        // told that the click-eye animation has finished.
        SplashClickEyeManager manager = SplashClickEyeManager.getInstance();
        TTSplashAd ad = manager.getSplashAd();
        return manager.startSplashClickEyeAnimationInTwoActivity((ViewGroup) getWindow().getDecorView(),
                findViewById(android.R.id.content),
                new SplashClickEyeManager.AnimationCallBack() {
                    public void animationStart(int animationTime) {

                    }

                    @Override
                    public void animationEnd() {
                        ad.splashClickEyeAnimationFinish();
                    }
                });
    }


    /**
     * Static, and holding only soft references, so the listener handed to the ad keeps neither
     * this activity nor the splash view strongly reachable.
     */
    static class SplashClickEyeListener implements ISplashClickEyeListener {
        private SoftReference<View> mSplashView;
        private SoftReference<TTSplashAd> mSplashAd;

        public SplashClickEyeListener(View splashView, TTSplashAd ad) {
            mSplashView = new SoftReference<>(splashView);
            mSplashAd = new SoftReference<>(ad);
        }

        @Override
        public void onSplashClickEyeAnimationStart() {
        }

        @Override
        public void onSplashClickEyeAnimationFinish() {
            // The cleanup runs at most once, because both references are set to null after the
            // view is hidden and detached. A second call skips this block but still clears the
            // manager's static data.
            if (mSplashView != null && mSplashView.get() != null) {
                mSplashView.get().setVisibility(View.GONE);
                //把splashView从父布局中移除
                UIUtils.removeFromParent(mSplashView.get());
                mSplashView = null;
                mSplashAd = null;
            }
            SplashClickEyeManager.getInstance().clearSplashStaticData();
        }
        @Override
        public boolean isSupportSplashClickEye(boolean isSupport) {
            return false;
        }
    }

    /**
     * 屏幕旋转时，按新的屏幕宽度重新设置banner尺寸
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (mBannerView != null) {
            // Recomputed because rotation changes the screen width; the banner keeps its 6.4:1
            // shape at the new width.
            mBannerView.setLayoutParams(getUnifiedBannerLayoutParams());
        }

    }

    /**
     * 初始化页面布局
     */
    private void initView() {
        webView = findViewById(R.id.webView);
        jilishipin = findViewById(R.id.jilishipin);
        bannerOpen = findViewById(R.id.bannerOpen);
        bannerClose = findViewById(R.id.bannerClose);
        chaping = findViewById(R.id.chaping);
        sendToVue = findViewById(R.id.sendToVue);
        scannQR = findViewById(R.id.scannQR);
        bannerTopOpen = findViewById(R.id.bannerTopOpen);
        bannerTopColsed = findViewById(R.id.bannerTopColsed);
        bannerBottomOpen = findViewById(R.id.bannerBottomOpen);
        bannerBottomColsed = findViewById(R.id.bannerBottomColsed);
        mExpressContainerTop = this.findViewById(R.id.express_containerTop);
        mExpressContainerBottom = this.findViewById(R.id.express_containerBottom);

        bannerJump = findViewById(R.id.bannerJump);
        // 优量汇
        jilishipinyouliang = findViewById(R.id.jilishipinyouliang);
        bannerOpenyouliang = findViewById(R.id.bannerOpenyouliang);
        bannerCloseyouliang = findViewById(R.id.bannerCloseyouliang);
        chapingyouliang = findViewById(R.id.chapingyouliang);
        bannerTopOpenyouliang = findViewById(R.id.bannerTopOpenyouliang);
        bannerTopColsedyouliang = findViewById(R.id.bannerTopColsedyouliang);
        bannerBottomOpenyouliang = findViewById(R.id.bannerBottomOpenyouliang);
        bannerBottomColsedyouliang = findViewById(R.id.bannerBottomColsedyouliang);
        loadingView = findViewById(R.id.loadingView);
        wxLogin  =  findViewById(R.id.wxLogin);

        // The order here fixes each button's tag in initEvent: jilishipin gets 0, sendToVue 4,
        // bannerJump 10 and wxLogin 19, giving twenty buttons. Every id must exist in
        // activity_egg, since a null entry would make initEvent throw.
        mBs.add(jilishipin);
        mBs.add(bannerOpen);
        mBs.add(bannerClose);
        mBs.add(chaping);
        mBs.add(sendToVue);
        mBs.add(scannQR);
        mBs.add(bannerTopOpen);
        mBs.add(bannerTopColsed);
        mBs.add(bannerBottomOpen);
        mBs.add(bannerBottomColsed);

        mBs.add(bannerJump);
        mBs.add(jilishipinyouliang);
        mBs.add(bannerOpenyouliang);
        mBs.add(bannerCloseyouliang);
        mBs.add(chapingyouliang);
        mBs.add(bannerTopOpenyouliang);
        mBs.add(bannerTopColsedyouliang);
        mBs.add(bannerBottomOpenyouliang);
        mBs.add(bannerBottomColsedyouliang);

        mBs.add(wxLogin);

    }


    /***
     * 初始化webView
     */
    private void initWebView() {
        // The overlay stays visible until onPageFinished sees progress at 100, which is also when
        // the button listeners get bound.
        loadingView.setVisibility(View.VISIBLE);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //进度为100代表网页加载完毕
                if (newProgress == 100){
                      Log.i("js",  "加载进度条: 完毕" + newProgress);
                } else {

                    Log.i("js",  "加载进度条: 过程" + newProgress);

                }
            }

        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.i("js", "加载进度条: 完毕别的监听");
                // onPageFinished is checked against the reported progress, so the overlay is
                // hidden and the listeners are bound only on a fully loaded page. If progress does
                // not read 100 at this point, the buttons stay without touch listeners.
                if (webView.getProgress() == 100){
                    loadingView.setVisibility(View.INVISIBLE);


                    // A later full page load calls this again, which only sets the same listener
                    // and tags once more.
                    initEvent(); // 加载好了再绑定事件

                }
            }

        });
        //获取WebSettings
        WebSettings webSettings = webView.getSettings();
//支持javascript
        webSettings.setJavaScriptEnabled(true);
        //启用DOM存储
        webSettings.setDomStorageEnabled(true);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置缓存的尺寸
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        //设置缓存的路径
        String appCachePath =getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);//启动缓存
        //注册供js调用的本地方法
        webView.addJavascriptInterface(this, "$App");
        // Loaded after the interface is added so that $App is present for the page's first
        // scripts.
        webView.loadUrl("https://www.app.example/allEgg");
    }


    // 返回键
    private long exitTime = 0;

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit. For example, presses at t=0 and t=1500 ms exit, while a
        // second press at t=2500 ms only shows the toast again and restarts the window. exitTime
        // starts at 0, so the first press always shows the toast.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            TToast.show(this,  "再按一次退出");
            exitTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * 给按钮绑定触摸事件
     */
    void initEvent() {
        // onTouch dispatches on view id, not on the tag set here.
        for (int i =0;i<mBs.size();i++) {
            mBs.get(i).setOnTouchListener(this);
            mBs.get(i).setTag(i);
        }

    }


    /**
     * Starts the Intent with no transition animation; the reward-video and interstitial bridge
     * methods start the channel-built Intents through here.
     */
    private void openActivity(Intent intent) {
        startActivity(intent);
        overridePendingTransition(0, 0);// 不要切换动画
    }
    /**
     * 点击按钮跳转到指定页面
     */
    private void bindButton(int id ,Class tClass) {

        // Replaces the view's click listener on each call, so repeated binding from onTouch still
        // leaves one listener per button. The two reward-video buttons add an ad id key and a
        // fixed activityData string to the intent; the other buttons get a bare intent to tClass.
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EggActivity.this, tClass);

                if (v.getId()  ==  R.id.jilishipin) {
                    intent.putExtra("idAD", "CSJ_REWARD_VIDEO_CODE_ID");
                    String data = "{id : 1 ,msg : \"喂食加速按钮去看激励视频\"}";
                    intent.putExtra("activityData", data);
                }
                if (v.getId()  ==  R.id.jilishipinyouliang) {
                    String data = "{id : 1 ,msg : \"喂食加速按钮去看激励视频\"}";
                    intent.putExtra("activityData", data);
                    intent.putExtra("idAD", "YLH_REWARD_VIDEO_POS_ID");
                }
                EggActivity.this.startActivity(intent);
                EggActivity.this.overridePendingTransition(0, 0);
            }
        });
    }


    /**
     * Banner sizes filled by initData, using BannerExpressActivity's model type.
     */
    private List<BannerExpressActivity.AdSizeModel> mBannerAdSizeModelList;

    private void initData() {
        // In each entry the two numbers are exactly half of the label's numbers; for example
        // "690*388" gives 345 and 194. All entries share the same ad id string.
        mBannerAdSizeModelList = new ArrayList<BannerExpressActivity.AdSizeModel>();
        mBannerAdSizeModelList.add(new BannerExpressActivity.AdSizeModel("600*90", 300, 45, "CSJ_BANNER_CODE_ID"));
        mBannerAdSizeModelList.add(new BannerExpressActivity.AdSizeModel("600*150", 300, 75, "CSJ_BANNER_CODE_ID"));
        mBannerAdSizeModelList.add(new BannerExpressActivity.AdSizeModel("600*260", 300, 130, "CSJ_BANNER_CODE_ID"));
        mBannerAdSizeModelList.add(new BannerExpressActivity.AdSizeModel("600*300", 300, 150, "CSJ_BANNER_CODE_ID"));
        mBannerAdSizeModelList.add(new BannerExpressActivity.AdSizeModel("600*400", 300, 200, "CSJ_BANNER_CODE_ID"));
        mBannerAdSizeModelList.add(new BannerExpressActivity.AdSizeModel("640*100", 320, 50, "CSJ_BANNER_CODE_ID"));
        mBannerAdSizeModelList.add(new BannerExpressActivity.AdSizeModel("690*388", 345, 194, "CSJ_BANNER_CODE_ID"));
        mBannerAdSizeModelList.add(new BannerExpressActivity.AdSizeModel("600*500", 300, 250, "CSJ_BANNER_CODE_ID"));
    }

    @SuppressLint("WrongConstant")
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Acts only on ACTION_DOWN. The five click listeners are bound on the first press, so the
        // click that ends this same gesture already finds them. The banner buttons, by contrast,
        // take effect at once on the down event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            bindButton(R.id.jilishipin,RewardVideoActivity.class);
            bindButton(R.id.jilishipinyouliang,  RewardVideoYouliangActivity.class);
            bindButton(R.id.chaping,InteractionExpressActivity.class);
            bindButton(R.id.bannerJump,BannerExpressActivity.class);
            bindButton(R.id.chapingyouliang,UnifiedInterstitialADActivity.class);

            // Every banner case clears both containers first, so each open leaves a single banner,
            // and channelProduct refers to the one just opened. The opens pass a width of 1000 and
            // a height of 200, except the first channel's top banner, which uses 180. Buttons
            // without a case only trigger the binding above.
            switch (v.getId()) {
                    case R.id.bannerBottomColsed:
                        closedBanner(mExpressContainerTop);
                        closedBanner(mExpressContainerBottom);
                        break;
                    case R.id.bannerBottomColsedyouliang:
                        closedBanner(mExpressContainerTop);
                        closedBanner(mExpressContainerBottom);
                        break;
                    case R.id.bannerBottomOpen:
                        closedBanner(mExpressContainerTop);
                        closedBanner(mExpressContainerBottom);
                        channelProduct = AdFactory.getInstance().getChanneCsjChannelProduct().openBannerAd(this, 1000,200,mExpressContainerBottom);
                        break;
                    case R.id.bannerBottomOpenyouliang:
                        closedBanner(mExpressContainerTop);
                        closedBanner(mExpressContainerBottom);
                        channelProduct = AdFactory.getInstance().getChannelYlhChannelProduct().openBannerAd(this, 1000,200,mExpressContainerBottom);
                        break;
                    case R.id.bannerTopColsed:
                        closedBanner(mExpressContainerTop);
                        closedBanner(mExpressContainerBottom);
                        break;
                    case R.id.bannerTopColsedyouliang:
                        closedBanner(mExpressContainerTop);
                        closedBanner(mExpressContainerBottom);
                        break;
                    case R.id.bannerTopOpen:
                        closedBanner(mExpressContainerTop);
                        closedBanner(mExpressContainerBottom);
                        channelProduct = AdFactory.getInstance().getChanneCsjChannelProduct().openBannerAd(this, 1000,180,mExpressContainerTop);
                        break;
                    case R.id.bannerTopOpenyouliang:
                        closedBanner(mExpressContainerTop);
                        closedBanner(mExpressContainerBottom);
                        channelProduct = AdFactory.getInstance().getChannelYlhChannelProduct().openBannerAd(this, 1000,200,mExpressContainerTop);
                        break;
                    case R.id.sendToVue:
                        // Calls the page's getDataFromAndroid with a fixed single-quoted string;
                        // the callback only logs whatever the function returns.
                        webView.evaluateJavascript("javascript:getDataFromAndroid(" + "'给vue的'" + ")", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                Log.i("android派蛋", "vue说收到了返回了 " + value);
                            }
                        });
                        break;
                }
        }

        //这个值当 true 时：表示我已经处理过这个事件了，这个事件不会再分发给其他视图了（比如说父视图就不能接受到这个点击事件了）。
        //         false:表示我没有处理过这个事件，还会继续传递给其他视图，(比如说父视图同样也能接受到这个点击事件)
        return false;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent messageEvent) {

        // Delivered on the main thread by ThreadMode.MAIN, which is the thread WebView calls such
        // as evaluateJavascript must use.
        Log.e("-----","___________________________"  + messageEvent.getMsg()+ messageEvent.getId());
        // Ids 0 and 1 go to the reward-video handler and 100 goes to onWxLogin; any other id is
        // only logged. The message is turned into a string and then JSON-encoded, so it arrives as
        // a quoted, escaped JS literal; for example, He said "hi" becomes "He said \"hi\"".
        if (messageEvent.getId() == 0 || messageEvent.getId() == 1 ) {
            webView.evaluateJavascript("javascript:getDataFromAndroid_IncentiveVideo(" + JSON.toJSONString(String.valueOf(messageEvent.getMsg())) + ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Log.i("android派蛋", "vue说收到了返回了 " + value);
                }
            });

        }
        if(messageEvent.getId() == 100) {
            Log.i("wx_code","这个值有问题? "+ messageEvent);
            webView.evaluateJavascript("javascript:onWxLogin(" + JSON.toJSONString(String.valueOf(messageEvent.getMsg())) + ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Log.i("android派蛋", "vue说收到了返回了 " + value);
                }
            });
        }


    }
    /**
     * 关闭容器中的banner
     * */
    private  void closedBanner (FrameLayout container) {
        // Removes the views first, then lets the current product release its ad for this
        // container; before any banner has been opened, only the views are cleared.
        container.removeAllViews();
        if(channelProduct !=null) {
            channelProduct.closeBannerAd(container);
        }
    }

    /**
     * 按屏幕宽度计算banner尺寸
     * */
    @SuppressLint("NewApi")
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        // Full screen width with a 6.4:1 aspect ratio; a 720 px wide screen gives 720 × 113,
        // because 112.5 is rounded up by Math.round.
        return new FrameLayout.LayoutParams(screenSize.x,Math.round(screenSize.x / 6.4f));
    }
    /**
     * 供H5调用的banner接口
     * */
    @JavascriptInterface
    public void getDataFormVue_bannerTopOpen(String data ) {
        // data is parsed as a JSON object whose width and height are passed on, for example
        // {"width":1000,"height":200}. Unlike the buttons, the channel comes from getChannel()
        // rather than being fixed, and both containers are cleared first.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                JSONObject json = JSONObject.parseObject(data);
                closedBanner(mExpressContainerTop);
                closedBanner(mExpressContainerBottom);
                channelProduct = AdFactory.getInstance().getChannel().openBannerAd(EggActivity.this,
                        json.getInteger("width"),json.getInteger("height"), mExpressContainerTop);
            }
        });

    }
    @JavascriptInterface
    public void getDataFormVue_bannerTopColsed() {
        // Clears only the top container; the top and bottom open calls, by contrast, clear both.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                closedBanner(mExpressContainerTop);
            }
        });
    }
    @JavascriptInterface
    public void getDataFormVue_bannerBottomOpen(String data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Same as the top variant but places the banner in the bottom container, using the
                // same width and height keys.
                JSONObject json = JSONObject.parseObject(data);
                closedBanner(mExpressContainerTop);
                closedBanner(mExpressContainerBottom);
                channelProduct = AdFactory.getInstance().getChannel().openBannerAd(EggActivity.this,  json.getInteger("width"),  json.getInteger("height"),mExpressContainerBottom);
            }
        });

    }
    @JavascriptInterface
    public void getDataFormVue_bannerBottomColsed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                closedBanner(mExpressContainerBottom);
            }
        });

    }
    @JavascriptInterface
    public void getDataFormVue_bannerAllColsed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                closedBanner(mExpressContainerTop);
                closedBanner(mExpressContainerBottom);
            }
        });

    }

    @JavascriptInterface
    public void getDataFormVue(String data ) {
        // Only logs the data; the page gets no reply.
        Log.i("android派蛋", "andrid收到了vue来的数据 " + data );
    }
    /**
     * 激励式广告
     * */
    @JavascriptInterface
    public void getDataFormVue_IncentiveVideo(String data ) {
        Log.i("android派蛋", "andrid收到了vue来的数据 " + data );
        // The same data string selects the channel by name and is also handed to rewardVideo,
        // which returns the Intent that openActivity starts.
        openActivity(AdFactory.getInstance().getChannelByName(data).rewardVideo( data));
    }
    /**
     * 插屏广告的时间间隔控制，间隔未到返回false
     * */
    private  boolean checkTimeInterval() {
         // Refuses and keeps the old timestamp while inside the window, and only an allowed call
         // moves the timestamp. For example, with the last allowed call at t=0, a request at
         // t=15000 returns false, and one at t=20001 returns true and restarts the window from
         // 20001.
         if (System.currentTimeMillis() - timeIntervalInteraction <= timeIntervalInteractionMax) {
             return false;
         } else {
             timeIntervalInteraction = System.currentTimeMillis();
             return true;
         }
    }
    /**
     * 插屏式
     */
    @JavascriptInterface
    public void getDataFormVue_InteractionExpress(String data) {
         // A throttled request returns without telling the page anything.
         if (!checkTimeInterval()) return;
        Log.i("android派蛋", "andrid收到了vue来的数据 " + data );
        // Opens an interstitial from whichever channel getChannel() returns; data is only logged.
        openActivity(AdFactory.getInstance().getChannel().interstitialAd());
    }
    /**
     *
     * 扫码式
     * */
    String scanQRmsg  = "";
    @JavascriptInterface
    public void getDataFormVue_scanQR(String data ) {
        // Kept for onActivityResult, which parses it as JSON and sends it back with a successful
        // scan, so it must be JSON object text for that step to parse.
        scanQRmsg = data;
        Log.i("android派蛋", "andrid收到了vue来的数据 " + data );
        // A dialog needs the main thread's looper, and bridge calls come on the WebView's own thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Before Android 6.0 the camera permission is granted at install time, so the
                // scanner opens directly.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if(!XXPermissions.isHasPermission(EggActivity.this, Manifest.permission.CAMERA)) {
                        ArrayList<Integer> permissionTitles = new ArrayList<>();
                        permissionTitles.add(1);
                        // The explanation dialog comes first, and the system permission request
                        // starts only when its confirm button is pressed.
                        PermissionDialog dialog = new PermissionDialog(EggActivity.this, permissionTitles);
                        dialog.setOnCertainButtonClickListener(new PermissionDialog.OnCertainButtonClickListener() {
                            @Override
                            public void onCertainButtonClick() {
                                XXPermissions.with(EggActivity.this)
                                        .permission(Manifest.permission.CAMERA)
                                        .request(new OnPermission() {
                                            @Override
                                            public void hasPermission(List<String> granted, boolean isAll) {
                                                if (isAll) {
                                                    Log.i("XXPermissions", "授权都成功");
                                                    goScanQR( data);
                                                } else {
                                                    Log.i("XXPermissions", "部分权限失败");
                                                    Toast.makeText(EggActivity.this,"授权摄像头权限失败",Toast.LENGTH_SHORT).show();
                                                    //通知H5扫码已取消
                                                    JSONObject json = new JSONObject();
                                                    json.put("msg", "取消");
                                                    String result =json.toJSONString();
                                                    // Single quotes are enough here because the fixed
                                                    // payload has no quote or backslash; the page
                                                    // receives the text {"msg":"取消"}.
                                                    webView.evaluateJavascript("javascript:getDataFromAndroid_scanQRresultCancel(" + "'" + result + "'" + ")", new ValueCallback<String>() {
                                                        @Override
                                                        public void onReceiveValue(String value) {
                                                            Log.i("android派蛋", "vue说收到了返回了 " + value);
                                                        }
                                                    });
                                                }
                                            }

                                            @Override
                                            public void noPermission(List<String> denied, boolean quick) {
                                                // A denial gets the same toast and cancel message as
                                                // a partial grant, so the page sees a single cancel
                                                // path for refusals.
                                                Toast.makeText(EggActivity.this,"授权摄像头权限失败",Toast.LENGTH_SHORT).show();

                                                JSONObject json = new JSONObject();
                                                json.put("msg", "取消");
                                                String result =json.toJSONString();
                                                webView.evaluateJavascript("javascript:getDataFromAndroid_scanQRresultCancel(" + "'" + result + "'" + ")", new ValueCallback<String>() {
                                                    @Override
                                                    public void onReceiveValue(String value) {
                                                        Log.i("android派蛋", "vue说收到了返回了 " + value);
                                                    }
                                                });
                                            }
                                        });
                            }
                        });
                        dialog.show();
                    }  else {
                        goScanQR(data);
                    }

                } else {
                    goScanQR(data);
                }
            }
        });

    }

    /**
     * 扫码结果回传给H5
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("二维码扫描结果json 主页面" , " " +resultCode+data);

        // This branches on resultCode, not requestCode. RESULT_CANCELED means cancelled, 1111 is
        // a scan carrying "success_result" and 1112 is a failure carrying "fail_result". Any other
        // code sends nothing to the page.
        switch (resultCode){
            case Activity.RESULT_CANCELED:
                JSONObject json = new JSONObject();
                json.put("msg", "取消");
                String result1 =json.toJSONString();
                webView.evaluateJavascript("javascript:getDataFromAndroid_scanQRresultCancel(" + "'" + result1 + "'" + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Log.i("android派蛋", "vue说收到了返回了 " + value);
                    }
                });
                break;
            case 1111:
//                把值传过去
                JSONObject json1 = new JSONObject();
                // scanQRmsg is parsed back into an object so the page receives the original
                // request nested under msg and the scanned text under result. For codes 1111 and
                // 1112, data must be non-null because getStringExtra is called on it.
                json1.put("msg", JSONObject.parseObject(scanQRmsg));
                json1.put("result", data.getStringExtra("success_result"));
                String result =json1.toJSONString();
                Log.i("二维码扫描结果json 给H5" , " " + result );
                // 扫码内容可能含引号，作为转义后的字符串字面量传入
                webView.evaluateJavascript("javascript:getDataFromAndroid_scanQRresult(" + JSON.toJSONString(result) + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Log.i("android派蛋", "vue说收到了返回了 " + value);
                    }
                });


                break;
            case 1112:
                JSONObject json2 = new JSONObject();
                json2.put("msg", data.getStringExtra("fail_result"));
                String result2 =json2.toJSONString();
                // The failure text is encoded twice, once inside the object and again as a JS
                // string literal, so the page receives a string holding {"msg":...}.
                webView.evaluateJavascript("javascript:getDataFromAndroid_scanQRresultError(" + JSON.toJSONString(result2) + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Log.i("android派蛋", "vue说收到了返回了 " + value);
                    }
                });
                break;
        }
    }

    public void goScanQR(String data) {
        // Starts the scanner for a result; data is not used here because the request text is
        // already kept in scanQRmsg.
        startActivityForResult(new Intent(this,ScanQRCodeActivity.class  ),1120);
    }
    /**
     * 微信登录授权
     */
    @JavascriptInterface
    public void wxLogin() {
        // Posted to the UI thread because login may show a toast. It uses the shared API object
        // from DemoApplication, whereas jumpMin creates its own.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                login(DemoApplication.api);
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Unregisters first so that no further events are forwarded into the page while teardown
        // runs. Both banner containers are then cleared, and the last product releases its ad.
        EventBus.getDefault().unregister(this);//解除注册
        super.onDestroy();
        closedBanner(mExpressContainerTop);
        closedBanner(mExpressContainerBottom);
    }
    @JavascriptInterface
    public void jumpMin() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {

                String appId = DemoApplication.wxAppId; // 应用AppId
                // Builds a new API object for the app id on every call instead of using
                // DemoApplication.api, then sends a request to open the mini program named by
                // wxMinAppId.
                IWXAPI api = WXAPIFactory.createWXAPI(EggActivity.this, appId);

                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = DemoApplication.wxMinAppId; // 小程序原始id
                req.path = "";// 小程序页面路径，为空时打开首页
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
                api.sendReq(req);
            }
        });


    }

}

/*
 * Eager singleton whose fields carry a splash ad from one activity to the next. The splash page
 * sets the support flag and, when click-eye is supported, the ad and its view. The next activity
 * reads them and moves the view into its own window. clearSplashStaticData resets all three
 * fields.
 */
package com.callaza.jiuqi.utils;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * 开屏点睛：开屏页把支持点睛的广告和它的 View 放在这里，EggActivity 取出后移到自己的窗口里。
 */
public class SplashClickEyeManager {
    private static final SplashClickEyeManager instance = new SplashClickEyeManager();
    private TTSplashAd mSplashAd;
    private View mSplashView;
    private boolean mSupportSplashClickEye;

    public interface AnimationCallBack {
        void animationStart(int animationTime);

        void animationEnd();
    }

    public static SplashClickEyeManager getInstance() {
        return instance;
    }

    public void setSplashInfo(TTSplashAd splashAd, View splashView) {
        mSplashAd = splashAd;
        mSplashView = splashView;
    }

    public void setSupportSplashClickEye(boolean supportSplashClickEye) {
        mSupportSplashClickEye = supportSplashClickEye;
    }

    public boolean isSupportSplashClickEye() {
        return mSupportSplashClickEye;
    }

    public TTSplashAd getSplashAd() {
        return mSplashAd;
    }

    public void clearSplashStaticData() {
        mSplashAd = null;
        mSplashView = null;
        mSupportSplashClickEye = false;
    }

    /**
     * 把开屏 View 从原来的父布局移到 decorView，缩成 content 右下角的小窗（屏宽的三分之一，9:16）
     *
     * @return 移过来的 View，没有开屏 View 时为 null
     */
    public View startSplashClickEyeAnimationInTwoActivity(ViewGroup decorView, ViewGroup content, AnimationCallBack callBack) {
        if (mSplashView == null) {
            return null;
        }
        View splashView = mSplashView;
        // The view still belongs to the splash page's layout, and addView throws while a view has
        // a parent.
        UIUtils.removeFromParent(splashView);
        // The move has no real animation, so the callback gets a duration of 0 and animationEnd
        // follows right away.
        callBack.animationStart(0);
        DisplayMetrics metrics = content.getResources().getDisplayMetrics();
        int width = metrics.widthPixels / 3;
        // The size comes from the content's display metrics. Example: a screen 1080 pixels wide
        // gives a 360 by 640 window, with margins of 45 on the right and 90 at the bottom.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, width * 16 / 9, Gravity.BOTTOM | Gravity.END);
        params.setMargins(0, 0, width / 8, width / 4);
        decorView.addView(splashView, params);
        callBack.animationEnd();
        return splashView;
    }
}

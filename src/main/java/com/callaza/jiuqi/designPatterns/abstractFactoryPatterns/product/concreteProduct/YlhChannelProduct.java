/*
 * Implements ChannelProduct for Ylh. openBannerAd creates a UnifiedBannerView, adds it to the
 * container at the requested size straight away and only then loads the ad. So, unlike the Csj
 * product, the view is in place before any ad arrives. closeBannerAd destroys that view only when
 * it is asked about the container the view was opened in. The other two methods return Intents for
 * the Ylh activities.
 */
package com.callaza.jiuqi.designPatterns.abstractFactoryPatterns.product.concreteProduct;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.FrameLayout;

import com.callaza.jiuqi.DemoApplication;
import com.callaza.jiuqi.activity.youlianghui.RewardVideoYouliangActivity;
import com.callaza.jiuqi.activity.youlianghui.UnifiedInterstitialADActivity;
import com.callaza.jiuqi.designPatterns.abstractFactoryPatterns.product.abstractProduct.ChannelProduct;
import com.qq.e.ads.banner2.UnifiedBannerView;

/**
 * 优量汇渠道
 */
public class YlhChannelProduct extends ChannelProduct {
    private UnifiedBannerView mBannerView;
    private FrameLayout mContainer;

    @Override
    public ChannelProduct openBannerAd(Activity activity, int width, int height, FrameLayout container) {
        mBannerView = new UnifiedBannerView(activity, "YLH_BANNER_POS_ID", new UnifiedBannerView.UnifiedBannerADListener() {
            @Override
            public void onADReceive() {
                Log.i("优量汇", "横幅加载成功");
            }
        });
        // Each open replaces both fields, so only the latest banner can be closed through this
        // product.
        mContainer = container;
        // The LayoutParams take width and height as pixels, exactly as they were passed in.
        container.addView(mBannerView, new FrameLayout.LayoutParams(width, height));
        mBannerView.loadAD();
        return this;
    }

    @Override
    public void closeBannerAd(FrameLayout container) {
        if (mBannerView != null && container == mContainer) {
            mBannerView.destroy();
            mBannerView = null;
        }
    }

    @Override
    public Intent rewardVideo(String data) {
        return new Intent(DemoApplication.getAppContext(), RewardVideoYouliangActivity.class)
                .putExtra("idAD", "YLH_REWARD_VIDEO_POS_ID")
                .putExtra("activityData", data);
    }

    @Override
    public Intent interstitialAd() {
        return new Intent(DemoApplication.getAppContext(), UnifiedInterstitialADActivity.class);
    }
}

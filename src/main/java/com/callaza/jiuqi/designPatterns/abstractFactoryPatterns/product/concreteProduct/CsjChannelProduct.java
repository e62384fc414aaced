/*
 * Implements ChannelProduct for Csj. Banners load through TTAdNative into the caller's container,
 * and the ad and its container are remembered so that closeBannerAd acts only on the container the
 * current banner went into. Reward video and interstitial are not shown here. Those methods return
 * Intents for RewardVideoActivity and InteractionExpressActivity, built on the application
 * context.
 */
package com.callaza.jiuqi.designPatterns.abstractFactoryPatterns.product.concreteProduct;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.callaza.jiuqi.DemoApplication;
import com.callaza.jiuqi.activity.InteractionExpressActivity;
import com.callaza.jiuqi.activity.RewardVideoActivity;
import com.callaza.jiuqi.designPatterns.abstractFactoryPatterns.product.abstractProduct.ChannelProduct;

import java.util.List;

/**
 * 穿山甲渠道
 */
public class CsjChannelProduct extends ChannelProduct {
    private TTNativeExpressAd mTTAd;
    private FrameLayout mContainer;

    @Override
    public ChannelProduct openBannerAd(Activity activity, int width, int height, final FrameLayout container) {
        new TTAdNative(activity).loadBannerExpressAd(new AdSlot("CSJ_BANNER_CODE_ID", width, height), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                mTTAd = ads.get(0);
                // Both fields are set only in the load callback. Until an ad arrives, a close call
                // finds mTTAd null and does nothing.
                mContainer = container;
                container.addView(mTTAd.getExpressAdView());
            }
        });
        // Returns at once, before the ad has loaded, so the caller holds this product and can
        // close the banner later.
        return this;
    }

    @Override
    public void closeBannerAd(FrameLayout container) {
        if (mTTAd != null && container == mContainer) {
            // Only the ad is destroyed and the field cleared. mContainer keeps pointing at the old
            // container until the next load.
            mTTAd.destroy();
            mTTAd = null;
        }
    }

    @Override
    public Intent rewardVideo(String data) {
        return new Intent(DemoApplication.getAppContext(), RewardVideoActivity.class)
                .putExtra("idAD", "CSJ_REWARD_VIDEO_CODE_ID")
                .putExtra("activityData", data);
    }

    @Override
    public Intent interstitialAd() {
        return new Intent(DemoApplication.getAppContext(), InteractionExpressActivity.class);
    }
}

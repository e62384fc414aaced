/*
 * Stand-in for the CSJ ad SDK (see AdSlot): loads answer at once through the caller's listener.
 * splashClickEyeSupported plays the ad server's word on whether a splash ad supports click-eye.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    public static boolean splashClickEyeSupported = true;
    private final Context mContext;

    public TTAdNative(Context context) {
        mContext = context;
    }

    public interface SplashAdListener {
        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    /**
     * The listener is called before this returns; the SDK answers only later, after its network
     * request.
     */
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener) {
        listener.onSplashAdLoad(new TTSplashAd(adSlot.newAdView(mContext, "开屏"), splashClickEyeSupported));
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(adSlot.newAdView(mContext, "横幅"))));
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(adSlot.newAdView(mContext, "插屏"))));
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot.newAdView(mContext, "激励视频")));
    }
}

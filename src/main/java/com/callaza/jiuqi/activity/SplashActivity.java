/*
 * Loads one splash ad, shows its view as the whole content, and when the ad's time runs out starts
 * EggActivity and finishes. Before that, the click-eye listener records in the
 * SplashClickEyeManager singleton whether the ad supports click-eye. When it does, the listener
 * also stores the ad and its view, so EggActivity can pick the view up after this activity is
 * gone.
 */
package com.callaza.jiuqi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.ISplashClickEyeListener;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.callaza.jiuqi.utils.SplashClickEyeManager;

/**
 * 开屏：展示穿山甲开屏广告，广告结束后进入 EggActivity。广告支持点睛时，先把广告和它的 View
 * 交给 SplashClickEyeManager，由 EggActivity 接着展示。
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TTAdNative(this).loadSplashAd(new AdSlot("CSJ_SPLASH_CODE_ID"), new TTAdNative.SplashAdListener() {
            @Override
            public void onSplashAdLoad(final TTSplashAd ad) {
                final View splashView = ad.getSplashView();
                setContentView(splashView);
                ad.setSplashClickEyeListener(new ISplashClickEyeListener() {
                    @Override
                    public boolean isSupportSplashClickEye(boolean isSupport) {
                        SplashClickEyeManager manager = SplashClickEyeManager.getInstance();
                        // Stored even when false, so a false answer overwrites a true one left
                        // behind by an earlier splash.
                        manager.setSupportSplashClickEye(isSupport);
                        if (isSupport) {
                            // The view stored here is the one set as this activity's content, so
                            // it still has that parent when the next activity takes it.
                            manager.setSplashInfo(ad, splashView);
                        }
                        // The answer given back to the SDK is the SDK's own flag, unchanged.
                        return isSupport;
                    }

                    @Override
                    public void onSplashClickEyeAnimationStart() {
                    }

                    @Override
                    public void onSplashClickEyeAnimationFinish() {
                    }
                });
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdTimeOver() {
                        startActivity(new Intent(SplashActivity.this, EggActivity.class));
                        // Passing 0 for both animations makes the switch to EggActivity instant.
                        overridePendingTransition(0, 0);
                        // Finishing takes the splash page off the back stack. The manager still
                        // holds the ad and its view.
                        finish();
                    }
                });
            }
        });
    }
}

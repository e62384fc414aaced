/*
 * Creates a UnifiedInterstitialAD for a fixed position id, loads it, shows it when it is received
 * and finishes when it closes. The activity lives only as long as the ad.
 */
package com.callaza.jiuqi.activity.youlianghui;

import android.app.Activity;
import android.os.Bundle;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

/**
 * 优量汇插屏：展示一个插屏，关闭时关闭本页。
 */
public class UnifiedInterstitialADActivity extends Activity {
    private UnifiedInterstitialAD mInterstitialAD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field rather than a local because onADReceive calls show on it.
        mInterstitialAD = new UnifiedInterstitialAD(this, "YLH_INTERSTITIAL_POS_ID", new UnifiedInterstitialAD.UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                mInterstitialAD.show();
            }

            @Override
            public void onADClosed() {
                finish();
            }
        });
        mInterstitialAD.loadAD();
    }
}

/*
 * Has no layout of its own. On create it requests one interstitial express ad and shows the first
 * ad returned. When that ad is dismissed the activity finishes, which takes the user back to
 * whatever started it.
 */
package com.callaza.jiuqi.activity;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * 穿山甲插屏：展示一个插屏，关闭时关闭本页。
 */
public class InteractionExpressActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TTAdNative(this).loadInteractionExpressAd(new AdSlot("CSJ_INTERACTION_CODE_ID"), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                TTNativeExpressAd ad = ads.get(0);
                // The listener is registered before show is called, so the dismiss callback is in
                // place when the ad appears.
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        finish();
                    }
                });
                ad.showInteractionExpressAd(InteractionExpressActivity.this);
            }
        });
    }
}

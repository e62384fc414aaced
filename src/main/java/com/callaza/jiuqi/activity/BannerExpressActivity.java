/*
 * Builds a size picker in code: a vertical column with one button per SIZES entry, followed by a
 * FrameLayout that holds the banner. Tapping a button loads a banner express ad of that size
 * through TTAdNative and adds the loaded ad's view to the container. mTTAd keeps the latest ad so
 * that the next pick can destroy it first.
 */
package com.callaza.jiuqi.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * 穿山甲横幅尺寸页：每个尺寸一个按钮，点哪个就在下面展示那个尺寸的横幅。
 */
public class BannerExpressActivity extends Activity {
    /**
     * 与 EggActivity.initData 相同的八个尺寸（宽、高），名字是它们的两倍，例如 300*45 叫 "600*90"
     */
    private static final int[][] SIZES = {{300, 45}, {300, 75}, {300, 130}, {300, 150}, {300, 200}, {320, 50}, {345, 194}, {300, 250}};
    private FrameLayout mExpressContainer;
    /**
     * The most recently loaded banner. It is null until the first load callback runs and is
     * replaced only inside that callback.
     */
    private TTNativeExpressAd mTTAd;

    public static class AdSizeModel {
        public String adSizeName;
        public int width;
        public int height;
        public String codeId;

        public AdSizeModel(String adSizeName, int width, int height, String codeId) {
            this.adSizeName = adSizeName;
            this.width = width;
            this.height = height;
            this.codeId = codeId;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int[] size : SIZES) {
            // Example: {345, 194} gets the label 690*388 and an ad slot of 345 by 194. Every size
            // uses the same code id.
            final AdSizeModel model = new AdSizeModel(size[0] * 2 + "*" + size[1] * 2, size[0], size[1], "CSJ_BANNER_CODE_ID");
            Button button = new Button(this);
            button.setText(model.adSizeName);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadExpressAd(model);
                }
            });
            layout.addView(button);
        }
        // Added after the loop, so the container is always the ninth child, below the eight
        // buttons.
        mExpressContainer = new FrameLayout(this);
        layout.addView(mExpressContainer);
        setContentView(layout);
    }

    private void loadExpressAd(AdSizeModel model) {
        // A pick made before any earlier load has finished finds null here and destroys nothing.
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        new TTAdNative(this).loadBannerExpressAd(new AdSlot(model.codeId, model.width, model.height), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                mTTAd = ads.get(0);
                mExpressContainer.addView(mTTAd.getExpressAdView());
            }
        });
    }
}

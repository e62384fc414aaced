/*
 * Stand-in for the CSJ (Pangle) ad SDK, which no registry serves: an ad slot is a code id and the
 * size asked for. No network; every ad is a plain view that says its channel, kind and code id.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdSlot {
    private final String mCodeId;
    private final int mWidth;
    private final int mHeight;

    public AdSlot(String codeId) {
        this(codeId, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public AdSlot(String codeId, int width, int height) {
        mCodeId = codeId;
        mWidth = width;
        mHeight = height;
    }

    TextView newAdView(Context context, String kind) {
        TextView view = new TextView(context);
        view.setText("穿山甲 " + kind + " " + mCodeId);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFFFFCC80);
        view.setLayoutParams(new ViewGroup.LayoutParams(mWidth, mHeight));
        return view;
    }
}

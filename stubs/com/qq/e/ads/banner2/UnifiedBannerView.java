/*
 * Stand-in for the Youlianghui (YLH) ad SDK, which no registry serves: no network; a loaded banner
 * is a plain view filling this one that says its channel, kind and position id.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class UnifiedBannerView extends FrameLayout {
    private final String mPosId;
    private final UnifiedBannerADListener mListener;

    public interface UnifiedBannerADListener {
        void onADReceive();
    }

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        mPosId = posId;
        mListener = listener;
    }

    /**
     * Adds the ad and calls onADReceive before returning; the SDK calls it later, after its
     * network request.
     */
    public void loadAD() {
        TextView view = new TextView(getContext());
        view.setText("优量汇 横幅 " + mPosId);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFF90CAF9);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mListener.onADReceive();
    }

    public void destroy() {
        removeAllViews();
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}

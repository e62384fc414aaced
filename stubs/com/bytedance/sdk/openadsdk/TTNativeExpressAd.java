/*
 * Stand-in for the CSJ ad SDK (see AdSlot): an express banner or interstitial. A shown
 * interstitial covers the activity until it is tapped, which dismisses it.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {
    private final View mView;
    private ExpressAdInteractionListener mListener;

    TTNativeExpressAd(View view) {
        mView = view;
    }

    public interface ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public View getExpressAdView() {
        return mView;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    public void showInteractionExpressAd(Activity activity) {
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(mView);
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                destroy();
                mListener.onAdDismiss();
            }
        });
    }

    public void destroy() {
        if (mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
    }
}

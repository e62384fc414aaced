/*
 * Stand-in for the Youlianghui (YLH) ad SDK: no network; the interstitial is a plain view over the
 * activity that says its channel, kind and position id, and a tap closes it.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class UnifiedInterstitialAD {
    private final Activity mActivity;
    private final String mPosId;
    private final UnifiedInterstitialADListener mListener;

    public interface UnifiedInterstitialADListener {
        void onADReceive();

        void onADClosed();
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        mActivity = activity;
        mPosId = posId;
        mListener = listener;
    }

    /**
     * onADReceive runs before loadAD returns; the SDK calls it later, once its network request is
     * done.
     */
    public void loadAD() {
        mListener.onADReceive();
    }

    public void show() {
        final TextView view = new TextView(mActivity);
        view.setText("优量汇 插屏 " + mPosId);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFF90CAF9);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) view.getParent()).removeView(view);
                mListener.onADClosed();
            }
        });
        ((ViewGroup) mActivity.findViewById(android.R.id.content)).addView(view);
    }
}

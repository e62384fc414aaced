/*
 * Stand-in for the CSJ ad SDK (see AdSlot): a splash ad that times out 3 s after it loads. Before
 * the time-over it tells the click-eye listener whether it supports click-eye; once told that the
 * click-eye animation has finished, a tap on its view closes the click-eye window.
 */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTSplashAd {
    private final View mView;
    private final boolean mSupportClickEye;
    private AdInteractionListener mInteractionListener;
    private ISplashClickEyeListener mClickEyeListener;

    TTSplashAd(View view, boolean supportClickEye) {
        mView = view;
        mSupportClickEye = supportClickEye;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mClickEyeListener != null) {
                    mClickEyeListener.isSupportSplashClickEye(mSupportClickEye);
                }
                if (mInteractionListener != null) {
                    mInteractionListener.onAdTimeOver();
                }
            }
        }, 3000);
    }

    public interface AdInteractionListener {
        void onAdTimeOver();
    }

    public View getSplashView() {
        return mView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        mInteractionListener = listener;
    }

    public void setSplashClickEyeListener(ISplashClickEyeListener listener) {
        mClickEyeListener = listener;
    }

    public void splashClickEyeAnimationFinish() {
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickEyeListener.onSplashClickEyeAnimationFinish();
            }
        });
    }
}

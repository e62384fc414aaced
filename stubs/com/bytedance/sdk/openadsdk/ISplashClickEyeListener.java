/*
 * Stand-in for the CSJ ad SDK (see AdSlot): told whether a splash ad supports click-eye, and when
 * the click-eye window has finished.
 */
package com.bytedance.sdk.openadsdk;

public interface ISplashClickEyeListener {
    boolean isSupportSplashClickEye(boolean isSupport);

    void onSplashClickEyeAnimationStart();

    void onSplashClickEyeAnimationFinish();
}

/*
 * Checks the splash ad shown at launch with and without click-eye support, driven by the ad stub's
 * static switch and read back through the shared SplashClickEyeManager singleton.
 */
package com.callaza.jiuqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.callaza.jiuqi.utils.SplashClickEyeManager;

import org.junit.After;
import org.junit.Test;

public class SplashTest extends AppTestBase {

    /**
     * The switch is static and outlives a test, so it is reset after each one; otherwise the false
     * set below would leak into later tests.
     */
    @After
    public void restoreClickEyeSupport() {
        TTAdNative.splashClickEyeSupported = true;
    }

    @Test
    public void clickEyeSplashMovesIntoEggActivityUntilItFinishes() throws Exception {
        ViewGroup decor = (ViewGroup) launch().getWindow().getDecorView();
        // With support, the splash view is the decor view's topmost child after launch, and the
        // manager holds the ad.
        View splash = decor.getChildAt(decor.getChildCount() - 1);
        assertEquals("穿山甲 开屏 CSJ_SPLASH_CODE_ID", ((TextView) splash).getText().toString());
        assertNotNull(SplashClickEyeManager.getInstance().getSplashAd());

        // A tap reports that the click-eye animation finished. The view must then be detached, and
        // the manager's ad and flag cleared.
        splash.performClick();
        assertNull(splash.getParent());
        assertNull(SplashClickEyeManager.getInstance().getSplashAd());
        assertFalse(SplashClickEyeManager.getInstance().isSupportSplashClickEye());
    }

    @Test
    public void withoutClickEyeEggActivityOpensWithNothingMoved() throws Exception {
        // Without support, no ad text view reaches the decor view and the manager keeps no ad.
        TTAdNative.splashClickEyeSupported = false;
        ViewGroup decor = (ViewGroup) launch().getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            assertFalse(decor.getChildAt(i) instanceof TextView);
        }
        assertNull(SplashClickEyeManager.getInstance().getSplashAd());
    }
}

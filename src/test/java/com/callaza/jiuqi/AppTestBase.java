/*
 * Base for the app's Robolectric tests. Each test gets EggActivity either through the real start
 * path (launch) or directly, with its page marked as loaded (startEgg). Tests then act through
 * helpers that press buttons, call the page's $App object, read the last JavaScript sent to the
 * WebView and follow started activities. egg and webView are shared by the helpers and are set by
 * whichever start method ran.
 */
package com.callaza.jiuqi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.callaza.jiuqi.activity.EggActivity;
import com.callaza.jiuqi.utils.SplashClickEyeManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

/**
 * Starts the app as Android does and plays the page's part: the WebView's load progress, and
 * calls of the "$App" bridge. The activity package is instrumented so that its clock is
 * Robolectric's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTestBase.PageWebView.class, instrumentedPackages = "com.callaza.jiuqi.activity")
public abstract class AppTestBase {
    protected EggActivity egg;
    protected WebView webView;

    /**
     * The app's clock reads the wall time, as on a device, not Robolectric's uptime from 100 ms,
     * and no splash of an earlier test is left for the click-eye.
     */
    @Before
    public void setWallClock() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        SplashClickEyeManager.getInstance().clearSplashStaticData();
    }

    @Implements(WebView.class)
    public static class PageWebView extends ShadowWebView {
        /**
         * Static, so it keeps the last value finishPage set until the next call, and that includes
         * across tests.
         */
        static int progress;

        @Implementation
        protected int getProgress() {
            return progress;
        }
    }

    /** The launcher activity of the manifest, then, after the splash's 3 s, EggActivity. */
    @SuppressWarnings("unchecked")
    protected EggActivity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class name comes from the manifest's launch intent, so the test follows whatever
        // activity the app actually starts with.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, intent).setup().get();
        // Advances the main looper by 3 s so that the splash's delayed work, including the start
        // of EggActivity, runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        egg = follow(splash, EggActivity.class);
        webView = egg.findViewById(R.id.webView);
        return egg;
    }

    /** EggActivity with its page loaded. */
    protected EggActivity startEgg() {
        egg = Robolectric.buildActivity(EggActivity.class).setup().get();
        webView = egg.findViewById(R.id.webView);
        // Progress 100 marks a complete WebView load.
        finishPage(100);
        return egg;
    }

    protected void finishPage(int progress) {
        PageWebView.progress = progress;
        // Calls the WebViewClient that EggActivity registered, with the URL the WebView was given,
        // as if the page had just finished.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, webView.getUrl());
    }

    /** The page's "$App". */
    protected EggActivity app() {
        // The cast requires that the object registered under that name is an EggActivity.
        return (EggActivity) shadowOf(webView).getJavascriptInterface("$App");
    }

    protected void press(int id) {
        View button = egg.findViewById(id);
        // A down event goes first, so code watching touch events on the button sees the press as
        // well as the click.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        button.performClick();
    }

    protected String lastJs() {
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    /** The activity that from started next, created and shown; null when it started none. */
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        // Reading the next started activity consumes it, so a second follow for the same start
        // returns null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from that same intent, so the extras the starting code set reach the new activity.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}

/*
 * Checks the egg activity through the base class's shared fields (egg, webView) and helpers: the
 * loading overlay and button binding while the page loads, the two-press exit, and the calls
 * between the activity and the page's JavaScript. Each test starts its own activity with launch or
 * startEgg before touching them.
 */
package com.callaza.jiuqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class EggActivityTest extends AppTestBase {

    /**
     * The overlay stays and the first button is still untagged at 80. Only 100 hides it, tags the
     * row's 20 children 0 to 19 and makes the activity their touch listener, so binding waits for
     * a finished page.
     */
    @Test
    public void startShowsOverlayUntilPageFinishesAt100ThenBindsButtons() throws Exception {
        launch();
        View loading = egg.findViewById(R.id.loadingView);
        ViewGroup buttons = (ViewGroup) egg.findViewById(R.id.jilishipin).getParent();
        assertEquals("https://www.app.example/allEgg", shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, loading.getVisibility());

        finishPage(80);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertNull(buttons.getChildAt(0).getTag());

        finishPage(100);
        assertEquals(View.INVISIBLE, loading.getVisibility());
        assertEquals(20, buttons.getChildCount());
        for (int i = 0; i < 20; i++) {
            assertEquals(i, buttons.getChildAt(i).getTag());
            assertSame(egg, shadowOf(buttons.getChildAt(i)).getOnTouchListener());
        }
    }

    @Test
    public void backTwiceWithin2sLeaves() {
        startEgg();
        egg.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // 2001 ms is past the 2 s window, so the second press only toasts again (count 2) and the
        // activity stays. The third press comes exactly 2000 ms after the second, which still
        // counts as within the window, so it finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        egg.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(egg.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        egg.onBackPressed();
        assertTrue(egg.isFinishing());
    }

    @Test
    public void talksWithThePage() {
        startEgg();
        // getDataFormVue is given the payload as the page would pass it. The first log under the
        // tag must carry it verbatim after a fixed prefix.
        press(R.id.sendToVue);
        assertEquals("javascript:getDataFromAndroid('给vue的')", lastJs());
        app().getDataFormVue("{a:1}");
        assertEquals("andrid收到了vue来的数据 {a:1}", ShadowLog.getLogsForTag("android派蛋").get(0).msg);
    }
}

/*
 * Drives EggActivity's ad buttons and its "$App" page calls under Robolectric and checks where
 * each one leads. It checks which ad activity starts and with which extras, what JavaScript goes
 * back to the page after a reward, and what the two banner containers hold after opening and
 * closing. Every test begins with startEgg, so the page counts as loaded. Started activities are
 * followed with follow, which also checks their class.
 */
package com.callaza.jiuqi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.callaza.jiuqi.activity.BannerExpressActivity;
import com.callaza.jiuqi.activity.InteractionExpressActivity;
import com.callaza.jiuqi.activity.RewardVideoActivity;
import com.callaza.jiuqi.activity.youlianghui.RewardVideoYouliangActivity;
import com.callaza.jiuqi.activity.youlianghui.UnifiedInterstitialADActivity;
import com.qq.e.ads.banner2.UnifiedBannerView;

import org.junit.Test;

import java.time.Duration;

public class AdTest extends AppTestBase {
    /**
     * Page data naming the YLH channel, with id 0 and unquoted keys.
     */
    private static final String PAGE_DATA = "{id : 0, channel : \"YLH\"}";

    /** Taps the ad that the stand-in laid over the activity. */
    private static void tapAd(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The ad view is the content's last child, added after anything the activity placed there.
        content.getChildAt(content.getChildCount() - 1).performClick();
    }

    /**
     * Shared by both reward buttons. The button must open its channel's page with that channel's
     * code id, and a tap on the ad must send the reward to the page and finish the video.
     */
    private void rewardFromButtonReachesPage(int button, Class<? extends Activity> type, String idAD) {
        startEgg();
        press(button);
        Activity video = follow(egg, type);
        assertEquals(idAD, video.getIntent().getStringExtra("idAD"));
        tapAd(video);
        // The data comes back inside a JavaScript string literal, so its inner quotes reach the
        // page as backslash-quote. The button's data carries id 1.
        assertEquals("javascript:getDataFromAndroid_IncentiveVideo(\"{id : 1 ,msg : \\\"喂食加速按钮去看激励视频\\\"}\")", lastJs());
        assertTrue(video.isFinishing());
    }

    @Test
    public void csjRewardVideoButton() {
        rewardFromButtonReachesPage(R.id.jilishipin, RewardVideoActivity.class, "CSJ_REWARD_VIDEO_CODE_ID");
    }

    @Test
    public void ylhRewardVideoButton() {
        rewardFromButtonReachesPage(R.id.jilishipinyouliang, RewardVideoYouliangActivity.class, "YLH_REWARD_VIDEO_POS_ID");
    }

    @Test
    public void pageRewardVideoTakesTheChannelItNamesElseTheDefault() {
        startEgg();
        // Calls $App as the page would. Here the channel field, not a button, picks the Ylh page.
        app().getDataFormVue_IncentiveVideo(PAGE_DATA);
        Activity video = follow(egg, RewardVideoYouliangActivity.class);
        assertEquals(PAGE_DATA, video.getIntent().getStringExtra("activityData"));
        tapAd(video);
        // The reward hands PAGE_DATA back unchanged, with its quotes escaped for the JavaScript
        // string.
        assertEquals("javascript:getDataFromAndroid_IncentiveVideo(\"{id : 0, channel : \\\"YLH\\\"}\")", lastJs());
        // This data has no channel field, so the default Csj page starts.
        app().getDataFormVue_IncentiveVideo("{id : 0}");
        follow(egg, RewardVideoActivity.class);
    }

    @Test
    public void interstitialButtonsShowAdsThatCloseOnTap() {
        // Each interstitial button starts its own channel's page, and tapping the ad closes it,
        // which finishes the page.
        startEgg();
        press(R.id.chaping);
        Activity csj = follow(egg, InteractionExpressActivity.class);
        tapAd(csj);
        assertTrue(csj.isFinishing());
        press(R.id.chapingyouliang);
        Activity ylh = follow(egg, UnifiedInterstitialADActivity.class);
        tapAd(ylh);
        assertTrue(ylh.isFinishing());
    }

    @Test
    public void pageInterstitialOnlyAfterMoreThan20s() {
        startEgg();
        String[] opened = new String[4];
        for (int i = 0; i < 4; i++) {
            // Waits 0, 20001, 20000 and 1 ms before the four calls. The first call, right after
            // start, opens nothing. The second, 20001 ms in, opens an ad. The third is only 20000
            // ms after that opening and is refused. The fourth is 20001 ms after the opening and
            // opens again. So the gap must exceed 20 s and is counted from the last opening, not
            // the last call.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(new int[] {0, 20001, 20000, 1}[i]));
            app().getDataFormVue_InteractionExpress("{}");
            // Reading the next started activity also consumes it, so each round sees only the
            // activity its own call started.
            Intent intent = shadowOf(egg).getNextStartedActivity();
            opened[i] = intent == null ? null : intent.getComponent().getClassName();
        }
        String ad = InteractionExpressActivity.class.getName();
        assertArrayEquals(new String[] {null, ad, null, ad}, opened);
    }

    @Test
    public void bannerPageShowsTheSizePicked() {
        startEgg();
        press(R.id.bannerJump);
        // The page is a LinearLayout of eight size buttons, with the banner container after them
        // at index 8.
        ViewGroup page = (ViewGroup) ((ViewGroup) follow(egg, BannerExpressActivity.class).findViewById(android.R.id.content)).getChildAt(0);
        TextView size = (TextView) page.getChildAt(6);
        // Index 6 is {345, 194}, doubled for its label.
        assertEquals("690*388", size.getText().toString());
        size.performClick();
        // A second pick, 300 by 45, follows the first. The container must end up holding a single
        // view of that size.
        page.getChildAt(0).performClick();
        ViewGroup container = (ViewGroup) page.getChildAt(8);
        assertEquals(1, container.getChildCount());
        assertEquals(300, container.getChildAt(0).getLayoutParams().width);
        assertEquals(45, container.getChildAt(0).getLayoutParams().height);
    }

    @Test
    public void bannerButtonsOpenTheirChannelInTheirContainer() {
        startEgg();
        FrameLayout top = egg.findViewById(R.id.express_containerTop);
        FrameLayout bottom = egg.findViewById(R.id.express_containerBottom);
        press(R.id.bannerTopOpen);
        assertEquals("穿山甲 横幅 CSJ_BANNER_CODE_ID", ((TextView) top.getChildAt(0)).getText().toString());
        assertEquals(180, top.getChildAt(0).getLayoutParams().height);
        press(R.id.bannerBottomOpenyouliang);
        // Opening a banner in one container must empty the other, even when the two banners come
        // from different channels.
        assertEquals(0, top.getChildCount());
        assertTrue(bottom.getChildAt(0) instanceof UnifiedBannerView);
        press(R.id.bannerTopOpenyouliang);
        assertTrue(top.getChildAt(0) instanceof UnifiedBannerView);
        press(R.id.bannerBottomOpen);
        // Works the same the other way round: a Csj bottom banner empties the top container that
        // held a Ylh banner.
        assertEquals(0, top.getChildCount());
        assertTrue(bottom.getChildAt(0) instanceof TextView);
    }

    @Test
    public void everyCloseButtonEmptiesBothContainers() {
        startEgg();
        FrameLayout top = egg.findViewById(R.id.express_containerTop);
        FrameLayout bottom = egg.findViewById(R.id.express_containerBottom);
        // Every close button is tried after a Csj top banner and after a Ylh bottom banner. Each
        // must leave both containers empty, whatever channel and side the button names.
        for (int close : new int[] {R.id.bannerTopColsed, R.id.bannerBottomColsed, R.id.bannerTopColsedyouliang, R.id.bannerBottomColsedyouliang}) {
            for (int open : new int[] {R.id.bannerTopOpen, R.id.bannerBottomOpenyouliang}) {
                press(open);
                press(close);
                assertEquals(0, top.getChildCount() + bottom.getChildCount());
            }
        }
    }

    @Test
    public void pageBannersOpenAndCloseThroughTheDefaultChannel() {
        startEgg();
        FrameLayout top = egg.findViewById(R.id.express_containerTop);
        FrameLayout bottom = egg.findViewById(R.id.express_containerBottom);
        // Page banners go through the default channel, so the view is the Csj one, sized from the
        // JSON width and height.
        app().getDataFormVue_bannerTopOpen("{\"width\":600,\"height\":100}");
        assertEquals(600, ((TextView) top.getChildAt(0)).getLayoutParams().width);
        app().getDataFormVue_bannerTopColsed();
        assertEquals(0, top.getChildCount());
        app().getDataFormVue_bannerBottomOpen("{\"width\":600,\"height\":100}");
        assertEquals(100, bottom.getChildAt(0).getLayoutParams().height);
        app().getDataFormVue_bannerBottomColsed();
        assertEquals(0, bottom.getChildCount());
        app().getDataFormVue_bannerTopOpen("{\"width\":600,\"height\":100}");
        // bannerAllColsed must clear the top banner opened just before it.
        app().getDataFormVue_bannerAllColsed();
        assertEquals(0, top.getChildCount());
    }
}

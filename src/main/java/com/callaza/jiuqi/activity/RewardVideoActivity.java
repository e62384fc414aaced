/*
 * Reads the ad code id and the page data from the Intent a channel product built, then loads a
 * reward video for that id and shows it as soon as it loads. A verified reward posts one
 * MessageEvent on the default EventBus, carrying the id parsed from the data and the data string
 * unchanged. Closing the ad finishes the activity.
 */
package com.callaza.jiuqi.activity;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.callaza.jiuqi.message.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 穿山甲激励视频：播放 idAD 的视频，得到奖励时把 activityData 连同它的 id 发给 EggActivity，广告关闭时关闭。
 */
public class RewardVideoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Held as a final local so that the reward callback can capture it.
        final String data = getIntent().getStringExtra("activityData");
        new TTAdNative(this).loadRewardVideoAd(new AdSlot(getIntent().getStringExtra("idAD")), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onRewardVerify(boolean rewardVerify) {
                        if (rewardVerify) {
                            // If the data has no id field, getIntValue gives 0, so the event is
                            // posted with id 0.
                            EventBus.getDefault().post(new MessageEvent(JSON.parseObject(data).getIntValue("id"), data));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        finish();
                    }
                });
                ad.showRewardVideoAd(RewardVideoActivity.this);
            }
        });
    }
}

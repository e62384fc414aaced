/*
 * Follows the same flow as the other reward page, but on RewardVideoAD. The ad is created with the
 * code id from the Intent, and loadAD starts the request. onADLoad shows the ad, and onReward
 * posts a MessageEvent with the data's id and the data itself. onADClose finishes the activity.
 */
package com.callaza.jiuqi.activity.youlianghui;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.callaza.jiuqi.message.MessageEvent;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import org.greenrobot.eventbus.EventBus;

/**
 * 优量汇激励视频：播放 idAD 的视频，得到奖励时把 activityData 连同它的 id 发给 EggActivity，广告关闭时关闭。
 */
public class RewardVideoYouliangActivity extends Activity {
    private RewardVideoAD mRewardVideoAD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String data = getIntent().getStringExtra("activityData");
        // Assigned to the field before loadAD runs, because onADLoad reaches the ad only through
        // mRewardVideoAD.
        mRewardVideoAD = new RewardVideoAD(this, getIntent().getStringExtra("idAD"), new RewardVideoAD.RewardVideoADListener() {
            @Override
            public void onADLoad() {
                mRewardVideoAD.showAD(RewardVideoYouliangActivity.this);
            }

            @Override
            public void onReward() {
                // Unlike the other reward page, there is no verify flag here: every onReward call
                // posts an event.
                EventBus.getDefault().post(new MessageEvent(JSON.parseObject(data).getIntValue("id"), data));
            }

            @Override
            public void onADClose() {
                finish();
            }
        });
        mRewardVideoAD.loadAD();
    }
}

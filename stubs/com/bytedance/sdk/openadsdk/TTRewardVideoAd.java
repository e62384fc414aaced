/*
 * Stand-in for the CSJ ad SDK (see AdSlot): the reward video covers the activity; a tap stands for
 * watching it to the end and closing it, so the reward is verified and then the ad closes.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class TTRewardVideoAd {
    private final View mView;
    private RewardAdInteractionListener mListener;

    TTRewardVideoAd(View view) {
        mView = view;
    }

    public interface RewardAdInteractionListener {
        void onRewardVerify(boolean rewardVerify);

        void onAdClose();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        mListener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(mView);
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onRewardVerify(true);
                mListener.onAdClose();
            }
        });
    }
}

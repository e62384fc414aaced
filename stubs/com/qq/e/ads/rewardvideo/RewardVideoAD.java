/*
 * Stand-in for the Youlianghui (YLH) ad SDK: no network; the video is a plain view over the
 * activity that says its channel, kind and position id. A tap stands for watching it to the end
 * and closing it, so the reward comes first and then the close.
 */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class RewardVideoAD {
    private final Context mContext;
    private final String mPosId;
    private final RewardVideoADListener mListener;

    public interface RewardVideoADListener {
        void onADLoad();

        void onReward();

        void onADClose();
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        mContext = context;
        mPosId = posId;
        mListener = listener;
    }

    /**
     * onADLoad runs before loadAD returns; the SDK calls it later, once the video has loaded over
     * the network.
     */
    public void loadAD() {
        mListener.onADLoad();
    }

    public void showAD(Activity activity) {
        TextView view = new TextView(mContext);
        view.setText("优量汇 激励视频 " + mPosId);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFF90CAF9);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onReward();
                mListener.onADClose();
            }
        });
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
    }
}

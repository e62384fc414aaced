package com.callaza.jiuqi.designPatterns.abstractFactoryPatterns.product.abstractProduct;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

/**
 * 一个广告渠道：横幅在容器里打开和关闭，激励视频和插屏给出要打开的页面。
 */
public abstract class ChannelProduct {

    /**
     * 在 container 里加载 width x height 的横幅，返回打开它的渠道
     */
    public abstract ChannelProduct openBannerAd(Activity activity, int width, int height, FrameLayout container);

    /**
     * 结束本渠道在 container 里打开的横幅
     */
    public abstract void closeBannerAd(FrameLayout container);

    /**
     * 激励视频页，带 idAD（本渠道的激励代码位）和 activityData（data）
     */
    public abstract Intent rewardVideo(String data);

    /**
     * 插屏页
     */
    public abstract Intent interstitialAd();
}

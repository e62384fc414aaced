/*
 * Holds one eager instance, which owns one CsjChannelProduct and one YlhChannelProduct for the
 * whole process. Every getter hands out the same objects, so the banner state kept inside a
 * product is shared by all callers. getChannelByName picks a product from JSON page data.
 */
package com.callaza.jiuqi.designPatterns.abstractFactoryPatterns.factory.concreteFactory;

import com.alibaba.fastjson.JSON;
import com.callaza.jiuqi.designPatterns.abstractFactoryPatterns.product.abstractProduct.ChannelProduct;
import com.callaza.jiuqi.designPatterns.abstractFactoryPatterns.product.concreteProduct.CsjChannelProduct;
import com.callaza.jiuqi.designPatterns.abstractFactoryPatterns.product.concreteProduct.YlhChannelProduct;

/**
 * 广告渠道工厂，每个渠道一个实例
 */
public class AdFactory {
    private static final AdFactory instance = new AdFactory();
    private final ChannelProduct csj = new CsjChannelProduct();
    private final ChannelProduct ylh = new YlhChannelProduct();

    public static AdFactory getInstance() {
        return instance;
    }

    public ChannelProduct getChanneCsjChannelProduct() {
        return csj;
    }

    public ChannelProduct getChannelYlhChannelProduct() {
        return ylh;
    }

    /**
     * 默认渠道
     */
    public ChannelProduct getChannel() {
        return csj;
    }

    /**
     * 页面数据的 channel 为 "YLH" 时走优量汇，其余走默认渠道，例如 {id : 0, channel : "YLH"}
     */
    public ChannelProduct getChannelByName(String data) {
        // Only an exact, case-sensitive "YLH" picks ylh. A missing or different channel, as in {id
        // : 0}, goes to csj. The unquoted keys in the example parse, as the tests show.
        return "YLH".equals(JSON.parseObject(data).getString("channel")) ? ylh : getChannel();
    }
}

/*
 * Holds one static helper, which SplashClickEyeManager uses to detach a view before adding it to
 * another parent.
 */
package com.callaza.jiuqi.utils;

import android.view.View;
import android.view.ViewGroup;

public class UIUtils {

    /**
     * 把 view 从它的父布局中移除，没有父布局时什么也不做
     */
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}

/*
 * Registers the app with the WeChat open SDK once, when the process starts, and keeps the
 * application context and the IWXAPI in statics. Other classes can then reach both without a
 * Context of their own.
 */
package com.callaza.jiuqi;

import android.app.Application;
import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class DemoApplication extends Application {

    public static final String wxAppId = "WX_APP_ID"; // 微信开放平台的应用AppId
    public static final String wxMinAppId = "WX_MIN_APP_ID"; // 小程序原始id
    public static IWXAPI api;
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, because the channel products build their Intents from
        // getAppContext, which returns null until this line runs.
        appContext = this;
        // 注册到微信，EggActivity 登录和 WXEntryActivity 接收回调都用这个 api
        api = WXAPIFactory.createWXAPI(this, wxAppId);
        api.registerApp(wxAppId);
    }

    public static Context getAppContext() {
        return appContext;
    }
}

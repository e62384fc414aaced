/*
 * Receives WeChat SDK callbacks for the app. onCreate hands the launching intent to the shared API
 * object, which reports back through onReq or onResp. onResp logs denied or cancelled results and
 * mini-program launch data, and on a successful login posts the auth code on EventBus for other
 * components, then closes the activity.
 */
package com.callaza.jiuqi.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.callaza.jiuqi.DemoApplication;
import com.callaza.jiuqi.message.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {



    /**
     * Set only by a successful login response in this instance, so the share log prints null
     * unless a login was handled first.
     */
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the WeChat result in the intent to this activity's onReq or onResp.
        DemoApplication.api.handleIntent(getIntent(), this);

    }

    //微信发送的请求将回调到onReq方法
    @Override
    public void onReq(BaseReq baseReq) {



    }

    //发送到微信请求的响应结果
    @Override
    public void onResp(BaseResp resp) {
        // Other error codes fall through here and are only handled by the type checks below.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:{
                String result = "请求被拒绝";
                Log.i("wx_code", " 结果 " + result);
                finish();
                break;
            }
            case BaseResp.ErrCode.ERR_USER_CANCEL: {
                String result = "操作取消";
                Log.i("wx_code", " 结果 " + result);
                finish();
                break;
            }

        }


        if (resp.getType()== ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
            String extraData =launchMiniProResp.extMsg;
            Log.i("小程序打开app"," 结果 "+extraData);
        }

        //分享回应
        switch (resp.getType()){
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    Log.i("wx_code", " 结果 "+"分享成功"+" code "+code);
                    finish();
                }
                break;
           //登录回应
            case ConstantsAPI.COMMAND_SENDAUTH: {
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    code = ((SendAuth.Resp) resp).code;                                     //即为所需的code
                    Log.i("wx_code", " 结果 "+"登录成功");
                    // Event type 100 marks the login code for subscribers.
                    EventBus.getDefault().post(new MessageEvent(100,code));
                    finish();
                }
                break;
            }
            default:
                finish();
                break;
        }

        // Closes the activity on every path, including failed shares or logins.
        finish();
    }
}

/*
 * Tests the WeChat paths: login with no WeChat installed, and the answers WXEntryActivity
 * receives. answer builds the intent WeChat would send and starts the entry activity on it. Every
 * answer must finish the activity, and only a successful login passes its code to the page.
 */
package com.callaza.jiuqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.callaza.jiuqi.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class WeChatTest extends AppTestBase {

    /**
     * WXEntryActivity started as WeChat starts it: the answer's bundle, with the token, sender and
     * checksum that the SDK's handleIntent checks, the checksum made by the SDK's own function.
     */
    private static WXEntryActivity answer(BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        Intent intent = new Intent().putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, 1, "com.tencent.mm"));
        // setup runs onCreate, so the answer is handled before this returns and the caller can
        // assert at once.
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    @Test
    public void wxLoginWithoutWeChatToasts() {
        startEgg();
        // Robolectric's package manager has no WeChat installed, so the call ends with the toast.
        app().wxLogin();
        assertEquals("您还未安装微信客户端！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginAnswerReachesThePage() {
        startEgg();
        SendAuth.Resp resp = new SendAuth.Resp();
        // With the default errCode (0, ERR_OK), the code reaches onWxLogin as a quoted string.
        resp.code = "CODE_FROM_WX";
        assertTrue(answer(resp).isFinishing());
        assertEquals("javascript:onWxLogin(\"CODE_FROM_WX\")", lastJs());
    }

    @Test
    public void deniedOrCancelledLoginOnlyCloses() {
        startEgg();
        // Denied and cancelled answers still carry a code, yet they only finish the activity: no
        // JavaScript is sent for either.
        for (int errCode : new int[] {BaseResp.ErrCode.ERR_AUTH_DENIED, BaseResp.ErrCode.ERR_USER_CANCEL}) {
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = errCode;
            resp.code = "CODE_FROM_WX";
            assertTrue(answer(resp).isFinishing());
        }
        assertNull(lastJs());
    }

    @Test
    public void miniProgramAnswerLogsItsExtMsg() {
        startEgg();
        // jumpMin runs first, then the answer's extMsg must appear after a fixed prefix in the
        // first log under the tag.
        app().jumpMin();
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.extMsg = "来自小程序";
        assertTrue(answer(resp).isFinishing());
        assertEquals(" 结果 来自小程序", ShadowLog.getLogsForTag("小程序打开app").get(0).msg);
    }
}

/*
 * Tests the scan that the page asks for. With the camera granted, getDataFormVue_scanQR starts
 * ScanQRCodeActivity for result with request code 1120; without it, the permission dialog comes
 * first. openScanner builds the scanner and fires its surface callbacks so its camera previews.
 * returnResult carries the scanner's outcome back into the egg activity, whose result code picks
 * the JavaScript callback the page gets. 1111 is a decoded code, 1112 a failure with a fail_result
 * message, and backing out gives the cancel call.
 */
package com.callaza.jiuqi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.example.zxingscanapplication.activity.ScanQRCodeActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class ScanTest extends AppTestBase {
    /**
     * The exact call the page gets when a scan is cancelled, whether by refusing the camera or by
     * pressing back.
     */
    private static final String CANCEL = "javascript:getDataFromAndroid_scanQRresultCancel('{\"msg\":\"取消\"}')";

    /** The scanner that the page's scan request opened, with its camera previewing. */
    private ScanQRCodeActivity openScanner(ShadowActivity.IntentForResult request) {
        assertEquals(1120, request.requestCode);
        ScanQRCodeActivity scanner = Robolectric.buildActivity(ScanQRCodeActivity.class, request.intent).setup().get();
        // The first child of the scanner's content view is taken as its preview surface.
        // Robolectric never creates that surface, so each registered callback gets surfaceCreated
        // by hand, as the system would on display.
        SurfaceView surface = (SurfaceView) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        return scanner;
    }

    /**
     * Delivers the scanner's result code and intent for the original request, as Android would
     * once the scanner finishes.
     */
    private void returnResult(ShadowActivity.IntentForResult request, ScanQRCodeActivity scanner) {
        shadowOf(egg).receiveResult(request.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    @Test
    public void withCameraAQrCodeInThePreviewReachesThePage() throws Exception {
        startEgg();
        shadowOf(egg.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        app().getDataFormVue_scanQR("{page : 1}");
        ShadowActivity.IntentForResult request = shadowOf(egg).getNextStartedActivityForResult();
        ScanQRCodeActivity scanner = openScanner(request);

        // The encoded text holds double quotes, so the final assertion checks that they survive
        // escaping at every level.
        BitMatrix code = new QRCodeWriter().encode("say \"hi\"", BarcodeFormat.QR_CODE, 400, 400);
        // YUV 4:2:0 size for 640x480: 307200 luma bytes plus half as many chroma, 460800 in all.
        // Only luma is filled: black for set modules of the 400x400 code in the top-left, white
        // elsewhere.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        for (int y = 0; y < 480; y++) {
            for (int x = 0; x < 640; x++) {
                frame[y * 640 + x] = (byte) (x < 400 && y < 400 && code.get(x, y) ? 0 : 255);
            }
        }
        // Reads the scanner's private mCamera to feed the frame into the preview callback it
        // installed. A decode leaves result code 1111.
        Camera camera = ReflectionHelpers.getField(scanner, "mCamera");
        shadowOf(camera).invokePreviewCallback(frame);
        assertEquals(1111, shadowOf(scanner).getResultCode());
        returnResult(request, scanner);
        // The page's {page : 1} comes back normalised as msg {"page":1} beside result say "hi".
        // That JSON is then escaped again into a JavaScript string literal, hence the doubled
        // escapes.
        assertEquals("javascript:getDataFromAndroid_scanQRresult(\"{\\\"msg\\\":{\\\"page\\\":1},\\\"result\\\":\\\"say \\\\\\\"hi\\\\\\\"\\\"}\")", lastJs());
    }

    /** Confirms the permission dialog and answers Android's camera request, as its screen does. */
    private void confirmAndAnswer(int grant) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs queued main-looper work so the permission request started by the click is recorded
        // as the next started activity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent screen = shadowOf(egg).getNextStartedActivity();
        String[] asked = screen.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertArrayEquals(new String[] {Manifest.permission.CAMERA}, asked);
        // Answers with the extras Android's permission screen returns: the names asked and a
        // matching one-element results array.
        shadowOf(egg).receiveResult(screen, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {grant}));
    }

    /** Sends the page's scan request from a thread without a looper, as WebView's bridge does. */
    private void scanFromBridge() throws Exception {
        // The lambda cannot assign a local, so any throwable comes back through a one-element
        // array. join makes the later read see the write.
        Throwable[] thrown = new Throwable[1];
        Thread bridge = new Thread(() -> {
            try {
                app().getDataFormVue_scanQR("{page : 1}");
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        bridge.start();
        bridge.join();
        // Rethrown on the test thread, because a failure on the bridge thread would otherwise be
        // lost and the test would pass.
        if (thrown[0] != null) throw new AssertionError(thrown[0]);
        // Runs the work the call queued on the main looper before the dialog is looked for.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutCameraTheDialogAsksAndARefusalCancels() throws Exception {
        startEgg();
        scanFromBridge();
        assertEquals("相机：扫描二维码需要使用相机\n", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        confirmAndAnswer(PackageManager.PERMISSION_DENIED);
        assertEquals("授权摄像头权限失败", ShadowToast.getTextOfLatestToast());
        assertEquals(CANCEL, lastJs());
        assertNull(shadowOf(egg).getNextStartedActivity());

        app().getDataFormVue_scanQR("{page : 1}");
        confirmAndAnswer(PackageManager.PERMISSION_GRANTED);
        assertEquals(ScanQRCodeActivity.class.getName(), shadowOf(egg).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scannerFailureAndBackReachThePage() {
        startEgg();
        shadowOf(egg.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        app().getDataFormVue_scanQR("{page : 1}");
        ShadowActivity.IntentForResult request = shadowOf(egg).getNextStartedActivityForResult();
        // A 1112 result with fail_result becomes the error call carrying that message. The same
        // request is then opened for real and backed out of, giving the cancel call.
        shadowOf(egg).receiveResult(request.intent, 1112, new Intent().putExtra("fail_result", "相机打开失败"));
        assertEquals("javascript:getDataFromAndroid_scanQRresultError(\"{\\\"msg\\\":\\\"相机打开失败\\\"}\")", lastJs());

        ScanQRCodeActivity scanner = openScanner(request);
        scanner.onBackPressed();
        returnResult(request, scanner);
        assertEquals(CANCEL, lastJs());
    }
}

/*
 * A full-screen SurfaceView whose holder callbacks own the camera: surfaceCreated opens it and
 * starts the preview, and surfaceDestroyed releases it. Every preview frame goes to
 * onPreviewFrame, which tries a QR decode and ends the page only when the decode succeeds.
 */
package com.example.zxingscanapplication.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * 扫码页：相机预览的每一帧交给 ZXing 识别。读到二维码时以 1111 返回，文字在 "success_result"；
 * 相机打不开时以 1112 返回，原因在 "fail_result"；按返回键则是取消（0）。
 */
public class ScanQRCodeActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * Null unless surfaceCreated opened it, and set back to null on release.
     */
    private Camera mCamera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceView surfaceView = new SurfaceView(this);
        surfaceView.getHolder().addCallback(this);
        setContentView(surfaceView);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            mCamera = Camera.open();
            mCamera.setPreviewDisplay(holder);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (Exception e) {
            setResult(1112, new Intent().putExtra("fail_result", "相机打开失败：" + e.getMessage()));
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCamera != null) {
            // The callback is cleared before release, so no frame is delivered to a released
            // camera.
            mCamera.setPreviewCallback(null);
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        try {
            // Builds a luminance source over the whole frame: offset 0, 0, full width and height,
            // not mirrored. Only the luminance plane at the start of the preview buffer is read.
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false))));
            // Stops further frames, so a later decode cannot set the result again while the
            // activity is finishing.
            camera.setPreviewCallback(null);
            setResult(1111, new Intent().putExtra("success_result", result.getText()));
            finish();
        } catch (ReaderException e) {
            // 这一帧里没有二维码，等下一帧
        }
    }
}

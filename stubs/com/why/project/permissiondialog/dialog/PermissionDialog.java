/*
 * Stand-in for the PermissionDialog library, which no registry serves: an alert that says why each
 * permission in titles is needed (1 is the camera); its confirm button calls the listener and
 * closes it.
 */
package com.why.project.permissiondialog.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;

public class PermissionDialog {
    private final Context mContext;
    private final ArrayList<Integer> mTitles;
    private OnCertainButtonClickListener mListener;

    public interface OnCertainButtonClickListener {
        void onCertainButtonClick();
    }

    public PermissionDialog(Context context, ArrayList<Integer> titles) {
        mContext = context;
        mTitles = titles;
    }

    public void setOnCertainButtonClickListener(OnCertainButtonClickListener listener) {
        mListener = listener;
    }

    public void show() {
        StringBuilder message = new StringBuilder();
        for (int title : mTitles) {
            if (title == 1) {
                message.append("相机：扫描二维码需要使用相机\n");
            }
        }
        new AlertDialog.Builder(mContext)
                .setTitle("需要以下权限")
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mListener.onCertainButtonClick();
                    }
                })
                .show();
    }
}

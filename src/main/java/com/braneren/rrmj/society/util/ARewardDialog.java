package com.braneren.rrmj.society.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class ARewardDialog {
    static AlertDialog.Builder mAlertDialog;
    private static Context mContext;

    private ARewardDialog() {
    }

    /**
     * Reuses the shared builder for the same context until a dialog built from it is dismissed;
     * another context, such as a recreated screen, gets a new builder.
     */
    public synchronized static AlertDialog.Builder getInstance(Context context) {
        if (mAlertDialog == null || mContext != context) {
            mAlertDialog = new AlertDialog.Builder(context);
            mContext = context;
        }
        mAlertDialog.setCancelable(true);
        // Clearing the field on dismiss makes the next call build afresh with the caller's
        // context.
        mAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {// 关闭后清空单例，下次重新创建
                dialog.dismiss();
                mAlertDialog = null;
            }
        });
        return mAlertDialog;
    }
}

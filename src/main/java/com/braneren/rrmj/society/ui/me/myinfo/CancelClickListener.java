/*
 * Dismisses the dialog before finishing the activity; edited values are dropped because nothing is
 * posted.
 */
package com.braneren.rrmj.society.ui.me.myinfo;

import android.content.DialogInterface;

/**
 * 资料已修改对话框的“取消”：不保存，离开页面
 */
final class CancelClickListener implements DialogInterface.OnClickListener {
    final MyInfoActivity activity;

    CancelClickListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}

package com.braneren.rrmj.society.main.dramaDetail;

import android.content.DialogInterface;

/**
 * 签到提示框的"好的": 关闭
 */
class DialogNegativeClickListener implements DialogInterface.OnClickListener {

    final MovieDetailActivity activity;

    DialogNegativeClickListener(MovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

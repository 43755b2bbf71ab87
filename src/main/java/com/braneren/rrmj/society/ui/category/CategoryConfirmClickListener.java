/*
 * Confirm button of the save-on-exit prompt: dismisses the dialog, posts ChangeCategeryEvent,
 * uploads the selected channels through the activity and then closes it.
 */
package com.braneren.rrmj.society.ui.category;

import android.content.DialogInterface;

import com.braneren.rrmj.society.eventbus.event.ChangeCategeryEvent;

import de.greenrobot.event.EventBus;

/**
 * “退出保存修改？”选确定：通知频道已变更，上传选择，退出
 */
final class CategoryConfirmClickListener implements DialogInterface.OnClickListener {
    final CategorySelectActivity activity;

    CategoryConfirmClickListener(CategorySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The event is posted before the upload starts and before finish, so subscribers learn of
        // the change even though the upload result is not awaited.
        EventBus.getDefault().post(new ChangeCategeryEvent());
        activity.uoloadSelectCategory();
        activity.finish();
    }
}

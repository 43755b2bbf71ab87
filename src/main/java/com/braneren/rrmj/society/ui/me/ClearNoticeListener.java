/*
 * Response to clearing notices. RefreshListListener receives a supplier of the activity's
 * listViewHelper, so the helper is looked up when the supplier is called, not when this listener
 * is built.
 */
package com.braneren.rrmj.society.ui.me;

import android.content.Context;

import com.braneren.rrmj.society.ui.base.RefreshListListener;

/**
 * 清空通知的响应：成功后重新取列表(此时为空)
 */
final class ClearNoticeListener extends RefreshListListener {
    ClearNoticeListener(NoticeActivity activity, Context context) {
        super(activity, context, () -> activity.listViewHelper);
    }
}

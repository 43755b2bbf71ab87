/*
 * Reacts to each edit of the add-follow search box. The delete button appears only for non-blank
 * text. Once the list is built, non-blank text shows the result list and refreshes it on every
 * edit, while blank text hides the list.
 */
package com.braneren.rrmj.society.ui.dynamic.add;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.braneren.rrmj.society.ui.base.AfterTextChangedWatcher;

/**
 * 搜索框内容变化：有内容时显示结果列表并重新搜索，清空时收起列表
 */
final class SearchTextWatcher extends AfterTextChangedWatcher {
    final DynamicAddFollowActivity activity;

    SearchTextWatcher(DynamicAddFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace-only text counts as empty, so typing three spaces hides the delete button and
        // the list instead of searching.
        boolean empty = TextUtils.isEmpty(s.toString().trim());
        if (activity.ibtn_add_delete != null) {
            activity.ibtn_add_delete.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
        // 初始化完成前(列表还没建好)不搜索
        if (activity.listViewHelper == null || activity.srl_refresh == null) {
            return;
        }
        if (empty) {
            activity.srl_refresh.setVisibility(View.GONE);
        } else {
            activity.srl_refresh.setVisibility(View.VISIBLE);
            activity.listViewHelper.refresh();
        }
    }
}

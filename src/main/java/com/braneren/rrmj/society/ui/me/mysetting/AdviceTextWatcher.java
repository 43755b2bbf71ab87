/*
 * Keeps the feedback screen's character counter in step with the text. After every edit it stores
 * the text length in the activity's counts field and writes it into the counter view.
 */
package com.braneren.rrmj.society.ui.me.mysetting;

import android.text.Editable;

import com.braneren.rrmj.society.ui.base.AfterTextChangedWatcher;

/**
 * 反馈正文输入：更新字数
 */
final class AdviceTextWatcher extends AfterTextChangedWatcher {
    final MySettingAdviceActivity activity;

    AdviceTextWatcher(MySettingAdviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.counts = s.length();
        // The count is shown against a fixed 200. For example, 37 characters display as "37/200".
        activity.tv_userInfo_advice_count.setText(activity.counts + "/" + 200);
    }
}

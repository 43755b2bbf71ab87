package com.braneren.rrmj.society.ui.me.mysetting;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 反馈正文输入：更新字数
 */
final class AdviceTextWatcher implements TextWatcher {
    final MySettingAdviceActivity activity;

    AdviceTextWatcher(MySettingAdviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.counts = s.length();
        activity.tv_userInfo_advice_count.setText(activity.counts + "/" + 200);
    }
}

/*
 * Updates the signature's character counter, so 12 characters show "12/50". It marks the signature
 * changed on any edit, even one that restores the original text.
 */
package com.braneren.rrmj.society.ui.me.myinfo;

import android.text.Editable;

import com.braneren.rrmj.society.ui.base.AfterTextChangedWatcher;

/**
 * 个性签名输入：更新字数，记为已修改
 */
final class MesTextWatcher extends AfterTextChangedWatcher {
    final MyInfoActivity activity;

    MesTextWatcher(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.tv_userInfo_mes_textCount.setText(s.length() + "/50");
        activity.isChangeSignature = true;
    }
}

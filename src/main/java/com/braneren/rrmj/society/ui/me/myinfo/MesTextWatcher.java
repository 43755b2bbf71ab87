package com.braneren.rrmj.society.ui.me.myinfo;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 个性签名输入：更新字数，记为已修改
 */
final class MesTextWatcher implements TextWatcher {
    final MyInfoActivity activity;

    MesTextWatcher(MyInfoActivity activity) {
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
        activity.tv_userInfo_mes_textCount.setText(s.length() + "/50");
        activity.isChangeSignature = true;
    }
}

package com.braneren.rrmj.society.ui.me.myinfo;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 昵称输入：与原来的昵称不同时记为已修改
 */
final class NickNameWatcher implements TextWatcher {
    final MyInfoActivity activity;

    NickNameWatcher(MyInfoActivity activity) {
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
        activity.isChangeNick = !s.toString().equals(activity.nickName);
    }
}

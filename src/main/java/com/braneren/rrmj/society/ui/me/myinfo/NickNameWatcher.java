/*
 * Recomputes isChangeNick on every edit by comparing with the original nickName, so typing the old
 * name back clears the flag.
 */
package com.braneren.rrmj.society.ui.me.myinfo;

import android.text.Editable;

import com.braneren.rrmj.society.ui.base.AfterTextChangedWatcher;

/**
 * 昵称输入：与原来的昵称不同时记为已修改
 */
final class NickNameWatcher extends AfterTextChangedWatcher {
    final MyInfoActivity activity;

    NickNameWatcher(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.isChangeNick = !s.toString().equals(activity.nickName);
    }
}

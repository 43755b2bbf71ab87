/*
 * Clears the signature box when it gains focus while still showing the placeholder text.
 */
package com.braneren.rrmj.society.ui.me.myinfo;

import android.view.View;

/**
 * 个性签名得到焦点时，若显示的是未填写的提示语就清空，便于输入
 */
final class MesFocusListener implements View.OnFocusChangeListener {
    /** getUserInfoData 在没有签名时显示的提示语 */
    private static final String EMPTY_SIGNATURE = "这个人很懒，什么都没留下";

    final MyInfoActivity activity;

    MesFocusListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only an exact match is cleared, so a real signature or any edited placeholder is left
        // alone; losing focus does nothing.
        if (hasFocus && EMPTY_SIGNATURE.equals(activity.ed_UserInfo_mes.getText().toString())) {
            activity.ed_UserInfo_mes.setText("");
        }
    }
}

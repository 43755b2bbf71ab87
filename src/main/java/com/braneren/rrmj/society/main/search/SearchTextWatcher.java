/*
 * Shows the search box's clear button only while the box holds text; of the three callbacks, only
 * afterTextChanged does any work.
 */
package com.braneren.rrmj.society.main.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 搜索框有内容时显示清空按钮
 */
final class SearchTextWatcher implements TextWatcher {
    final TVSearchActivity activity;

    SearchTextWatcher(TVSearchActivity activity) {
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
        if (activity.ibtn_tv_delete != null) {
            // isEmpty is true for null or zero length; INVISIBLE rather than GONE keeps the
            // button's space, so the layout does not shift as text appears or is cleared.
            activity.ibtn_tv_delete.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
        }
    }
}

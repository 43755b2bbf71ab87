/*
 * Gives the before-change and on-change callbacks empty bodies, so a subclass only implements
 * afterTextChanged to react to the final text.
 */
package com.braneren.rrmj.society.ui.base;

import android.text.TextWatcher;

/**
 * 只看改完后的内容（afterTextChanged）的 TextWatcher
 */
public abstract class AfterTextChangedWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}

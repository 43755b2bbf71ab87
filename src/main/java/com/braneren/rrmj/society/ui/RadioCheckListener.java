/*
 * Forwards each bottom-tab change to MainActivity.setFragment, passing the view id of the checked
 * button as the page selector.
 */
package com.braneren.rrmj.society.ui;

import android.widget.RadioGroup;

/**
 * 底部标签切换：选中的按钮决定显示哪一页
 */
final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MainActivity activity;

    RadioCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.setFragment(checkedId);
    }
}

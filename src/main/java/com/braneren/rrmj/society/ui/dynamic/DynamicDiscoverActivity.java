/*
 * Opens the discover screen by hosting a new DynamicMainFragment in a single-fragment layout that
 * has no header.
 */
package com.braneren.rrmj.society.ui.dynamic;

import android.support.v4.app.Fragment;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.ui.base.BaseFragmentActivity;

/**
 * 发现界面
 */
public class DynamicDiscoverActivity extends BaseFragmentActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_single_fragment_no_header;
    }

    @Override
    protected Fragment createFragment() {
        return new DynamicMainFragment();
    }
}

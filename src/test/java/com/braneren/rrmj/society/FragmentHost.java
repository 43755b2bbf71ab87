package com.braneren.rrmj.society;

import android.support.v4.app.Fragment;

import com.braneren.rrmj.society.ui.base.BaseFragmentActivity;

import java.util.function.Supplier;

/** Hosts one page that nothing in the program hosts, the way the app's single-page screens do. */
public class FragmentHost extends BaseFragmentActivity {

    public static Supplier<Fragment> page;

    @Override
    public int getLayout() {
        return R.layout.activity_single_fragment_no_header;
    }

    @Override
    protected Fragment createFragment() {
        return page.get();
    }
}

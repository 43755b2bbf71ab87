/*
 * Builds one ListVideoFragment per category, passing the category as its "key_parcel" argument,
 * and uses the category's name as the tab title.
 */
package com.braneren.rrmj.society.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.braneren.rrmj.society.main.newest.ListVideoFragment;
import com.braneren.rrmj.society.model.CategorySecondParcel;

import java.util.List;

/**
 * 最新页的分类标签页: 每个分类一页ListVideoFragment, 标题是分类名;
 * 分类变更后notifyDataSetChanged重建所有页
 */
public class MainTabPageAdapter extends FragmentStatePagerAdapter {

    private final List<CategorySecondParcel> tabs;

    public MainTabPageAdapter(FragmentManager fm, List<CategorySecondParcel> tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        ListVideoFragment fragment = new ListVideoFragment();
        Bundle args = new Bundle();
        args.putParcelable("key_parcel", tabs.get(position));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list gives no pages instead of failing.
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getName();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so
        // the pages follow a changed category list.
        return PagerAdapter.POSITION_NONE;
    }

}

/*
 * Serves pages from a SparseArray of fragments built elsewhere. getItem looks pages up by position
 * key, so the keys must run from 0 to size - 1 with no gaps, or a page comes back null.
 */
package com.braneren.rrmj.society.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

import com.braneren.rrmj.society.ui.base.BaseFragment;

/**
 * ViewPager的Fragment适配器, 每一页是pageReferenceMap里对应位置的Fragment
 */
public class MyViewPagerAdapter extends FragmentPagerAdapter {

    private SparseArray<BaseFragment> mPageReferenceMap;

    public MyViewPagerAdapter(FragmentManager fm, SparseArray<BaseFragment> pageReferenceMap) {
        super(fm);
        mPageReferenceMap = pageReferenceMap;
    }

    @Override
    public Fragment getItem(int position) {
        return mPageReferenceMap.get(position);
    }

    @Override
    public int getCount() {
        return mPageReferenceMap.size();
    }

}

/*
 * Pager adapter that takes its page count and each page's date from a NewsScheduleAdapter, so page
 * i always matches date row i. Subclasses only build the fragment for a given position and date.
 */
package com.braneren.rrmj.society.view.pagerdatepicker.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.braneren.rrmj.society.adapter.news.NewsScheduleAdapter;

/**
 * 与日期条一一对应的ViewPager适配器: 每一天一页
 */
public abstract class DatePagerFragmentAdapter extends FragmentStatePagerAdapter {

    protected NewsScheduleAdapter dateAdapter;

    public DatePagerFragmentAdapter(FragmentManager fm, NewsScheduleAdapter dateAdapter) {
        super(fm);
        this.dateAdapter = dateAdapter;
    }

    /**
     * 第position页, 对应的日期为date(毫秒)
     */
    protected abstract Fragment getFragment(int position, long date);

    @Override
    public Fragment getItem(int position) {
        // The date is looked up each time a page is created, so subclasses never read the date
        // adapter for it.
        return getFragment(position, dateAdapter.getDateTime(position));
    }

    @Override
    public int getCount() {
        return dateAdapter.getItemCount();
    }

}

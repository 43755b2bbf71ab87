/*
 * Fragment pager for the schedule. The date adapter passed to the base supplies each page's date,
 * and getFragment builds a ScheduleFragment for that date.
 */
package com.braneren.rrmj.society.ui.news;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.braneren.rrmj.society.adapter.news.NewsScheduleAdapter;
import com.braneren.rrmj.society.view.pagerdatepicker.adapter.DatePagerFragmentAdapter;

/**
 * 日历更新表的分页：日期条上的每一天一页，页面是那一天的 ScheduleFragment
 */
final class ScheduleDatePagerAdapter extends DatePagerFragmentAdapter {
    final NewsScheduleFragment fragment;

    ScheduleDatePagerAdapter(NewsScheduleFragment fragment, FragmentManager fm, NewsScheduleAdapter dateAdapter) {
        super(fm, dateAdapter);
        this.fragment = fragment;
    }

    @Override
    protected Fragment getFragment(int position, long date) {
        // A new fragment is built on each call; only the date is used, not the position.
        return ScheduleFragment.newInstance(date);
    }
}

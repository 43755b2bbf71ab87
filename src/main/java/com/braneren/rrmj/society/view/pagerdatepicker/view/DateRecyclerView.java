/*
 * Horizontal list of dates tied to a ViewPager. setPager has to be called after the
 * NewsScheduleAdapter is set, because it reads that adapter to wire both directions: a date tap
 * moves the pager, and a page change selects and scrolls to that date. It then moves the pager,
 * without animation, to the date already selected.
 */
package com.braneren.rrmj.society.view.pagerdatepicker.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.braneren.rrmj.society.adapter.news.NewsScheduleAdapter;

/**
 * 横向的日期条: 和ViewPager联动, 翻页时选中对应日期, 点击日期时翻到对应页
 */
public class DateRecyclerView extends RecyclerView {

    private ViewPager pager;

    public DateRecyclerView(Context context) {
        this(context, null);
    }

    public DateRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public NewsScheduleAdapter getDateAdapter() {
        // This is a cast, so any other adapter type fails here.
        return (NewsScheduleAdapter) getAdapter();
    }

    public void setPager(ViewPager viewPager) {
        pager = viewPager;
        final NewsScheduleAdapter dateAdapter = getDateAdapter();
        dateAdapter.setOnDateClickListener(new NewsScheduleAdapter.OnDateClickListener() {
            @Override
            public void onDateClick(int position) {
                // Animated page change; the page listener below then updates the selected date.
                pager.setCurrentItem(position, true);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                dateAdapter.setSelectedPosition(position);
                smoothScrollToPosition(position);
            }
        });
        // A negative selection leaves the pager on its current page.
        int selected = dateAdapter.getSelectedPosition();
        if (selected >= 0) {
            pager.setCurrentItem(selected, false);
        }
    }

}

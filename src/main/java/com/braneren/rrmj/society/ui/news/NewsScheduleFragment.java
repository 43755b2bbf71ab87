/*
 * Builds a month schedule view from three dates made in onCreate: the first day of the current
 * month, the first day of the next month, and today. Each date is formatted with a dd-MM-yyyy
 * pattern and parsed back with DatePickerUtils.dateFormat. initViews gives the dates to a
 * NewsScheduleAdapter in a DateRecyclerView and links that list to a ViewPager of day pages, so
 * paging and the timeline stay in step. The list scrolls to the start of today's week, and the
 * current cell gets a blinking animation.
 */
package com.braneren.rrmj.society.ui.news;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.news.NewsScheduleAdapter;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.view.NoScrollViewPager;
import com.braneren.rrmj.society.view.pagerdatepicker.DatePickerUtils;
import com.braneren.rrmj.society.view.pagerdatepicker.adapter.DatePagerFragmentAdapter;
import com.braneren.rrmj.society.view.pagerdatepicker.view.DateRecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日历更新表
 */
public class NewsScheduleFragment extends BaseFragment {

    private static final String TAG = "NewsScheduleFragment";
    private NewsScheduleAdapter mAdapter;
    private DatePagerFragmentAdapter mViewPagerAdapter;
    private ViewPager mViewPager;
    private DateRecyclerView mDateList;
    private Date startDate;
    private Date endDate;
    private Date today;
    private int startPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Formatting to dd-MM-yyyy drops the time of day. If a parse throws, the catch leaves
            // that date and every date after it null.
            final SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            startDate = DatePickerUtils.dateFormat.parse(sdf.format(calendar.getTime()));

            // For example, on the 15th of a month startDate is the 1st of that month and endDate
            // the 1st of the next. Calendar.add rolls December over into January of the following
            // year.
            calendar.add(Calendar.MONTH, 1);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            endDate = DatePickerUtils.dateFormat.parse(sdf.format(calendar.getTime()));

            // A fresh instance is needed because calendar was moved forward a month above.
            calendar = Calendar.getInstance();
            today = DatePickerUtils.dateFormat.parse(sdf.format(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_new_schedule;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mDateList = (DateRecyclerView) findViewById(R.id.date_list);
        mAdapter = new NewsScheduleAdapter(startDate, endDate, today);
        mDateList.setAdapter(mAdapter);

        mViewPager = (NoScrollViewPager) findViewById(R.id.view_pager);
        mViewPagerAdapter = new ScheduleDatePagerAdapter(this,
                getFragmentManager(), mDateList.getDateAdapter());
        // Keeps up to three pages on each side of the current page alive.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mViewPagerAdapter);

        // Connect the date recycler to the view pager
        // so that swiping between days is reflected in changing dates on the timeline
        mDateList.setPager(mViewPager);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(today);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). With today at position 20 on a
        // Wednesday (4), 20 - 4 + 1 gives 17, three positions before today.
        startPosition = mAdapter.getPosition(today.getTime()) - calendar.get(Calendar.DAY_OF_WEEK) + 1;
        mDateList.scrollToPosition(startPosition);

        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.blinking_animation);
        mAdapter.setCurrentViewAnimation(animation);
    }

    @Override
    public void refreshUI(Message msg) {
    }
}

/*
 * Horizontal date strip with one item per day from the start date up to the end date, end
 * excluded. Positions and dates convert both ways: getPosition rounds a timestamp to the nearest
 * day index, and getDateTime adds calendar days to the start. The day for today is labelled
 * specially and can play an animation. A tap moves the selection, redraws the old and new items,
 * then calls the click listener.
 */
package com.braneren.rrmj.society.adapter.news;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.view.pagerdatepicker.DatePickerUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 日历更新表的日期条: startDate到endDate(不含)的每一天一项, 今天的日期闪烁, 选中的日期高亮
 */
public class NewsScheduleAdapter extends RecyclerView.Adapter<NewsScheduleAdapter.DateHolder> {

    public interface OnDateClickListener {
        void onDateClick(int position);
    }

    /**
     * Indexed by Calendar.DAY_OF_WEEK - 1, because Sunday is 1 in Calendar.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * Start time in milliseconds; a null start date gives 0.
     */
    private final long startTime;
    private final int dayCount;
    private final int todayPosition;
    private int selectedPosition;
    private Animation currentViewAnimation;
    private OnDateClickListener onDateClickListener;

    public NewsScheduleAdapter(Date startDate, Date endDate, Date today) {
        startTime = startDate == null ? 0 : startDate.getTime();
        long end = endDate == null ? startTime : endDate.getTime();
        // Rounding absorbs a span that is an hour short or long, e.g. a span of 6.96 days still
        // gives 7 items; a null end date or an end before the start gives 0 items.
        dayCount = (int) Math.max(0, Math.round((end - startTime) / (double) DatePickerUtils.DAY_MILLIS));
        todayPosition = today == null ? -1 : getPosition(today.getTime());
        // Today is selected at first, or nothing (-1) when today is null or outside the range.
        selectedPosition = todayPosition;
    }

    /** date(毫秒)所在的位置, 不在范围内时返回-1 */
    public int getPosition(long date) {
        // Adding 0.5 before floor rounds to the nearest day, e.g. 2.4 days after the start gives
        // floor(2.9) = 2 and 2.6 days gives 3.
        int position = (int) Math.floor((date - startTime) / (double) DatePickerUtils.DAY_MILLIS + 0.5);
        return position >= 0 && position < dayCount ? position : -1;
    }

    /** 第position天的日期(毫秒) */
    public long getDateTime(int position) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);
        // The day is added through Calendar, so the result keeps the start's time of day across
        // daylight-saving changes.
        calendar.add(Calendar.DAY_OF_MONTH, position);
        return calendar.getTimeInMillis();
    }

    /** 今天的日期项播放的动画 */
    public void setCurrentViewAnimation(Animation animation) {
        currentViewAnimation = animation;
        // Only today's item is redrawn, since it is the only one that plays the animation.
        notifyItemChanged(todayPosition);
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        onDateClickListener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        // The old item is redrawn only when one was selected, so -1 is never passed to
        // notifyItemChanged.
        if (old >= 0) {
            notifyItemChanged(old);
        }
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return dayCount;
    }

    @Override
    public DateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DateHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule_date, parent, false));
    }

    @Override
    public void onBindViewHolder(DateHolder holder, final int position) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getDateTime(position));
        holder.tvWeek.setText(position == todayPosition ? "今" : WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
        holder.tvDay.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        holder.itemView.setSelected(position == selectedPosition);
        // Holders are recycled, so any animation left from today's item is cleared before a
        // different day is bound.
        holder.tvDay.clearAnimation();
        if (position == todayPosition && currentViewAnimation != null) {
            holder.tvDay.startAnimation(currentViewAnimation);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time, which holds because the item
                // count does not change after construction.
                setSelectedPosition(position);
                if (onDateClickListener != null) {
                    onDateClickListener.onDateClick(position);
                }
            }
        });
    }

    /**
     * Caches the week and day views so they are looked up once per inflated item.
     */
    static class DateHolder extends RecyclerView.ViewHolder {
        TextView tvWeek;
        TextView tvDay;

        DateHolder(View itemView) {
            super(itemView);
            tvWeek = (TextView) itemView.findViewById(R.id.tv_schedule_week);
            tvDay = (TextView) itemView.findViewById(R.id.tv_schedule_day);
        }
    }

}

/*
 * Follow button of one followed-series row. It records the row as busy in the activity's
 * clickPosMap and redraws so the row shows it. It then follows or unfollows the series for the
 * signed-in user, based on the row's current flag. The row index travels with the request so the
 * response updates the same row.
 */
package com.braneren.rrmj.society.ui.me.usercenter;

import android.view.View;

import com.joanzapata.android.BaseAdapterHelper;
import com.braneren.rrmj.society.parcel.MyFavoSeriesParcel;
import com.braneren.rrmj.society.session.UserSession;

/**
 * 美剧列表一行的关注按钮：记下该行正在请求，已关注则取消关注，否则关注
 */
final class SeriesOperateClickListener implements View.OnClickListener {
    final SeriesActivity.SeriesAdapter adapter;
    final MyFavoSeriesParcel content;
    final BaseAdapterHelper helper;

    SeriesOperateClickListener(SeriesActivity.SeriesAdapter adapter, MyFavoSeriesParcel content, BaseAdapterHelper helper) {
        this.adapter = adapter;
        this.content = content;
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        SeriesActivity activity = (SeriesActivity) adapter.activity;
        int position = helper.getPosition();
        // Set before the redraw; FocusSeriesResponseListener removes this entry from the same map.
        activity.clickPosMap.put(position, position);
        adapter.notifyDataSetChanged();
        String myId = String.valueOf(UserSession.getInstance().userId);
        if (content.isFocus()) {
            activity.cancelFocusSeries(myId, String.valueOf(content.getId()), position);
        } else {
            activity.focusSeries(myId, String.valueOf(content.getId()), position);
        }
    }
}

package com.braneren.rrmj.society.ui.me.usercenter;

import android.content.Context;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.MyFavoSeriesParcel;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 关注美剧的响应：该行不再显示请求中，成功时改为关注后的状态
 */
final class FocusSeriesResponseListener extends VolleyResponseListener {
    final SeriesActivity activity;
    final Integer clickPos;

    FocusSeriesResponseListener(SeriesActivity activity, Context context, Integer clickPos) {
        super(context);
        this.activity = activity;
        this.clickPos = clickPos;
    }

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        activity.clickPosMap.remove(clickPos);
        if (isSuccess) {
            if (clickPos < activity.adapter.getCount()) {
                ((MyFavoSeriesParcel) activity.adapter.getItem(clickPos)).setFocus(true);
            }
        } else {
            ToastUtils.showShort(mContext, codeMsg);
        }
        activity.adapter.notifyDataSetChanged();
    }
}

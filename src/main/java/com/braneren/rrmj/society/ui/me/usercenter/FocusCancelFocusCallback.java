package com.braneren.rrmj.society.ui.me.usercenter;

import android.content.Context;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.ZimuzuParcel;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 关注列表里取消关注的响应：该行不再显示请求中，成功时改为取消关注后的状态
 */
final class FocusCancelFocusCallback extends VolleyResponseListener {
    final FocusActivity activity;
    final Integer position;

    FocusCancelFocusCallback(FocusActivity activity, Context context, Integer position) {
        super(context);
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        activity.clickPosMap.remove(position);
        if (isSuccess) {
            if (position < activity.adapter.getCount()) {
                ((ZimuzuParcel) activity.adapter.getItem(position)).setFocus(false);
            }
        } else {
            ToastUtils.showShort(mContext, codeMsg);
        }
        activity.adapter.notifyDataSetChanged();
    }
}

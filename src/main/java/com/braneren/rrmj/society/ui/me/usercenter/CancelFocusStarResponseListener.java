package com.braneren.rrmj.society.ui.me.usercenter;

import android.content.Context;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.MyFavoActorParcel;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 取消关注明星的响应：该行不再显示请求中，成功时改为取消关注后的状态
 */
final class CancelFocusStarResponseListener extends VolleyResponseListener {
    final StarActivity activity;
    final Integer clickPos;

    CancelFocusStarResponseListener(StarActivity activity, Context context, Integer clickPos) {
        super(context);
        this.activity = activity;
        this.clickPos = clickPos;
    }

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        activity.clickPosMap.remove(clickPos);
        if (isSuccess) {
            if (clickPos < activity.adapter.getCount()) {
                ((MyFavoActorParcel) activity.adapter.getItem(clickPos)).setIsFocus(false);
            }
        } else {
            ToastUtils.showShort(mContext, codeMsg);
        }
        activity.adapter.notifyDataSetChanged();
    }
}

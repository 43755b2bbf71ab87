package com.braneren.rrmj.society.ui.center;

import android.content.Context;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 取消关注明星的结果：成功后记下新状态并更新关注按钮
 */
final class CancelStarFocusListener extends VolleyResponseListener {
    final CenterStarActivity activity;

    CancelStarFocusListener(CenterStarActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        activity.showProgress(false);
        if (isSuccess) {
            activity.actorIndexParcel.setFocus(false);
            activity.setHeaderView(activity.actorIndexParcel);
        } else {
            ToastUtils.showShort(mContext, codeMsg);
        }
    }
}

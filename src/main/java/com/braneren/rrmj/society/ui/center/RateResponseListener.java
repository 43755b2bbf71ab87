/*
 * Handles the server reply to a series rating sent through sendSeriesRate, then updates the shown
 * score and closes the popup.
 */
package com.braneren.rrmj.society.ui.center;

import android.content.Context;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 评分的结果：成功后关闭评分框；服务器返回新的评分时显示出来
 */
final class RateResponseListener extends VolleyResponseListener {
    final CenterTVActivity activity;

    RateResponseListener(CenterTVActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        // The progress indicator is hidden before either branch runs.
        activity.showProgress(false);
        if (!isSuccess) {
            ToastUtils.showShort(mContext, codeMsg);
            return;
        }
        ToastUtils.showShort(mContext, "评分成功");
        // The score field is optional. When present it is shown as text and halved back onto the 0
        // to 5 bar; for example, "7.0" becomes 3.5 stars.
        if (result.has("score")) {
            String score = result.get("score").getAsString();
            activity.tvRate.setText(score);
            activity.ratingBar.setRating(Float.valueOf(score) / 2);
        }
        // The popup is closed only if it exists and is still showing, since the user may have
        // closed it already.
        if (activity.mPingfenPopupWindow != null && activity.mPingfenPopupWindow.isShowing()) {
            activity.mPingfenPopupWindow.dismiss();
        }
    }
}

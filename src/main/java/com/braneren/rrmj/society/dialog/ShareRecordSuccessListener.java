/*
 * Response listener for the recommend dialog's share-record request, using the same silver-coin
 * check as ShareDialog's own record request.
 */
package com.braneren.rrmj.society.dialog;

import android.content.Context;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 推荐应用的分享记录：服务器给了银币时提示获得的数量
 */
final class ShareRecordSuccessListener extends VolleyResponseListener {
    final RecommendDialog dialog;

    ShareRecordSuccessListener(RecommendDialog dialog, Context context) {
        super(context);
        this.dialog = dialog;
    }

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        // Nothing is shown on failure or when silverCount is missing or JSON null; a value of 3
        // shows "+3 银币".
        if (isSuccess && result.has("silverCount") && !result.get("silverCount").isJsonNull()) {
            ToastUtils.showShort(mContext, "+" + result.get("silverCount").getAsInt() + " 银币");
        }
    }
}

/*
 * Response handler for actions on a list page: the activity's progress indicator is hidden, a
 * successful result refreshes the page's list, and a failure shows the server's message as a short
 * toast.
 */
package com.braneren.rrmj.society.ui.base;

import android.content.Context;

import com.google.gson.JsonObject;
import com.shizhefei.mvc.MVCHelper;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.util.ToastUtils;

import java.util.function.Supplier;

/**
 * 请求的结果：关掉页面的进度框，成功后重新取页面的列表（listViewHelper），失败时提示服务器的信息
 */
public abstract class RefreshListListener extends VolleyResponseListener {
    private final BaseActivity activity;
    private final Supplier<MVCHelper<?>> listViewHelper;

    protected RefreshListListener(BaseActivity activity, Context context, Supplier<MVCHelper<?>> listViewHelper) {
        super(context);
        this.activity = activity;
        this.listViewHelper = listViewHelper;
    }

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        // Hidden first, on success and failure alike.
        activity.showProgress(false);
        if (isSuccess) {
            // The helper is fetched through the supplier when the result arrives, so whichever
            // helper the page holds then is refreshed.
            listViewHelper.get().refresh();
        } else {
            ToastUtils.showShort(mContext, codeMsg);
        }
    }
}

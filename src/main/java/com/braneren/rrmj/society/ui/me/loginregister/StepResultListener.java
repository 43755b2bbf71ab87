/*
 * Base for single-request replies on the login and register pages. getResult hides progress, stops
 * with the server message on failure and calls onSuccess only on success, so subclasses write just
 * the success path.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import android.content.Context;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 一步请求的结果：先关掉页面（Activity 或 Fragment）的进度框，失败时提示服务器的信息，成功时交给 onSuccess。
 */
abstract class StepResultListener extends VolleyResponseListener {
    /**
     * Each constructor sets one of these two fields and nulls the other. getResult uses the
     * fragment when it is set, and otherwise the activity.
     */
    private final BaseActivity page;
    private final BaseFragment pageFragment;

    StepResultListener(BaseActivity page, Context context) {
        super(context);
        this.page = page;
        this.pageFragment = null;
    }

    StepResultListener(BaseFragment page, Context context) {
        super(context);
        this.page = null;
        this.pageFragment = page;
    }

    abstract void onSuccess(JsonObject result);

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        if (pageFragment != null) {
            pageFragment.showProgress(false);
        } else {
            page.showProgress(false);
        }
        if (!isSuccess) {
            ToastUtils.showShort(mContext, codeMsg);
            return;
        }
        onSuccess(result);
    }
}

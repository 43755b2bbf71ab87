/*
 * Reports a comment from the news detail page once the user picks a reason in the report popup.
 * Picking a reason closes the popup and passes the activity's stored commentId and the reason to
 * report. report is static and takes its own activity and tag, so it does not depend on this
 * listener's fields. It builds the report parameters for the comment type, adds the reason, and
 * posts them to the accuse-create URL. It then shows either a success toast or the server message.
 */
package com.braneren.rrmj.society.ui.news.details;

import com.braneren.rrmj.society.network.api.RrmjApiParams;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.network.task.VolleyRequestTask;
import com.braneren.rrmj.society.network.task.listener.SimpleTaskListener;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.ToastUtils;
import com.braneren.rrmj.society.view.SelectReportPopup;

import java.util.Map;

/**
 * 选了举报理由：举报页面记下的那条评论(commentId)
 */
final class NewsDetailOneReportSelectedListener implements SelectReportPopup.OnReportSelectListener {
    private static final String VOLLEY_TAG = "NewsDetailOneActivityVOLLEY_TAG_REPORT";

    final NewsDetailOneActivity activity;
    /**
     * The popup this listener was made for, kept so that a selection can close it.
     */
    private final SelectReportPopup popup;

    NewsDetailOneReportSelectedListener(NewsDetailOneActivity activity, SelectReportPopup popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onReportSelect(String reason) {
        // The popup is closed before the request so it does not stay on screen while the report is
        // sent.
        popup.dismiss();
        // commentId is read at selection time, so the activity must hold the reported comment by
        // the time a reason is chosen.
        report(activity, VOLLEY_TAG, activity.commentId, reason);
    }

    /**
     * 以 reason 举报评论 commentId，提示结果
     */
    static void report(final BaseActivity activity, String volleyTag, long commentId, String reason) {
        Map<String, String> params = RrmjApiParams.getReportParam(UserSession.getInstance().token,
                String.valueOf(commentId), "comment");
        // The reason is added to the map that the parameter helper returns, next to the comment id
        // and the type string "comment".
        params.put("reason", reason);
        VolleyRequestTask task = new VolleyRequestTask(activity, activity.mHandler, volleyTag, new SimpleTaskListener() {
            @Override
            public void onSuccess(Object result) {
                ToastUtils.showShort(activity, "举报成功");
            }

            @Override
            public void onFail(String errorMsg) {
                ToastUtils.showShort(activity, errorMsg);
            }
        }, params);
        // The URL is set after the task is built and before execute.
        task.url = RrmjApiURLConstant.getAccuseCreate();
        task.execute();
    }
}

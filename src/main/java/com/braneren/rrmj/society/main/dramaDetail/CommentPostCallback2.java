package com.braneren.rrmj.society.main.dramaDetail;

import android.view.View;

import com.braneren.rrmj.society.network.task.listener.TaskListener;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 发表评论的结果: 成功后清空评论框、退出回复并重新加载(评论在第1页)
 */
class CommentPostCallback2 implements TaskListener {

    final DramaDetailActivity activity;

    CommentPostCallback2(DramaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.showProgress(false);
        ToastUtils.showShort(activity, activity.bReply ? "回复成功" : "评论成功");
        activity.bReply = false;
        activity.mReplyParcel = null;
        activity.commentLayoutView.setContentText("");
        activity.commentLayoutView.setContentHint("说点什么吧");
        activity.hideKeyboard(activity.commentLayoutView.getEditTextContent());
        activity.commentLayoutView.setVisibility(View.GONE);
        activity.mMVCHelper.refresh();
    }

    @Override
    public void onFail(String errorMsg) {
        activity.showProgress(false);
        ToastUtils.showShort(activity, errorMsg);
    }

    @Override
    public void onError(Exception e) {
        activity.showProgress(false);
    }
}

/*
 * Applies the result of a collect or uncollect request to SubjectDetailListActivity. On success it
 * sets the subject's favorite flag, swaps the star icon and shows a toast; failures and errors
 * only show a toast.
 */
package com.braneren.rrmj.society.main.search;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.network.task.listener.TaskListener;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 收藏合辑的结果：成功后标为已收藏，换成已收藏的图标(取消收藏时反之)
 */
class CollectListener implements TaskListener {
    final SubjectDetailListActivity activity;
    /**
     * true for collecting and false for cancelling; set by the constructor and fixed for the
     * listener's lifetime.
     */
    private final boolean favorite;

    CollectListener(SubjectDetailListActivity activity) {
        this(activity, true);
    }

    CollectListener(SubjectDetailListActivity activity, boolean favorite) {
        this.activity = activity;
        this.favorite = favorite;
    }

    @Override
    public void onSuccess(Object result) {
        activity.subject.setFavorite(favorite);
        activity.ibtn_tv_attention_star.setImageResource(favorite ? R.drawable.ic_like_h_32 : R.drawable.ic_like_white);
        ToastUtils.showShort(activity, favorite ? "收藏成功" : "已取消收藏");
    }

    @Override
    public void onFail(String errorMsg) {
        ToastUtils.showShort(activity, errorMsg);
    }

    @Override
    public void onError(Exception e) {
        ToastUtils.showShort(activity, "网络异常");
    }
}

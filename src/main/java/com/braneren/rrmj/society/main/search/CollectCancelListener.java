package com.braneren.rrmj.society.main.search;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.network.task.listener.TaskListener;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 取消收藏合辑的结果：成功后标为未收藏，换回未收藏的图标
 */
final class CollectCancelListener implements TaskListener {
    final SubjectDetailListActivity activity;

    CollectCancelListener(SubjectDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.subject.setFavorite(false);
        activity.ibtn_tv_attention_star.setImageResource(R.drawable.ic_like_white);
        ToastUtils.showShort(activity, "已取消收藏");
    }

    @Override
    public void onFail(String errorMsg) {
        ToastUtils.showShort(activity, errorMsg);
    }

    @Override
    public void onError(Exception e) {
    }
}

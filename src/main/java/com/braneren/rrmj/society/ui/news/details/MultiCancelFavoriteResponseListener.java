package com.braneren.rrmj.society.ui.news.details;

import com.braneren.rrmj.society.network.task.listener.TaskListener;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 取消收藏组图资讯的结果：成功后记为未收藏
 */
final class MultiCancelFavoriteResponseListener implements TaskListener {
    final NewsDetailMultiActivity activity;

    MultiCancelFavoriteResponseListener(NewsDetailMultiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        if (activity.mMultiDetailParcel != null) {
            activity.mMultiDetailParcel.setIsFavorite(false);
        }
        ToastUtils.showShort(activity, "成功取消收藏");
    }

    @Override
    public void onFail(String errorMsg) {
        ToastUtils.showShort(activity, "操作失败");
    }

    @Override
    public void onError(Exception e) {
    }
}

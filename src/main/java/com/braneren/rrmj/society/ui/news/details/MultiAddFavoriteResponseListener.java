package com.braneren.rrmj.society.ui.news.details;

import com.braneren.rrmj.society.network.task.listener.TaskListener;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 收藏组图资讯的结果：成功后记为已收藏，下次点收藏就是取消
 */
final class MultiAddFavoriteResponseListener implements TaskListener {
    final NewsDetailMultiActivity activity;

    MultiAddFavoriteResponseListener(NewsDetailMultiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        if (activity.mMultiDetailParcel != null) {
            activity.mMultiDetailParcel.setIsFavorite(true);
        }
        ToastUtils.showShort(activity, "收藏成功");
    }

    @Override
    public void onFail(String errorMsg) {
        ToastUtils.showShort(activity, "收藏失败");
    }

    @Override
    public void onError(Exception e) {
    }
}

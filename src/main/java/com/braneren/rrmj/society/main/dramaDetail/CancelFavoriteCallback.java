package com.braneren.rrmj.society.main.dramaDetail;

import com.braneren.rrmj.society.network.task.listener.TaskListener;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 取消喜欢成功: 记下未喜欢并刷新底栏
 */
class CancelFavoriteCallback implements TaskListener {

    final MovieDetailActivity activity;

    CancelFavoriteCallback(MovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        if (activity.mVideoDetailParcel != null) {
            activity.mVideoDetailParcel.setFavorite(false);
            activity.setDetailValues();
        }
        ToastUtils.showShort(activity, "已取消喜欢");
    }

    @Override
    public void onFail(String errorMsg) {
        ToastUtils.showShort(activity, errorMsg);
    }

    @Override
    public void onError(Exception e) {
    }
}

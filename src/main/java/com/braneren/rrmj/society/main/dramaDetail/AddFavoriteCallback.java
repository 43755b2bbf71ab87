package com.braneren.rrmj.society.main.dramaDetail;

import com.braneren.rrmj.society.network.task.listener.TaskListener;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 喜欢成功: 记下已喜欢并刷新底栏
 */
class AddFavoriteCallback implements TaskListener {

    final MovieDetailActivity activity;

    AddFavoriteCallback(MovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        if (activity.mVideoDetailParcel != null) {
            activity.mVideoDetailParcel.setFavorite(true);
            activity.setDetailValues();
        }
        ToastUtils.showShort(activity, "已喜欢");
    }

    @Override
    public void onFail(String errorMsg) {
        ToastUtils.showShort(activity, errorMsg);
    }

    @Override
    public void onError(Exception e) {
    }
}

package com.braneren.rrmj.society.main.dramaDetail;

import com.braneren.rrmj.society.network.task.listener.TaskListener;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 取消追剧成功: 记下未追并刷新底栏
 */
class UnfavoriteCallback implements TaskListener {

    final DramaDetailActivity activity;

    UnfavoriteCallback(DramaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        if (activity.mSeasonDetailParcel != null) {
            activity.mSeasonDetailParcel.setFavorite(false);
            activity.setDetailValues();
        }
        ToastUtils.showShort(activity, "已取消追剧");
    }

    @Override
    public void onFail(String errorMsg) {
        ToastUtils.showShort(activity, errorMsg);
    }

    @Override
    public void onError(Exception e) {
    }
}

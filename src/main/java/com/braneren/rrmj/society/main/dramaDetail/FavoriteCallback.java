package com.braneren.rrmj.society.main.dramaDetail;

import com.braneren.rrmj.society.network.task.listener.TaskListener;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 追剧成功: 记下已追并刷新底栏
 */
class FavoriteCallback implements TaskListener {

    final DramaDetailActivity activity;

    FavoriteCallback(DramaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        if (activity.mSeasonDetailParcel != null) {
            activity.mSeasonDetailParcel.setFavorite(true);
            activity.setDetailValues();
        }
        ToastUtils.showShort(activity, "追剧成功");
    }

    @Override
    public void onFail(String errorMsg) {
        ToastUtils.showShort(activity, errorMsg);
    }

    @Override
    public void onError(Exception e) {
    }
}

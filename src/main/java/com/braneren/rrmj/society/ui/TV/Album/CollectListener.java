package com.braneren.rrmj.society.ui.TV.Album;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.network.task.listener.TaskListener;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 收藏合辑的结果：成功后标为已收藏，换成已收藏的图标
 */
final class CollectListener implements TaskListener {
    final UperAlbumDetailActivity activity;

    CollectListener(UperAlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.showProgress(false);
        activity.subject.setFavorite(true);
        activity.imgFocus.setImageResource(R.drawable.ic_like_h_32);
        ToastUtils.showShort(activity, "收藏成功");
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

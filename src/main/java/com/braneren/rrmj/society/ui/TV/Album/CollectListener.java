/*
 * Handles the result of a collect or un-collect request. The favorite flag chosen at construction
 * decides which state, icon and message are applied on success.
 */
package com.braneren.rrmj.society.ui.TV.Album;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.network.task.listener.TaskListener;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 收藏（或取消收藏）合辑的结果：成功后标为已收藏或未收藏，换成对应的图标
 */
class CollectListener implements TaskListener {
    final UperAlbumDetailActivity activity;
    private final boolean favorite;

    /**
     * With no flag given, the listener handles a collect request.
     */
    CollectListener(UperAlbumDetailActivity activity) {
        this(activity, true);
    }

    CollectListener(UperAlbumDetailActivity activity, boolean favorite) {
        this.activity = activity;
        this.favorite = favorite;
    }

    @Override
    public void onSuccess(Object result) {
        // Every outcome hides the progress indicator first. Only success changes subject and the
        // icon, so after a failure or an error the page keeps its old state.
        activity.showProgress(false);
        activity.subject.setFavorite(favorite);
        activity.imgFocus.setImageResource(favorite ? R.drawable.ic_like_h_32 : R.drawable.ic_like_white);
        ToastUtils.showShort(activity, favorite ? "收藏成功" : "已取消收藏");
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

/*
 * Shared result handler for adding or removing a favorite. Subclasses fix the direction and supply
 * the detail through a Supplier. The Supplier is read only when the result arrives, so a detail
 * loaded after the request was sent is still updated.
 */
package com.braneren.rrmj.society.ui.news.details;

import android.app.Activity;

import com.braneren.rrmj.society.network.task.listener.TaskListener;
import com.braneren.rrmj.society.parcel.InfoDetailParcel;
import com.braneren.rrmj.society.util.ToastUtils;

import java.util.function.Supplier;

/**
 * 收藏（favorite 为真）或取消收藏资讯的结果：成功后把详情记为已收藏或未收藏，并提示
 */
abstract class FavoriteCallback implements TaskListener {
    private final Activity activity;
    private final Supplier<InfoDetailParcel> detail;
    private final boolean favorite;

    FavoriteCallback(Activity activity, Supplier<InfoDetailParcel> detail, boolean favorite) {
        this.activity = activity;
        this.detail = detail;
        this.favorite = favorite;
    }

    @Override
    public void onSuccess(Object result) {
        // A null detail is skipped, but the success toast is still shown.
        InfoDetailParcel parcel = detail.get();
        if (parcel != null) {
            parcel.setIsFavorite(favorite);
        }
        ToastUtils.showShort(activity, favorite ? "收藏成功" : "成功取消收藏");
    }

    @Override
    public void onFail(String errorMsg) {
        ToastUtils.showShort(activity, favorite ? "收藏失败" : "操作失败");
    }

    @Override
    public void onError(Exception e) {
        ToastUtils.showShort(activity, "网络异常");
    }
}

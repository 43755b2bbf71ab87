/*
 * Works like the add-favorite callback, with the same lazily read detail, but passes false so
 * FavoriteCallback handles the cancel case.
 */
package com.braneren.rrmj.society.ui.news.details;

/**
 * 取消收藏资讯的结果：成功后记为未收藏
 */
final class NewsDetailOneCancelFavoriteCallback extends FavoriteCallback {
    NewsDetailOneCancelFavoriteCallback(NewsDetailOneActivity activity) {
        super(activity, () -> activity.mDetailParcel, false);
    }
}

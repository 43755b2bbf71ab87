/*
 * Favorite-removed handler for image news; it reads the page's current mMultiDetailParcel when the
 * result arrives.
 */
package com.braneren.rrmj.society.ui.news.details;

/**
 * 取消收藏组图资讯的结果：成功后记为未收藏
 */
final class MultiCancelFavoriteResponseListener extends FavoriteCallback {
    MultiCancelFavoriteResponseListener(NewsDetailMultiActivity activity) {
        super(activity, () -> activity.mMultiDetailParcel, false);
    }
}

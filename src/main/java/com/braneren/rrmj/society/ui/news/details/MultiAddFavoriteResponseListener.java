/*
 * Favorite-added handler for image news; it reads the page's current mMultiDetailParcel when the
 * result arrives.
 */
package com.braneren.rrmj.society.ui.news.details;

/**
 * 收藏组图资讯的结果：成功后记为已收藏，下次点收藏就是取消
 */
final class MultiAddFavoriteResponseListener extends FavoriteCallback {
    MultiAddFavoriteResponseListener(NewsDetailMultiActivity activity) {
        super(activity, () -> activity.mMultiDetailParcel, true);
    }
}

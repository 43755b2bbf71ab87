/*
 * Passes FavoriteCallback the activity, a lambda that reads mDetailParcel only when it is called,
 * and true for the add case.
 */
package com.braneren.rrmj.society.ui.news.details;

/**
 * 收藏资讯的结果：成功后记为已收藏，下次点收藏就是取消
 */
final class NewsDetailOneAddFavoriteCallback extends FavoriteCallback {
    NewsDetailOneAddFavoriteCallback(NewsDetailOneActivity activity) {
        super(activity, () -> activity.mDetailParcel, true);
    }
}

/*
 * Movie-page callback that marks the movie as not favorited and toasts the cancellation.
 */
package com.braneren.rrmj.society.main.dramaDetail;

/**
 * 取消喜欢成功: 记下未喜欢并刷新底栏
 */
final class CancelFavoriteCallback extends FavoriteCallback {

    CancelFavoriteCallback(MovieDetailActivity activity) {
        super(DetailPage.of(activity), false, "已取消喜欢");
    }
}

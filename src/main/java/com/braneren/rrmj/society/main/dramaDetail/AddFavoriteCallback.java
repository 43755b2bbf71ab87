/*
 * Movie-page favorite callback that marks the movie as favorited and shows a done toast.
 */
package com.braneren.rrmj.society.main.dramaDetail;

/**
 * 喜欢成功: 记下已喜欢并刷新底栏
 */
final class AddFavoriteCallback extends FavoriteCallback {

    AddFavoriteCallback(MovieDetailActivity activity) {
        super(DetailPage.of(activity), true, "已喜欢");
    }
}

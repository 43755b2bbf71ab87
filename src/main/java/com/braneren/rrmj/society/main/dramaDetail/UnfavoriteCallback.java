/*
 * A FavoriteCallback with the flag set to false and the cancelled-following message, built on the
 * drama page's DetailPage.
 */
package com.braneren.rrmj.society.main.dramaDetail;

/**
 * 取消追剧成功: 记下未追并刷新底栏
 */
final class UnfavoriteCallback extends FavoriteCallback {

    UnfavoriteCallback(DramaDetailActivity activity) {
        super(DetailPage.of(activity), false, "已取消追剧");
    }
}

/*
 * On success, applies a favorite state to the loaded detail and toasts a message. The drama
 * constructor marks a season as followed with a fixed message; the other constructor lets callers
 * pass any state and message.
 */
package com.braneren.rrmj.society.main.dramaDetail;

import com.braneren.rrmj.society.network.task.listener.TaskListener;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 追剧成功: 记下已追并刷新底栏(取消追剧、电影的喜欢和取消喜欢同此, 各给状态和提示)
 */
class FavoriteCallback implements TaskListener {

    final DetailPage page;
    private final boolean favorite;
    private final String doneMsg;

    FavoriteCallback(DramaDetailActivity activity) {
        this(DetailPage.of(activity), true, "追剧成功");
    }

    FavoriteCallback(DetailPage page, boolean favorite, String doneMsg) {
        this.page = page;
        this.favorite = favorite;
        this.doneMsg = doneMsg;
    }

    @Override
    public void onSuccess(Object result) {
        // The state is set only on success. If the detail is not loaded yet, setFavorite changes
        // nothing, but the toast still shows.
        page.setFavorite(favorite);
        ToastUtils.showShort(page.activity, doneMsg);
    }

    @Override
    public void onFail(String errorMsg) {
        ToastUtils.showShort(page.activity, errorMsg);
    }

    @Override
    public void onError(Exception e) {
        // Errors show a fixed network message instead of exception details.
        ToastUtils.showShort(page.activity, "网络异常");
    }
}

package com.braneren.rrmj.society.ui.me.mycollection;

import com.braneren.rrmj.society.network.task.listener.SimpleTaskListener;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 删除收藏的影视：成功后重新取列表
 */
final class MovieDeleteCallback extends SimpleTaskListener {
    final CollectMovieFragment fragment;

    MovieDeleteCallback(CollectMovieFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        if (fragment.listViewHelper != null) {
            fragment.listViewHelper.refresh();
        }
    }

    @Override
    public void onFail(String errorMsg) {
        ToastUtils.showShort(fragment.mActivity, errorMsg);
    }
}

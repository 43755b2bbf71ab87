package com.braneren.rrmj.society.ui.me.mycollection;

import com.braneren.rrmj.society.network.task.listener.SimpleTaskListener;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 删除收藏的资讯：成功后重新取列表
 */
final class NewsDeleteCallback extends SimpleTaskListener {
    final CollectNewsFragment fragment;

    NewsDeleteCallback(CollectNewsFragment fragment) {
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

package com.braneren.rrmj.society.ui.me.mycollection;

import com.braneren.rrmj.society.network.task.listener.SimpleTaskListener;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 删除收藏的视频：成功后重新取列表
 */
final class CollectVideoDeleteCallback extends SimpleTaskListener {
    final CollectVideoFragment fragment;

    CollectVideoDeleteCallback(CollectVideoFragment fragment) {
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

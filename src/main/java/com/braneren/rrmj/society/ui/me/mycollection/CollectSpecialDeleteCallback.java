package com.braneren.rrmj.society.ui.me.mycollection;

import com.braneren.rrmj.society.network.task.listener.SimpleTaskListener;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 删除收藏的合辑：成功后重新取列表
 */
final class CollectSpecialDeleteCallback extends SimpleTaskListener {
    final CollectSpecialFragment fragment;

    CollectSpecialDeleteCallback(CollectSpecialFragment fragment) {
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

package com.braneren.rrmj.society.ui.me.mycollection;

import com.shizhefei.mvc.MVCHelper;
import com.braneren.rrmj.society.network.task.listener.SimpleTaskListener;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.ToastUtils;

import java.util.function.Supplier;

/**
 * 删除一种收藏：成功后重新取列表（页面的 listViewHelper），失败时提示
 */
abstract class CollectDeleteCallback extends SimpleTaskListener {
    /**
     * Used only to show the failure toast.
     */
    private final BaseFragment fragment;
    /**
     * The Supplier is read when the result arrives, so the callback uses whatever helper the
     * fragment holds at that moment.
     */
    private final Supplier<MVCHelper<?>> listViewHelper;

    CollectDeleteCallback(BaseFragment fragment, Supplier<MVCHelper<?>> listViewHelper) {
        this.fragment = fragment;
        this.listViewHelper = listViewHelper;
    }

    @Override
    public void onSuccess(Object result) {
        MVCHelper<?> helper = listViewHelper.get();
        // If there is no helper yet, a successful delete refreshes nothing.
        if (helper != null) {
            helper.refresh();
        }
    }

    @Override
    public void onFail(String errorMsg) {
        // The server's error text is shown as a short toast in the fragment's activity.
        ToastUtils.showShort(fragment.mActivity, errorMsg);
    }
}

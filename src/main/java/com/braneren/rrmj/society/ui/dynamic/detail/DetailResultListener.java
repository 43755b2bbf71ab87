/*
 * Receives the dynamic detail response. A non-null ActiveParcel is stored on the activity, bResult
 * is set to true and setDetailValue redraws the header. A failure sets bResult to false and toasts
 * the server message.
 */
package com.braneren.rrmj.society.ui.dynamic.detail;

import com.braneren.rrmj.society.network.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.parcel.ActiveParcel;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 动态详情的结果：用服务器返回的动态刷新详情头部
 */
final class DetailResultListener extends IVolleyCallBackImp<ActiveParcel> {
    final DynamicDetailActivity activity;

    DetailResultListener(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponseSuccess(ActiveParcel result) {
        // A null result leaves bResult and the current parcel unchanged.
        if (result == null) {
            return;
        }
        activity.bResult = true;
        activity.mActiveParcel = result;
        activity.setDetailValue();
    }

    @Override
    public void onResponseFail(String errorMessage) {
        activity.bResult = false;
        ToastUtils.showShort(activity, errorMessage);
    }
}

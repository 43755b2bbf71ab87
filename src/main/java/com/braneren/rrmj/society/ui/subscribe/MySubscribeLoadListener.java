/*
 * Switches the subscription home to its recommendation page when a refresh ends and the fragment
 * has no subscribed UP hosts. The decision uses isHaveUP, which is set while page one is read; the
 * result list itself is not checked.
 */
package com.braneren.rrmj.society.ui.subscribe;

import com.shizhefei.mvc.IDataAdapter;
import com.braneren.rrmj.society.parcel.MySubscribeListParcel;

import java.util.List;

/**
 * 我的订阅刷新完：一个UP主也没订阅时，主页改为显示推荐的UP主
 */
final class MySubscribeLoadListener implements com.shizhefei.mvc.OnRefreshStateChangeListener<List<MySubscribeListParcel>> {
    final MySubscribeFragment fragment;

    MySubscribeLoadListener(MySubscribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStartRefresh(IDataAdapter<List<MySubscribeListParcel>> adapter) {
    }

    @Override
    public void onEndRefresh(IDataAdapter<List<MySubscribeListParcel>> adapter, List<MySubscribeListParcel> result) {
        // Checking the parent first avoids a failed cast when the fragment sits under a different
        // parent; index 2 is the page shown instead.
        if (!fragment.isHaveUP && fragment.getParentFragment() instanceof SubscribeMainFragment) {
            ((SubscribeMainFragment) fragment.getParentFragment()).showFragment(2);
        }
    }
}

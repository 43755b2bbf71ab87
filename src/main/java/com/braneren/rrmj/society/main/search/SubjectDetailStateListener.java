/*
 * Runs after the subject detail list refreshes. It clears the activity's first-load flag and sets
 * the favorite star from the subject that the data source stored on the activity.
 */
package com.braneren.rrmj.society.main.search;

import com.shizhefei.mvc.IDataAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.CategoryIndexListParcel;

import java.util.List;

/**
 * 合辑详情刷新完：按合辑的收藏状态显示收藏按钮
 */
final class SubjectDetailStateListener implements com.shizhefei.mvc.OnRefreshStateChangeListener<List<CategoryIndexListParcel>> {
    final SubjectDetailListActivity activity;

    SubjectDetailStateListener(SubjectDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartRefresh(IDataAdapter<List<CategoryIndexListParcel>> adapter) {
    }

    @Override
    public void onEndRefresh(IDataAdapter<List<CategoryIndexListParcel>> adapter, List<CategoryIndexListParcel> result) {
        // The flag is cleared at the end of every refresh, even when no subject is available.
        activity.isFirst = false;
        // Either the subject or the button may be null; in that case the icon stays as it was.
        if (activity.subject != null && activity.ibtn_tv_attention_star != null) {
            activity.ibtn_tv_attention_star.setImageResource(activity.subject.isFavorite()
                    ? R.drawable.ic_like_h_32 : R.drawable.ic_like_white);
        }
    }
}

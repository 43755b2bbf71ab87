package com.braneren.rrmj.society.ui.center;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.braneren.rrmj.society.parcel.ActiveParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点明星的全部动态里的一条动态：记下位置，打开动态详情
 */
final class AllDynamicItemClickListener implements AdapterView.OnItemClickListener {
    final CenterAllDynamicListActivity activity;

    AllDynamicItemClickListener(CenterAllDynamicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getAdapter().getItem(position);
        if (item instanceof ActiveParcel) {
            activity.iClickPostion = position - ((ListView) parent).getHeaderViewsCount();
            ActivityUtils.goDynamicDetailActivity(activity, (ActiveParcel) item);
        }
    }
}

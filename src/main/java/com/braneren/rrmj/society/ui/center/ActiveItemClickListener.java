/*
 * List item click for feed entries: only ActiveParcel items react, recording their row index
 * without list headers through the abstract setClickPosition and then opening the entry's detail
 * screen.
 */
package com.braneren.rrmj.society.ui.center;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.braneren.rrmj.society.parcel.ActiveParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点列表里的一条动态：记下位置（除去头部），打开动态详情
 */
abstract class ActiveItemClickListener implements AdapterView.OnItemClickListener {
    private final Activity activity;

    ActiveItemClickListener(Activity activity) {
        this.activity = activity;
    }

    /** 记下点击的行 */
    abstract void setClickPosition(int position);

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getAdapter().getItem(position);
        // Rows that are not ActiveParcel, such as headers, do nothing.
        if (item instanceof ActiveParcel) {
            // The parent must be a ListView; e.g. with one header, tapping position 3 records row
            // 2.
            setClickPosition(position - ((ListView) parent).getHeaderViewsCount());
            ActivityUtils.goDynamicDetailActivity(activity, (ActiveParcel) item);
        }
    }
}

/*
 * Dynamic list that turns off avatar clicks when it is shown inside a star's own center.
 */
package com.braneren.rrmj.society.adapter.dynamic;

import android.app.Activity;

import com.joanzapata.android.BaseAdapterHelper;
import com.braneren.rrmj.society.parcel.ActiveParcel;

/**
 * 动态列表; 在明星中心里(fromStarCenter)动态的作者就是该明星, 点头像不再跳转
 */
public class ActiveDynamicAdapter extends DynamicBaseAdapter {

    /** 是否在明星中心里显示 */
    public boolean fromStarCenter = false;

    public ActiveDynamicAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, ActiveParcel item) {
        // The flag is set on every bind and before super.convert runs, so a change to
        // fromStarCenter takes effect the next time a row is bound.
        bClickHeader = !fromStarCenter;
        super.convert(helper, item);
    }

}

/*
 * Row follow and unfollow reply shared by the fans and follow lists. RowFocusListener gets the
 * click map, the adapter, the row position and the target focus value. This subclass supplies only
 * setFocus, which writes the value into the row's ZimuzuParcel.
 */
package com.braneren.rrmj.society.ui.me.usercenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.braneren.rrmj.society.parcel.ZimuzuParcel;

import java.util.Map;

/**
 * 粉丝（或关注）列表里关注、取消关注的响应：该行不再显示请求中，成功时改为关注或取消关注后的状态
 */
class FansFocusCallback extends RowFocusListener {
    FansFocusCallback(FansActivity activity, Context context, Integer position) {
        // The shorter constructor takes its map and adapter from FansActivity and defaults to
        // true, meaning follow.
        this(context, activity.clickPosMap, activity.adapter, position, true);
    }

    FansFocusCallback(Context context, Map<Integer, Integer> clickPosMap, BaseAdapter adapter, Integer position, boolean focus) {
        super(context, clickPosMap, adapter, position, focus);
    }

    @Override
    void setFocus(Object item, boolean focus) {
        ((ZimuzuParcel) item).setFocus(focus);
    }
}

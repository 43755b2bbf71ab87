/*
 * Shared response handling for a follow or unfollow started from a list row. It clears the row's
 * busy mark and, on success, sets the row item's flag to the outcome given at construction. On
 * failure it shows the server message as a toast. Either way it redraws the list. Subclasses
 * supply only how to set the flag on their item type.
 */
package com.braneren.rrmj.society.ui.me.usercenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.util.ToastUtils;

import java.util.Map;

/**
 * 列表里一行关注或取消关注的响应：该行不再显示请求中，成功时改为关注（focus 为真）或取消关注后的状态
 */
abstract class RowFocusListener extends VolleyResponseListener {
    private final Map<Integer, Integer> clickPosMap;
    private final BaseAdapter adapter;
    final Integer position;
    private final boolean focus;

    RowFocusListener(Context context, Map<Integer, Integer> clickPosMap, BaseAdapter adapter, Integer position, boolean focus) {
        super(context);
        this.clickPosMap = clickPosMap;
        this.adapter = adapter;
        this.position = position;
        this.focus = focus;
    }

    /** 把这一行记为已关注或未关注 */
    abstract void setFocus(Object item, boolean focus);

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        // Removed before the success check, so a failed request also stops showing as busy.
        clickPosMap.remove(position);
        if (isSuccess) {
            // The list may have changed while the request was in flight; with position 5 and only
            // 3 items the update is skipped instead of reading past the end.
            if (position < adapter.getCount()) {
                setFocus(adapter.getItem(position), focus);
            }
        } else {
            ToastUtils.showShort(mContext, codeMsg);
        }
        adapter.notifyDataSetChanged();
    }
}

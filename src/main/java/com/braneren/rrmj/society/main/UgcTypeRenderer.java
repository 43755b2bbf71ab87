/*
 * Fixes viewType to TYPE_VIDEO and area to "video", so a HotVideoParcel here always opens video
 * detail.
 */
package com.braneren.rrmj.society.main;

import android.content.Context;
import android.view.ViewGroup;

import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

/**
 * 视频合集网格的一项：点击打开视频详情
 */
public class UgcTypeRenderer extends CategoryVideoHolder {

    public UgcTypeRenderer(Context context, ViewGroup parent, BaseRecyclerViewAdapter adapter) {
        super(context, parent, adapter, TYPE_VIDEO, "video");
    }
}

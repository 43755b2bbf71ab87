/*
 * Same binding and click behaviour as VideosRender; only the inflated layout differs, set here to
 * the last-videos layout resource.
 */
package com.braneren.rrmj.society.category.render;

import android.content.Context;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

/**
 * 分类"最新视频"的一项, 横向列表的布局
 */
public class VideosLastRender extends VideosRender {

    public VideosLastRender(Context context, BaseRecyclerViewAdapter adapter) {
        super(context, R.layout.item_gridview_type_videos_last, adapter);
    }

}

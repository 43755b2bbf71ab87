/*
 * Loads favourite videos page by page from the video collect-list path and copies each loaded page
 * into the fragment's mTempList.
 */
package com.braneren.rrmj.society.ui.me.mycollection;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.parcel.HotVideoParcel;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏的视频，每页10条；取到的行也记在页面的 mTempList 里，供全选使用
 */
final class CollectVideoDataSource extends CollectDataSource<HotVideoParcel> {
    final CollectVideoFragment fragment;

    CollectVideoDataSource(CollectVideoFragment fragment) {
        // The anonymous TypeToken keeps the generic ArrayList<HotVideoParcel> type for Gson.
        super(fragment, "CollectVideoFragment.VOLLEY_TAG_GET_MY_MYVIDEO", new TypeToken<ArrayList<HotVideoParcel>>() {
        }.getType(), "video/collectList");
        this.fragment = fragment;
    }

    @Override
    void keep(int page, List<HotVideoParcel> list) {
        // The list is assigned back because page 1 produces a new list and later pages append to
        // the existing one.
        fragment.mTempList = addPage(fragment.mTempList, page, list);
    }
}

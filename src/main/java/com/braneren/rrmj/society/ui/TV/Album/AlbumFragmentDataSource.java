/*
 * Paged album list for a fragment on album/list: every request adds the fragment's id as userId
 * and its type as a string.
 */
package com.braneren.rrmj.society.ui.TV.Album;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.parcel.SubjectParcel;
import com.braneren.rrmj.society.ui.base.PageDataSource;

import java.util.ArrayList;

/**
 * 合辑列表页签：参数 "key_string" 给出的用户的合辑，类型取页面的 type，每页10条
 */
final class AlbumFragmentDataSource extends PageDataSource<SubjectParcel> {
    final AlbumListFragment fragment;

    AlbumFragmentDataSource(AlbumListFragment fragment) {
        super(fragment, "AlbumListFragment_VOLLEY_TAG", new TypeToken<ArrayList<SubjectParcel>>() {
        }.getType(), "album/list");
        this.fragment = fragment;
    }

    @Override
    protected void setRequest(int page) {
        super.setRequest(page);
        // Both values are read on every request, so a change to the fragment's id or type takes
        // effect on the next page loaded.
        params.put("userId", fragment.id);
        params.put("type", String.valueOf(fragment.type));
    }
}

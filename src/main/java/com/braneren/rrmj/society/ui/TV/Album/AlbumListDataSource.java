/*
 * Paged album list for AlbumListActivity on album/list: each request adds the activity's id as
 * userId and its int type converted to a string.
 */
package com.braneren.rrmj.society.ui.TV.Album;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.parcel.SubjectParcel;
import com.braneren.rrmj.society.ui.base.PageDataSource;

import java.util.ArrayList;

/**
 * 合辑列表：页面 "key_string" 给出的用户的合辑，类型(人人/官方/我的)取页面的 type，每页10条
 */
final class AlbumListDataSource extends PageDataSource<SubjectParcel> {
    final AlbumListActivity activity;

    AlbumListDataSource(AlbumListActivity activity) {
        super(activity, "AlbumListActivity_VOLLEY_TAG", new TypeToken<ArrayList<SubjectParcel>>() {
        }.getType(), "album/list");
        this.activity = activity;
    }

    @Override
    protected void setRequest(int page) {
        super.setRequest(page);
        params.put("userId", activity.id);
        // These are the same parameters as in AlbumFragmentDataSource, read from the activity
        // instead of from a fragment.
        params.put("type", String.valueOf(activity.type));
    }
}

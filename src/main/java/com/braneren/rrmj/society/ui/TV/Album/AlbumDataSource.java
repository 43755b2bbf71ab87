/*
 * Paged source for the videos of the album given by the activity's id. It adds that id to each
 * request, and when a page carries a "subject" object it parses it and passes it, with the page's
 * list, to the activity.
 */
package com.braneren.rrmj.society.ui.TV.Album;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.parcel.SubjectParcel;
import com.braneren.rrmj.society.parcel.UperAlbumDetailParcel;
import com.braneren.rrmj.society.ui.base.PageDataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * 合辑(页面的 id)的视频，每页10条；响应里的合辑本身(subject)记到页面上并填头部
 */
final class AlbumDataSource extends PageDataSource<UperAlbumDetailParcel> {
    final UperAlbumDetailActivity activity;

    AlbumDataSource(UperAlbumDetailActivity activity) {
        super(activity, "UperAlbumDetailActivity_VOLLEY_TAG", new TypeToken<ArrayList<UperAlbumDetailParcel>>() {
        }.getType(), "album/detail");
        this.activity = activity;
    }

    @Override
    protected void setRequest(int page) {
        super.setRequest(page);
        // This runs after super.setRequest, so the base parameters are already in place; a key the
        // base also set would be replaced.
        params.put("id", String.valueOf(activity.id));
    }

    @Override
    protected List<UperAlbumDetailParcel> readPage(JsonObject result, int page) {
        // The list is read first so that setViewData gets this page's items. A page without a
        // subject object leaves the activity's subject unchanged.
        List<UperAlbumDetailParcel> list = super.readPage(result, page);
        if (result.has("subject") && result.get("subject").isJsonObject()) {
            activity.subject = new Gson().fromJson(result.get("subject"), SubjectParcel.class);
            activity.setViewData(activity.subject, list);
        }
        return list;
    }
}

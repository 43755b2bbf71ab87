/*
 * Paged source for an official album's items. Each request carries albumId, and any page with an
 * "album" object updates the activity's cover and brief before the list is parsed.
 */
package com.braneren.rrmj.society.ui.TV.Album;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.parcel.HotVideoParcel;
import com.braneren.rrmj.society.parcel.SubjectParcel;
import com.braneren.rrmj.society.ui.base.PageDataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * 官方合辑(页面的 albumId)的视频或电影，每页10条；第1页还带回合辑本身(album)，
 * 其封面和简介记到页面上，供头部和分享使用
 */
final class AlbumDetailDataSource extends PageDataSource<HotVideoParcel> {
    final OfficalAlbumDetailActivity activity;

    AlbumDetailDataSource(OfficalAlbumDetailActivity activity) {
        super(activity, "MoreOfficalAlbumActivity_VOLLEY_TAG", new TypeToken<ArrayList<HotVideoParcel>>() {
        }.getType(), "album/officialDetail");
        this.activity = activity;
    }

    @Override
    protected void setRequest(int page) {
        super.setRequest(page);
        params.put("albumId", activity.albumId);
    }

    @Override
    protected List<HotVideoParcel> readPage(JsonObject result, int page) {
        // The header fields are set before super.readPage, so corver and brief already hold this
        // response's values when AlbumDetailRefreshHandler reads them.
        if (result.has("album") && result.get("album").isJsonObject()) {
            SubjectParcel album = new Gson().fromJson(result.get("album"), SubjectParcel.class);
            // The horizontal cover URL goes into corver. A page with no album object keeps the
            // earlier values.
            activity.corver = album.getHorizontalCoverUrl();
            activity.brief = album.getDescription();
        }
        return super.readPage(result, page);
    }
}

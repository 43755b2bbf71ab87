/*
 * Cast list of one series: the base CenterListDataSource gets the request tag, the ActorParcel
 * list type and the series/actorList path, and putOwner adds the series id.
 */
package com.braneren.rrmj.society.ui.center;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.parcel.ActorParcel;

import java.util.ArrayList;
import java.util.Map;

/**
 * 剧集的演职人员，每页10条
 */
final class ActorListDataSource extends CenterListDataSource<ActorParcel> {
    final CenterTVRepActorListActivity activity;

    ActorListDataSource(CenterTVRepActorListActivity activity) {
        super(activity, "CenterTVRepActorListActivity_VOLLEY_TAG", new TypeToken<ArrayList<ActorParcel>>() {
        }.getType(), "series/actorList");
        this.activity = activity;
    }

    @Override
    void putOwner(Map<String, String> map) {
        // Read from the activity when putOwner runs and sent as the seriesId string.
        map.put("seriesId", String.valueOf(activity.mSeriesId));
    }
}

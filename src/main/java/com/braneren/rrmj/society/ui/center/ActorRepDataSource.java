/*
 * Supplies an actor's works list through CenterListDataSource and adds only the actor id as the
 * owner parameter. Paging and parsing come from the base class.
 */
package com.braneren.rrmj.society.ui.center;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.parcel.SeriesParcel;

import java.util.ArrayList;
import java.util.Map;

/**
 * 明星的代表作品，每页10条
 */
final class ActorRepDataSource extends CenterListDataSource<SeriesParcel> {
    final CenterActorRepTVListActivity activity;

    ActorRepDataSource(CenterActorRepTVListActivity activity) {
        super(activity, "CenterTVRepActorListActivity_VOLLEY_TAG_GET_ACTOR_REP", new TypeToken<ArrayList<SeriesParcel>>() {
        }.getType(), "actor/seriesList");
        this.activity = activity;
    }

    @Override
    void putOwner(Map<String, String> map) {
        // The id is read each time a page request is built, so the page must set mActorId before
        // the first load.
        map.put("actorId", String.valueOf(activity.mActorId));
    }
}

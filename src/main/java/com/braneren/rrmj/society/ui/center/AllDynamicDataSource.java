/*
 * Supplies an actor's full activity feed through CenterListDataSource, sending the actor id and
 * the session token as the owner parameters.
 */
package com.braneren.rrmj.society.ui.center;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.parcel.ActiveParcel;
import com.braneren.rrmj.society.session.UserSession;

import java.util.ArrayList;
import java.util.Map;

/**
 * 明星的全部动态，每页10条
 */
final class AllDynamicDataSource extends CenterListDataSource<ActiveParcel> {
    final CenterAllDynamicListActivity activity;

    AllDynamicDataSource(CenterAllDynamicListActivity activity) {
        super(activity, "CenterAllDynamicListActivity_VOLLEY_TAG", new TypeToken<ArrayList<ActiveParcel>>() {
        }.getType(), "actor/activeList");
        this.activity = activity;
    }

    @Override
    void putOwner(Map<String, String> map) {
        // Both values are read for each request, so the next page carries whatever token the
        // session holds at that moment.
        map.put("actorId", String.valueOf(activity.mActorId));
        map.put("token", UserSession.getInstance().token);
    }
}

/*
 * Paged star search. The base class gets no path, and setRequest builds the URL and parameters for
 * each page from the activity's search box.
 */
package com.braneren.rrmj.society.ui.dynamic.add;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.parcel.DiscoveryActiveAuthorParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.LenientPageDataSource;

import java.util.ArrayList;

/**
 * 按搜索框里的名字搜明星，每页10条
 */
final class SearchActorDataSource extends LenientPageDataSource<DiscoveryActiveAuthorParcel> {
    final DynamicAddFollowActivity activity;

    SearchActorDataSource(DynamicAddFollowActivity activity) {
        super(activity, "DynamicAddFollowActivity_VOLLEY_SEARCH_ACTOR", new TypeToken<ArrayList<DiscoveryActiveAuthorParcel>>() {
        }.getType(), null);
        this.activity = activity;
        notifyHandler = false;
    }

    @Override
    protected void setRequest(int page) {
        // Set again for every page requested.
        url = ApiUrls.url + "star/search";
        // Reads the search box when the request is built, trimmed: page 2 for "ab " asks for key
        // "ab", page "2" and size "10".
        params = ApiParams.buildSearchParams(UserSession.getInstance().token,
                activity.et_add_search.getText().toString().trim(), String.valueOf(page), "10");
    }
}

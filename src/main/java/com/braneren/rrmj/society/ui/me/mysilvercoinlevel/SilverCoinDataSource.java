/*
 * Paged source for the current user's silver coin records. It gives PageDataSource a string key
 * and the list type ArrayList<SilverRecordParcel>. For each page it builds the URL and parameters
 * from ApiEndpoints and ApiParams.
 */
package com.braneren.rrmj.society.ui.me.mysilvercoinlevel;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.network.api.ApiEndpoints;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.parcel.SilverRecordParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.PageDataSource;

import java.util.ArrayList;

/**
 * 当前用户的银币记录，每页10条
 */
final class SilverCoinDataSource extends PageDataSource<SilverRecordParcel> {
    SilverCoinDataSource(SilverCoinRecActivity activity) {
        super(activity, "SilverCoinRecActivity_download_silver_coin", new TypeToken<ArrayList<SilverRecordParcel>>() {
        }.getType(), null);
    }

    @Override
    protected void setRequest(int page) {
        url = ApiEndpoints.getSilverRecordUrl();
        // Unlike a put into the existing map, this replaces params entirely on every page. The
        // user id is read from UserSession each time, and rows is fixed at 10.
        params = ApiParams.buildSilverRecordParams(String.valueOf(UserSession.getInstance().userId),
                String.valueOf(page), String.valueOf(10));
    }
}

/*
 * Lists the uploaders the user follows, 10 per page, through the lenient shared page source.
 */
package com.braneren.rrmj.society.ui.attention;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.parcel.UPFocusParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.LenientPageDataSource;

import java.util.ArrayList;

/**
 * 我关注的UP主和他们的视频，每页10条
 */
final class UpAttentionDataSource extends LenientPageDataSource<UPFocusParcel> {
    UpAttentionDataSource(UpAttentionFragment fragment) {
        super(fragment, "UpAttentionFragment_VOLLEY_TAG", new TypeToken<ArrayList<UPFocusParcel>>() {
        }.getType(), null);
    }

    @Override
    protected void setRequest(int page) {
        url = ApiUrls.url + "uper/attention";
        // Each page carries the user's token, the page number and a fixed row count of 10.
        params = ApiParams.buildTokenParams(UserSession.getInstance().token, String.valueOf(page), "10");
    }
}

/*
 * Loads the star center in one request to actor/index. The whole reply is parsed into an
 * ActorIndexParcel that fills the page header, and its activeList becomes the list rows. There is
 * only one page, so the page number plays no part in the request.
 */
package com.braneren.rrmj.society.ui.center;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.parcel.ActiveParcel;
import com.braneren.rrmj.society.parcel.ActorIndexParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.PageDataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 明星中心：取明星信息（资料、是否已关注、参演作品、海报、最新动态），填好头部，列表显示最新动态
 */
final class CenterStarDataSource extends PageDataSource<ActiveParcel> {
    final CenterStarActivity activity;

    CenterStarDataSource(CenterStarActivity activity) {
        super(activity, "StarCenterActivity_VOLLEY_GET_STAR_INFO", new TypeToken<ArrayList<ActiveParcel>>() {
        }.getType(), null);
        this.activity = activity;
        notifyHandler = true;
    }

    @Override
    protected void setRequest(int page) {
        // page is ignored, so every load asks for the same actor's full index, with the current
        // session token.
        url = ApiUrls.url + "actor/index";
        Map<String, String> map = new HashMap<>();
        map.put("actorId", String.valueOf(activity.mActorId));
        map.put("token", UserSession.getInstance().token);
        params = map;
    }

    @Override
    protected List<ActiveParcel> readPage(JsonObject result, int page) {
        ActorIndexParcel parcel = new Gson().fromJson(result, ActorIndexParcel.class);
        // The parcel is stored before setHeaderView runs, so listeners that read actorIndexParcel,
        // such as the picture and follow handlers, see the same data the header shows.
        activity.actorIndexParcel = parcel;
        activity.setHeaderView(parcel);
        List<ActiveParcel> list = rowsOrEmpty(result, "activeList");
        // The latest activities are returned as a single page through onePage.
        return onePage(list);
    }
}

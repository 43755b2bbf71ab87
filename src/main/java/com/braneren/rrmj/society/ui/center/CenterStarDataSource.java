package com.braneren.rrmj.society.ui.center;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.ActiveParcel;
import com.braneren.rrmj.society.parcel.ActorIndexParcel;
import com.braneren.rrmj.society.session.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 明星中心：取明星信息（资料、是否已关注、参演作品、海报、最新动态），填好头部，列表显示最新动态
 */
final class CenterStarDataSource extends DataSource<List<ActiveParcel>> {
    private static final String VOLLEY_GET_STAR_INFO = "StarCenterActivity_VOLLEY_GET_STAR_INFO";
    final CenterStarActivity activity;

    CenterStarDataSource(CenterStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public RequestHandle loadPage(final ResponseSender<List<ActiveParcel>> sender, int page) {
        url = ApiUrls.url + "actor/index";
        Map<String, String> map = new HashMap<>();
        map.put("actorId", String.valueOf(activity.mActorId));
        map.put("token", UserSession.getInstance().token);
        params = map;
        ApiRequest request = new ApiRequest(activity, url, params, new VolleyResponseListener(activity) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (!isSuccess) {
                    sender.sendError(new Exception(codeMsg));
                    return;
                }
                ActorIndexParcel parcel = new Gson().fromJson(result, ActorIndexParcel.class);
                activity.actorIndexParcel = parcel;
                activity.setHeaderView(parcel);
                List<ActiveParcel> list = new ArrayList<>();
                JsonElement actives = result.get("activeList");
                if (actives != null && actives.isJsonArray()) {
                    list = new Gson().fromJson(actives, new TypeToken<ArrayList<ActiveParcel>>() {
                    }.getType());
                }
                setPageInfo(1, list.size(), list.size());
                sender.sendData(list);
            }
        }, new VolleyErrorListener(activity, activity.mHandler) {
            @Override
            public void onErrorCallback(VolleyError error) {
                super.onErrorCallback(error);
                sender.sendError(error);
            }
        });
        CApplication.getInstance().addToRequestQueue(request, VOLLEY_GET_STAR_INFO);
        return CApplication.getInstance();
    }
}

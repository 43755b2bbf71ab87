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
import com.braneren.rrmj.society.session.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 明星的全部动态，每页10条
 */
final class AllDynamicDataSource extends DataSource<List<ActiveParcel>> {
    private static final String VOLLEY_TAG = "CenterAllDynamicListActivity_VOLLEY_TAG";
    final CenterAllDynamicListActivity activity;

    AllDynamicDataSource(CenterAllDynamicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public RequestHandle loadPage(final ResponseSender<List<ActiveParcel>> sender, final int page) {
        url = ApiUrls.url + "actor/activeList";
        Map<String, String> map = new HashMap<>();
        map.put("actorId", String.valueOf(activity.mActorId));
        map.put("token", UserSession.getInstance().token);
        map.put("page", String.valueOf(page));
        map.put("rows", String.valueOf(10));
        params = map;
        ApiRequest request = new ApiRequest(activity, url, params, new VolleyResponseListener(activity) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (!isSuccess) {
                    sender.sendError(new Exception(codeMsg));
                    return;
                }
                List<ActiveParcel> list = new ArrayList<>();
                JsonElement rows = result.get("results");
                if (rows != null && rows.isJsonArray()) {
                    list = new Gson().fromJson(rows, new TypeToken<ArrayList<ActiveParcel>>() {
                    }.getType());
                }
                setPageInfo(page, result.has("total") ? result.get("total").getAsInt() : 0, list.size());
                sender.sendData(list);
            }
        }, new VolleyErrorListener(activity, activity.mHandler) {
            @Override
            public void onErrorCallback(VolleyError error) {
                super.onErrorCallback(error);
                sender.sendError(error);
            }
        });
        CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG);
        return CApplication.getInstance();
    }
}

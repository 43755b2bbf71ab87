/*
 * Loads a page of series for the type list, 12 rows per page. Unlike the category source, url and
 * the params map are left as the activity set them, and only the page and rows entries are written
 * here. The request, parsing, paging and error paths match TypeDetailDataSource.
 */
package com.braneren.rrmj.society.ui.TV.type;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.SeasonIndexParcel;

import java.util.ArrayList;
import java.util.List;

/**
 * 类型的更多剧集：地址和参数由页面设好，这里只加上页码，每页12条
 */
final class TypeMoreDataSource extends DataSource<List<SeasonIndexParcel>> {
    private static final String VOLLEY_TAG = "TypeMoreActivity_VOLLEY_TAG";

    /**
     * Used as the Context for the request and its listeners.
     */
    final TypeMoreActivity activity;

    TypeMoreDataSource(TypeMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public RequestHandle loadPage(final ResponseSender<List<SeasonIndexParcel>> sender, int page) {
        // Writes into the params map the activity prepared, overwriting the previous page's
        // entries, so params must be non-null before the first load.
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(12));
        ApiRequest request = new ApiRequest(activity, url, params, new VolleyResponseListener(activity) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (isSuccess) {
                    List<SeasonIndexParcel> list = new Gson().fromJson(result.get("results").getAsJsonArray(),
                            new TypeToken<ArrayList<SeasonIndexParcel>>() {
                            }.getType());
                    // Paging is taken from the server's currentPage and total, plus the size of
                    // the received list.
                    setPageInfo(result.get("currentPage").getAsInt(), result.get("total").getAsInt(), list.size());
                    sender.sendData(list);
                } else {
                    // A failed server result is sent as an Exception holding codeMsg.
                    sender.sendError(new Exception(codeMsg));
                }
            }
        }, new VolleyErrorListener(activity) {
            @Override
            public void onErrorCallback(VolleyError error) {
                sender.sendError(error);
            }
        });
        CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG);
        // The application object serves as the handle for this request.
        return CApplication.getInstance();
    }
}

/*
 * Handles one page of silver-coin records: a failed result becomes an error on the sender, and a
 * successful one is parsed into a list. Before the data is sent, the page number, the page count
 * and the count of loaded pages are written into the owning data source.
 */
package com.braneren.rrmj.society.adapter.datasource;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.SilverRecordParcel;

import java.util.ArrayList;
import java.util.List;

/**
 * 银币明细一页的响应: 记下页码和总页数, 把记录交给MVCHelper
 */
class SilverCoinResponseListener extends VolleyResponseListener {

    /** 每页条数, 与请求参数一致 */
    private static final int ROWS = 10;

    private final SilverCoinAsynDataSource dataSource;
    private final ResponseSender<List<SilverRecordParcel>> sender;

    SilverCoinResponseListener(SilverCoinAsynDataSource dataSource, Context context, ResponseSender<List<SilverRecordParcel>> sender) {
        super(context);
        this.dataSource = dataSource;
        this.sender = sender;
    }

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        if (!isSuccess) {
            // The server's code message is wrapped as the exception text.
            sender.sendError(new Exception(codeMsg));
            return;
        }
        // An empty list is sent when "results" is missing or is not an array.
        List<SilverRecordParcel> records = new ArrayList<>();
        if (result.has("results") && result.get("results").isJsonArray()) {
            records = new Gson().fromJson(result.get("results"), new TypeToken<ArrayList<SilverRecordParcel>>() {
            }.getType());
        }
        if (result.has("currentPage")) {
            dataSource.pageIndex = result.get("currentPage").getAsInt();
        }
        if (result.has("total")) {
            int total = result.get("total").getAsInt();
            // Ceiling division, e.g. a total of 25 gives (25 + 9) / 10 = 3 pages, and a total of 0
            // gives 0 pages.
            dataSource.pageCount = (total + ROWS - 1) / ROWS;
        }
        // Counted on every successful response, including one that has no results.
        dataSource.loadedPages++;
        sender.sendData(records);
    }
}

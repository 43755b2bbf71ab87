/*
 * Failure callback for one silver-coin record request that forwards the Volley error to the list
 * sender, so the helper shows its error state.
 */
package com.braneren.rrmj.society.adapter.datasource;

import android.content.Context;

import com.android.volley.VolleyError;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.parcel.SilverRecordParcel;

import java.util.List;

/**
 * 银币明细请求失败: 把错误交给MVCHelper
 */
class SilverCoinErrorListener extends VolleyErrorListener {

    private final SilverCoinAsynDataSource dataSource;
    private final ResponseSender<List<SilverRecordParcel>> sender;

    SilverCoinErrorListener(SilverCoinAsynDataSource dataSource, Context context, ResponseSender<List<SilverRecordParcel>> sender) {
        super(context);
        this.dataSource = dataSource;
        this.sender = sender;
    }

    @Override
    public void onErrorCallback(VolleyError error) {
        // Only the sender is notified; the data source's paging fields are left unchanged on
        // failure.
        sender.sendError(error);
    }
}

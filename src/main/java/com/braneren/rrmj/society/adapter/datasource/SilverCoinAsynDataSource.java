/*
 * Loads the current user's silver-coin records one page at a time for a paging list. refresh() and
 * loadMore() both go through loadPage(), which queues one request for 10 records of a given page
 * on the application request queue. Responses and errors are handled by listener objects that
 * receive this source and the caller's ResponseSender. hasMore() compares the shared paging
 * counters to decide whether another page exists.
 */
package com.braneren.rrmj.society.adapter.datasource;

import android.content.Context;

import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.common.ClearableSource;
import com.braneren.rrmj.society.network.api.ApiEndpoints;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.parcel.SilverRecordParcel;

import java.util.List;

/**-------------------------------------------
 * 银币明细数据源
 ------------------------------------------ */
public class SilverCoinAsynDataSource implements com.shizhefei.mvc.IAsyncDataSource<List<SilverRecordParcel>>, ClearableSource{
    /**
     * Paging state for the silver-coin record list. Only loadedPages is changed in this class; hasMore()
     * and loadMore() read the other two.
     */
    private long userId;
    int pageIndex = 0;
    int pageCount = 0;
    int loadedPages = 0;
    Context context;

    long startTime;

    public SilverCoinAsynDataSource(Context context) {
        this.context = context;
        // The user id is read once here, so later session changes do not affect this instance.
        userId = UserSession.getInstance().userId;
    }

    @Override
    public final RequestHandle refresh(final ResponseSender<List<SilverRecordParcel>> v) throws Exception {
        // Zeroing loadedPages before asking for page 1 makes hasMore() count pages again from the
        // start.
        loadedPages = 0;
        return loadPage(v, 1);
    }

    @Override
    public final RequestHandle loadMore(final ResponseSender<List<SilverRecordParcel>> v) throws Exception {
        // The next page number comes from pageIndex; for example, pageIndex 3 requests page 4.
        return loadPage(v, pageIndex + 1);
    }

    /**
     * 银币记录
     *
     * @param v
     * @param requestPage 请求的页码
     */
    private RequestHandle loadPage(final ResponseSender<List<SilverRecordParcel>> v, final int requestPage) {
        // Page size is fixed at 10, and the user id, page and size are all sent as strings.
        ApiRequest apiRequest = new ApiRequest(context, 1,
                ApiEndpoints.getSilverRecordUrl(), ApiParams.buildSilverRecordParams(String.valueOf(userId), String.valueOf(requestPage), String.valueOf(10)), new
                SilverCoinResponseListener(this,context,v), new SilverCoinErrorListener(this,context,v)) ;
            CApplication.getInstance().addToRequestQueue(apiRequest, "download_silver_coin");
        // The application singleton is returned as the RequestHandle for every request.
        return CApplication.getInstance();
    }

    /**
     * 是否有更多页面
     */
    @Override
    public final boolean hasMore() {
        // For example, loadedPages 2 with pageCount 3 gives true, and 3 with 3 gives false.
        return loadedPages < pageCount;
    }
}

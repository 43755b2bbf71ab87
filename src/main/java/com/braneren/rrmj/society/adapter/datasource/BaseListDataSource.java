/*
 * Keeps the paging state for an asynchronous list source from the mvc library. refresh restarts at
 * page 1, and loadMore asks for the page after the last one reported. The subclass's loadData does
 * the request and should call updateValues with the page, the server total and that page's item
 * count. Per-page counts are stored for each url and summed into iCurrentTotal, and hasMore
 * compares that sum with the total. getParams rewrites the token and page entries to match this
 * state.
 */
package com.braneren.rrmj.society.adapter.datasource;

import android.util.Log;
import android.util.SparseIntArray;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.common.CommonConstant;
import com.braneren.rrmj.society.config.UserInfoConfig;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseListDataSource<DATA> implements IAsyncDataSource<DATA>,
        CommonConstant {
    private int iPage = 1, iTotal = 0;
    protected int iCurrentTotal = 0;
    protected String url;
    /**
     * Page-to-item-count table for each url; reporting a page again overwrites its count instead
     * of adding to it.
     */
    private Map<String, SparseIntArray> mPageSize = new HashMap<>();
    protected Map<String, String> params = new HashMap<>();
    private boolean bLoadMore = false;

    /**
     * Registers the url at once so the first updateValues is counted; the params map is kept by
     * reference, not copied.
     */
    public BaseListDataSource(String newUrl, Map<String, String> newParams) {
        url = newUrl;
        params = newParams;

        mPageSize.put(url, new SparseIntArray());
    }

    public BaseListDataSource() {
        this("", new HashMap<String, String>());
    }

    /**
     * Removes every url entry too, so updateValues counts nothing until setUrl registers a url
     * again; params.clear also empties the caller's map.
     */
    public void clear() {
        iPage = 1;
        iTotal = 0;
        iCurrentTotal = 0;
        url = "";
        params.clear();
        bLoadMore = false;

        mPageSize.clear();
    }

    @Override
    public RequestHandle refresh(ResponseSender<DATA> sender) throws Exception {
        bLoadMore = false;
        iCurrentTotal = 0;
        iPage = 1;
        return loadData(sender, 1);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<DATA> sender) throws Exception {
        bLoadMore = true;
        // iPage moves forward only through updateValues, so the next page is one past the last
        // reported page.
        return loadData(sender, iPage + 1);
    }

    @Override
    public boolean hasMore() {
        Log.v("MyMessage", "iCurrentTotal : " + iCurrentTotal + " , " + iTotal);
        // Example: a total of 45 with pages of 20 and 20 gives 40 < 45, so true; after a page of 5
        // the sum is 45, so false. It is false before any report because iTotal is 0.
        return iCurrentTotal < iTotal;
    }

    /**
     * Implementations should call updateValues after a response, or paging and hasMore never
     * advance.
     */
    public abstract RequestHandle loadData(ResponseSender<DATA> sender, int page);

    public void updateValues(int page, int total, int addValues) {
        iPage = page;
        iTotal = total;

        Log.v("MyMessage", "updateValues : " + iPage + " , " + mPageSize.containsKey(url) + " , " + addValues);

        if (mPageSize.containsKey(url)) {
            mPageSize.get(url).put(iPage, addValues);

            // Recomputes the whole sum from the table, so changes made through updateCurrentTotal
            // are dropped here.
            iCurrentTotal = 0;
            for (int i = 0; i < mPageSize.get(url).size(); i++) {
                iCurrentTotal += mPageSize.get(url).valueAt(i);
            }
        }
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String newUrl) {
        url = newUrl;

        Log.v("MyMessage", "setUrl url : " + url);

        // A url seen before keeps its stored page counts.
        if (!mPageSize.containsKey(url)) {
            mPageSize.put(url, new SparseIntArray());
        }
    }

    public Map<String, String> getParams() {
        // Only keys the caller already put in are rewritten; absent keys are never added.
        if (params.containsKey("token")) {
            params.put("token", UserInfoConfig.getInstance().getToken());
        }

        if (params.containsKey("page")) {
            // Example: after page 2 is reported, a load-more gives "3", and a refresh gives "1".
            params.put("page", String.valueOf(bLoadMore ? (iPage + 1) : 1));
        }

        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public boolean isLoadMore() {
        return bLoadMore;
    }

    public void updateCurrentTotal(int value) {
        iCurrentTotal += value;
    }

}

/*
 * Base paging source for the list helper: refresh() clears the counters and asks the subclass for
 * page 1, and loadMore() asks for the page after the last one recorded. A subclass implements
 * loadPage, and when a response arrives it must call setPageInfo before sending data through the
 * sender, because currentPage, total and loadedCount change only there. hasMore compares the
 * running item count with the server total. destroy() cancels the most recent request handle,
 * which both load methods store.
 */
package com.braneren.rrmj.society.adapter.datasource;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;

import java.util.HashMap;
import java.util.Map;

/**-------------------------------------------
 * MVCHelper的分页数据源
 * 刷新加载第1页, 加载更多加载下一页; 子类在loadPage里请求数据,
 * 拿到结果后用setPageInfo记下当前页和总数, 再通过sender返回数据
 ------------------------------------------ */
public abstract class DataSource<DATA> implements IAsyncDataSource<DATA> {

    /** 请求地址 */
    public String url = "";
    /** 请求参数 */
    public Map<String, String> params = new HashMap<>();
    /** 结果在响应里的字段名, 由子类读取 */
    public String key;

    /**
     * Last page reported by the server; loadMore requests currentPage + 1, so if setPageInfo is
     * never called every load-more asks for page 2 again.
     */
    private int currentPage = 1;
    /**
     * Total item count from the server, not a page count; it stays 0 until the first setPageInfo,
     * so hasMore is false until then.
     */
    private int total = 0;
    /** 已加载的条数 */
    private int loadedCount = 0;
    private boolean loadMore = false;
    private RequestHandle requestHandle;

    /**
     * 请求第page页的数据
     */
    public abstract RequestHandle loadPage(ResponseSender<DATA> sender, int page) throws Exception;

    @Override
    public RequestHandle refresh(ResponseSender<DATA> sender) throws Exception {
        loadMore = false;
        loadedCount = 0;
        currentPage = 1;
        // Counters are cleared before loadPage runs, so a setPageInfo that fires during the call
        // works on a fresh state.
        requestHandle = loadPage(sender, 1);
        return requestHandle;
    }

    @Override
    public RequestHandle loadMore(ResponseSender<DATA> sender) throws Exception {
        loadMore = true;
        requestHandle = loadPage(sender, currentPage + 1);
        return requestHandle;
    }

    @Override
    public boolean hasMore() {
        // Example with total 25 and pages of 10: loadedCount goes 10, 20, 25, so hasMore turns
        // false after the third page.
        return loadedCount < total;
    }

    /**
     * 记录服务器返回的当前页、总条数和本页条数
     */
    public void setPageInfo(int currentPage, int total, int count) {
        // A page at or below 1 starts a new list, so its count replaces the running total instead
        // of adding to it.
        if (currentPage <= 1) {
            loadedCount = 0;
        }
        this.currentPage = currentPage;
        this.total = total;
        this.loadedCount += count;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * 清空分页状态, 下次从第1页开始
     */
    public void reset() {
        currentPage = 1;
        total = 0;
        loadedCount = 0;
        loadMore = false;
    }

    /**
     * 当前的请求是否是加载更多
     */
    public boolean isLoadMore() {
        return loadMore;
    }

    /**
     * 页面销毁时取消还在进行的请求
     */
    public void destroy() {
        // A request that has already finished is not cancelled again; the handle is dropped either
        // way.
        if (requestHandle != null && requestHandle.isRunning()) {
            requestHandle.cancel();
        }
        requestHandle = null;
    }

}

// Stand-in for MVCHelper (com.shizhefei.mvc): drives refresh and load-more of a list from a data source
// into an IDataAdapter, and switches the load views (loading / empty / error / footer) of a load-view factory.
package com.shizhefei.mvc;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;

import com.shizhefei.mvc.ILoadViewFactory.ILoadMoreView;
import com.shizhefei.mvc.ILoadViewFactory.ILoadView;
import com.shizhefei.mvc.viewhandler.ListViewHandler;
import com.shizhefei.mvc.viewhandler.RecyclerViewHandler;
import com.shizhefei.mvc.viewhandler.ViewHandler;

public class MVCHelper<DATA> {

    private final IRefreshView refreshView;
    private final View contentView;
    private ILoadViewFactory loadViewFactory;
    private ILoadView loadView;
    private ILoadMoreView loadMoreView;
    private IDataSource<DATA> dataSource;
    private IAsyncDataSource<DATA> asyncDataSource;
    private IDataAdapter<DATA> dataAdapter;
    private RequestHandle requestHandle;
    private OnRefreshStateChangeListener<DATA> onRefreshStateChangeListener;
    private OnLoadMoreStateChangeListener<DATA> onLoadMoreStateChangeListener;
    private AbsListView.OnScrollListener listViewOnScrollListener;
    /** 每次请求的编号，旧请求的回答被丢掉 */
    private int requestId;
    private boolean loading;
    private boolean hasMore;
    private boolean autoLoadMore;
    private boolean destroyed;

    public MVCHelper(IRefreshView refreshView) {
        this.refreshView = refreshView;
        this.contentView = refreshView.getContentView();
        refreshView.setOnRefreshListener(new IRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    public void setLoadViewFractory(ILoadViewFactory factory) {
        loadViewFactory = factory;
        loadView = null;
    }

    public void setDataSource(IDataSource<DATA> dataSource) {
        this.dataSource = dataSource;
        this.asyncDataSource = null;
    }

    public void setDataSource(IAsyncDataSource<DATA> dataSource) {
        this.asyncDataSource = dataSource;
        this.dataSource = null;
    }

    public void setAdapter(IDataAdapter<DATA> adapter) {
        ViewHandler handler = null;
        if (contentView instanceof AbsListView) {
            ListViewHandler listViewHandler = new ListViewHandler();
            listViewHandler.setOnScrollListener(listViewOnScrollListener);
            handler = listViewHandler;
        } else if (contentView instanceof RecyclerView) {
            handler = new RecyclerViewHandler();
        } else if (contentView instanceof ViewPager && adapter instanceof PagerAdapter) {
            ((ViewPager) contentView).setAdapter((PagerAdapter) adapter);
        }
        setAdapter(adapter, handler);
    }

    public void setAdapter(IDataAdapter<DATA> adapter, ViewHandler viewHandler) {
        this.dataAdapter = adapter;
        loadMoreView = null;
        if (viewHandler == null) {
            return;
        }
        ILoadMoreView footer = loadViewFactory == null ? null : loadViewFactory.madeLoadMoreView();
        View.OnClickListener onClickLoadMore = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        };
        if (viewHandler.handleSetAdapter(contentView, adapter, footer, onClickLoadMore)) {
            loadMoreView = footer;
        }
        viewHandler.setOnScrollBottomListener(contentView, new OnScrollBottomListener() {
            @Override
            public void onScorllBootom() {
                // 没有底部View可点时，滑到底就加载
                if (autoLoadMore || loadMoreView == null) {
                    loadMore();
                }
            }
        });
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public void setListViewOnScrollListener(AbsListView.OnScrollListener listener) {
        listViewOnScrollListener = listener;
    }

    public void setOnStateChangeListener(OnStateChangeListener<DATA> listener) {
        onRefreshStateChangeListener = listener;
        onLoadMoreStateChangeListener = listener;
    }

    public void setOnStateChangeListener(OnRefreshStateChangeListener<DATA> listener) {
        onRefreshStateChangeListener = listener;
    }

    public void setOnStateChangeListener(OnLoadMoreStateChangeListener<DATA> listener) {
        onLoadMoreStateChangeListener = listener;
    }

    public IDataAdapter<DATA> getAdapter() {
        return dataAdapter;
    }

    public ILoadView getLoadView() {
        return ensureLoadView();
    }

    public ILoadMoreView getLoadMoreView() {
        return loadMoreView;
    }

    public boolean isLoading() {
        return loading;
    }

    public void refresh() {
        if (dataAdapter == null || (dataSource == null && asyncDataSource == null)) {
            return;
        }
        cancelRequest();
        final int id = ++requestId;
        loading = true;
        destroyed = false;
        if (onRefreshStateChangeListener != null) {
            onRefreshStateChangeListener.onStartRefresh(dataAdapter);
        }
        ILoadView state = ensureLoadView();
        if (dataAdapter.isEmpty() && state != null) {
            state.showLoading();
            refreshView.showRefreshComplete();
        } else {
            refreshView.showRefreshing();
        }
        // A synchronous data source is called right here, on the thread that called refresh, and
        // its data or exception is handled before refresh returns. The library's MVCHelper runs
        // IDataSource.refresh in a background AsyncTask instead and hands the result back on the
        // UI thread.
        if (dataSource != null) {
            try {
                DATA data = dataSource.refresh();
                onRefreshData(id, data);
            } catch (Exception e) {
                onRefreshError(id, e);
            }
            return;
        }
        try {
            requestHandle = asyncDataSource.refresh(new ResponseSender<DATA>() {
                @Override
                public void sendData(DATA data) {
                    onRefreshData(id, data);
                }

                @Override
                public void sendError(Exception exception) {
                    onRefreshError(id, exception);
                }
            });
        } catch (Exception e) {
            onRefreshError(id, e);
        }
    }

    public void loadMore() {
        if (loading || !hasMore || dataAdapter == null || (dataSource == null && asyncDataSource == null)) {
            return;
        }
        final int id = ++requestId;
        loading = true;
        if (onLoadMoreStateChangeListener != null) {
            onLoadMoreStateChangeListener.onStartLoadMore(dataAdapter);
        }
        if (loadMoreView != null) {
            loadMoreView.showLoading();
        }
        // As in refresh, the synchronous loadMore runs on the calling thread and is handled at
        // once. The library runs it in a background AsyncTask instead.
        if (dataSource != null) {
            try {
                DATA data = dataSource.loadMore();
                onLoadMoreData(id, data);
            } catch (Exception e) {
                onLoadMoreError(id, e);
            }
            return;
        }
        try {
            requestHandle = asyncDataSource.loadMore(new ResponseSender<DATA>() {
                @Override
                public void sendData(DATA data) {
                    onLoadMoreData(id, data);
                }

                @Override
                public void sendError(Exception exception) {
                    onLoadMoreError(id, exception);
                }
            });
        } catch (Exception e) {
            onLoadMoreError(id, e);
        }
    }

    /** 取消正在进行的请求，不再接收它的结果 */
    public void destory() {
        destroyed = true;
        cancelRequest();
        loading = false;
    }

    private void cancelRequest() {
        requestId++;
        if (requestHandle != null) {
            requestHandle.cancel();
            requestHandle = null;
        }
    }

    private ILoadView ensureLoadView() {
        if (loadView == null && loadViewFactory != null) {
            loadView = loadViewFactory.madeLoadView();
            if (loadView != null) {
                loadView.init(refreshView.getSwitchView(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refresh();
                    }
                });
            }
        }
        return loadView;
    }

    private boolean isStale(int id) {
        return destroyed || id != requestId;
    }

    private void onRefreshData(int id, DATA data) {
        if (isStale(id)) {
            return;
        }
        loading = false;
        requestHandle = null;
        dataAdapter.notifyDataChanged(data, true);
        ILoadView state = ensureLoadView();
        if (state != null) {
            if (dataAdapter.isEmpty()) {
                state.showEmpty();
            } else {
                state.restore();
            }
        }
        refreshView.showRefreshComplete();
        updateHasMore();
        if (onRefreshStateChangeListener != null) {
            onRefreshStateChangeListener.onEndRefresh(dataAdapter, data);
        }
    }

    private void onRefreshError(int id, Exception e) {
        if (isStale(id)) {
            return;
        }
        loading = false;
        requestHandle = null;
        ILoadView state = ensureLoadView();
        if (state != null) {
            if (dataAdapter.isEmpty()) {
                state.showFail(e);
            } else {
                state.tipFail();
            }
        }
        refreshView.showRefreshComplete();
        if (onRefreshStateChangeListener != null) {
            onRefreshStateChangeListener.onEndRefresh(dataAdapter, null);
        }
    }

    private void onLoadMoreData(int id, DATA data) {
        if (isStale(id)) {
            return;
        }
        loading = false;
        requestHandle = null;
        dataAdapter.notifyDataChanged(data, false);
        updateHasMore();
        if (onLoadMoreStateChangeListener != null) {
            onLoadMoreStateChangeListener.onEndLoadMore(dataAdapter, data);
        }
    }

    private void onLoadMoreError(int id, Exception e) {
        if (isStale(id)) {
            return;
        }
        loading = false;
        requestHandle = null;
        if (loadMoreView != null) {
            loadMoreView.showFail();
        }
        if (onLoadMoreStateChangeListener != null) {
            onLoadMoreStateChangeListener.onEndLoadMore(dataAdapter, null);
        }
    }

    private void updateHasMore() {
        hasMore = dataSource != null ? dataSource.hasMore() : asyncDataSource.hasMore();
        if (loadMoreView != null) {
            if (hasMore) {
                loadMoreView.showNormal();
            } else {
                loadMoreView.showNomore();
            }
        }
    }

    /** 列表滑到底部 */
    public interface OnScrollBottomListener {
        void onScorllBootom();
    }
}

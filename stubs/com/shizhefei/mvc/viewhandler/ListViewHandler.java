// Stand-in for MVCHelper's (com.shizhefei.mvc.viewhandler) handler of ListView / GridView content: footer on a
// ListView, bottom reached when the last item shows.
package com.shizhefei.mvc.viewhandler;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.ILoadViewFactory.FootViewAdder;
import com.shizhefei.mvc.ILoadViewFactory.ILoadMoreView;
import com.shizhefei.mvc.MVCHelper.OnScrollBottomListener;

public class ListViewHandler implements ViewHandler {

    private AbsListView.OnScrollListener onScrollListener;

    /** 调用方自己的滑动监听，和到底监听一起收到滑动 */
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        onScrollListener = listener;
    }

    @Override
    public boolean handleSetAdapter(View contentView, IDataAdapter<?> adapter, ILoadMoreView loadMoreView,
            View.OnClickListener onClickLoadMoreListener) {
        AbsListView listView = (AbsListView) contentView;
        boolean footerAdded = false;
        if (loadMoreView != null && listView instanceof ListView) {
            final ListView list = (ListView) listView;
            loadMoreView.init(new FootViewAdder() {
                @Override
                public View addFootView(int layoutId) {
                    View view = LayoutInflater.from(list.getContext()).inflate(layoutId, list, false);
                    list.addFooterView(view);
                    return view;
                }
            }, onClickLoadMoreListener);
            footerAdded = true;
        }
        if (adapter instanceof ListAdapter) {
            listView.setAdapter((ListAdapter) adapter);
        }
        return footerAdded;
    }

    @Override
    public void setOnScrollBottomListener(View contentView, final OnScrollBottomListener listener) {
        ((AbsListView) contentView).setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
                        && view.getLastVisiblePosition() + 1 == view.getCount()) {
                    listener.onScorllBootom();
                }
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (onScrollListener != null) {
                    onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }
}

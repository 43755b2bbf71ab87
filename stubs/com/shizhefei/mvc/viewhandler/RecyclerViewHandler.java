// Stand-in for MVCHelper's (com.shizhefei.mvc.viewhandler) handler of RecyclerView content: sets the adapter,
// bottom reached when the view can't scroll further down. No footer (the adapter is not wrapped).
package com.shizhefei.mvc.viewhandler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.ILoadViewFactory.ILoadMoreView;
import com.shizhefei.mvc.MVCHelper.OnScrollBottomListener;

public class RecyclerViewHandler implements ViewHandler {

    @Override
    public boolean handleSetAdapter(View contentView, IDataAdapter<?> adapter, ILoadMoreView loadMoreView,
            View.OnClickListener onClickLoadMoreListener) {
        if (adapter instanceof RecyclerView.Adapter) {
            ((RecyclerView) contentView).setAdapter((RecyclerView.Adapter<?>) adapter);
        }
        return false;
    }

    @Override
    public void setOnScrollBottomListener(View contentView, final OnScrollBottomListener listener) {
        ((RecyclerView) contentView).addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    listener.onScorllBootom();
                }
            }
        });
    }
}

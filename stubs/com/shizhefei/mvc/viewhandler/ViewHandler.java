// Stand-in for MVCHelper's (com.shizhefei.mvc.viewhandler) contract that puts an adapter and a footer on a content view.
package com.shizhefei.mvc.viewhandler;

import android.view.View;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.ILoadViewFactory.ILoadMoreView;
import com.shizhefei.mvc.MVCHelper.OnScrollBottomListener;

public interface ViewHandler {

    /** @return true when the footer was added and initialised */
    boolean handleSetAdapter(View contentView, IDataAdapter<?> adapter, ILoadMoreView loadMoreView,
            View.OnClickListener onClickLoadMoreListener);

    void setOnScrollBottomListener(View contentView, OnScrollBottomListener listener);
}

// Stand-in for MVCHelper's (com.shizhefei.mvc) factory of the state views (loading/empty/error and list footer).
package com.shizhefei.mvc;

import android.view.View;

public interface ILoadViewFactory {

    ILoadMoreView madeLoadMoreView();

    ILoadView madeLoadView();

    /** 整个内容区的状态 */
    interface ILoadView {

        void init(View switchView, View.OnClickListener onClickRefreshListener);

        void showLoading();

        void showFail(Exception e);

        void showEmpty();

        /** 已有数据时刷新失败的提示 */
        void tipFail();

        void restore();
    }

    /** 列表底部加载更多的状态 */
    interface ILoadMoreView {

        void init(FootViewAdder footViewHolder, View.OnClickListener onClickLoadMoreListener);

        void showNormal();

        void showNomore();

        void showLoading();

        void showFail();
    }

    /** 往列表底部加View */
    interface FootViewAdder {

        View addFootView(int layoutId);
    }
}

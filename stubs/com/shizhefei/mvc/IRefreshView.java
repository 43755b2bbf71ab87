// Stand-in for MVCHelper's (com.shizhefei.mvc) pull-to-refresh view contract.
package com.shizhefei.mvc;

import android.view.View;

public interface IRefreshView {

    /** 放数据的View（ListView、RecyclerView…） */
    View getContentView();

    /** 显示加载/空/失败状态时被替换的View */
    View getSwitchView();

    void setOnRefreshListener(OnRefreshListener listener);

    void showRefreshComplete();

    void showRefreshing();

    interface OnRefreshListener {
        void onRefresh();
    }
}

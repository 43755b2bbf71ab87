// Stand-in for MVCHelper's (com.shizhefei.mvc) listener of load-more start/end.
package com.shizhefei.mvc;

public interface OnLoadMoreStateChangeListener<DATA> {

    void onStartLoadMore(IDataAdapter<DATA> adapter);

    void onEndLoadMore(IDataAdapter<DATA> adapter, DATA result);
}

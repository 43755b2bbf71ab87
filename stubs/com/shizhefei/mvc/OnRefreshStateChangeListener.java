// Stand-in for MVCHelper's (com.shizhefei.mvc) listener of refresh start/end.
package com.shizhefei.mvc;

public interface OnRefreshStateChangeListener<DATA> {

    void onStartRefresh(IDataAdapter<DATA> adapter);

    void onEndRefresh(IDataAdapter<DATA> adapter, DATA result);
}

// Stand-in for MVCHelper's (com.shizhefei.mvc) listener of both refresh and load-more start/end.
package com.shizhefei.mvc;

public interface OnStateChangeListener<DATA> extends OnRefreshStateChangeListener<DATA>, OnLoadMoreStateChangeListener<DATA> {
}

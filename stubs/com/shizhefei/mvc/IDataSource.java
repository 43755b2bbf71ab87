// Stand-in for MVCHelper's (com.shizhefei.mvc) synchronous data source: the helper calls it on the UI thread.
package com.shizhefei.mvc;

public interface IDataSource<DATA> {

    DATA refresh() throws Exception;

    DATA loadMore() throws Exception;

    boolean hasMore();
}

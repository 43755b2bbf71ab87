// Stand-in for MVCHelper's (com.shizhefei.mvc) asynchronous data source: it answers through the ResponseSender.
package com.shizhefei.mvc;

public interface IAsyncDataSource<DATA> {

    RequestHandle refresh(ResponseSender<DATA> sender) throws Exception;

    RequestHandle loadMore(ResponseSender<DATA> sender) throws Exception;

    boolean hasMore();
}

/*
 * Serves the dialog's recommendList to the paged list without any network call. refresh sends a
 * copy of it, loadMore sends an empty list, and hasMore reports false so no next page is
 * requested.
 */
package com.braneren.rrmj.society.dialog;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.parcel.RecommentViewParcel;

import java.util.ArrayList;
import java.util.List;

/**
 * 相关推荐：列出 setSubjectVideos 给进来的视频，没有下一页
 */
final class RecommendDataSource implements IAsyncDataSource<List<RecommentViewParcel>> {
    final RecommendListDialog dialog;

    RecommendDataSource(RecommendListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<RecommentViewParcel>> sender) {
        // A null list becomes an empty one; a new list is sent, so later changes to recommentList
        // don't change what the list shows.
        sender.sendData(dialog.recommentList == null ? new ArrayList<RecommentViewParcel>()
                : new ArrayList<RecommentViewParcel>(dialog.recommentList));
        // CApplication serves as the handle because no request is made.
        return CApplication.getInstance();
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<RecommentViewParcel>> sender) {
        sender.sendData(new ArrayList<RecommentViewParcel>());
        return CApplication.getInstance();
    }

    @Override
    public boolean hasMore() {
        return false;
    }
}

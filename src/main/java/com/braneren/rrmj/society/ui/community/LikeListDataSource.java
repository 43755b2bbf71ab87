/*
 * Synchronous source for the like list. A refresh reads the list passed in the launching intent,
 * stores it on the activity and sends it at once; there is never a second page.
 */
package com.braneren.rrmj.society.ui.community;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.parcel.AuthorParcel2;

import java.util.ArrayList;
import java.util.List;

/**
 * 点赞的人：打开页面时带来的列表（key_parcel），一次给全
 */
final class LikeListDataSource implements IAsyncDataSource<List<AuthorParcel2>> {
    final LikeListActivity activity;

    LikeListDataSource(LikeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<AuthorParcel2>> sender) throws Exception {
        ArrayList<AuthorParcel2> list = activity.getIntent().getParcelableArrayListExtra("key_parcel");
        // A missing extra gives an empty list, so the activity field is never null after a
        // refresh.
        activity.likeList = list == null ? new ArrayList<AuthorParcel2>() : list;
        sender.sendData(activity.likeList);
        // There is no pending request to return a handle for.
        return null;
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<AuthorParcel2>> sender) throws Exception {
        return null;
    }

    @Override
    public boolean hasMore() {
        return false;
    }
}

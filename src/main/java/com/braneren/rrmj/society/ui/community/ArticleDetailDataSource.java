/*
 * Supplies a post's floors page by page. setRequest builds the reply list request from the post
 * id, user id, page number and a page size of 10, then adds the token, author filter and order
 * taken from the page. readPage returns the results rows and refreshes the page's likers from the
 * first page. Because onlyAuthor and order are read for each request, changing them on the page
 * and reloading changes what is fetched.
 */
package com.braneren.rrmj.society.ui.community;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.network.api.RrmjApiParams;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.parcel.AuthorParcel2;
import com.braneren.rrmj.society.parcel.ReplyParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.PageDataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 帖子的楼层（第0楼是帖子本身），按“只看楼主”和排序方式取，每页10层；
 * 第一页同时带回给帖子点赞的人（likeList）
 */
final class ArticleDetailDataSource extends PageDataSource<ReplyParcel> {
    final CommunityArticleDetailsActivity activity;

    ArticleDetailDataSource(CommunityArticleDetailsActivity activity) {
        super(activity, "ArticleDetailsAc", new TypeToken<ArrayList<ReplyParcel>>() {
        }.getType(), null);
        this.activity = activity;
        notifyHandler = true;
    }

    @Override
    protected void setRequest(int page) {
        url = RrmjApiURLConstant.getArticleReplyListURL();
        Map<String, String> map = RrmjApiParams.getArticleReplyListParam(String.valueOf(activity.mArticleID),
                String.valueOf(UserSession.getInstance().userId), String.valueOf(page), String.valueOf(10));
        // The map returned by getArticleReplyListParam must accept more entries, since three keys
        // are added to it here.
        map.put("token", UserSession.getInstance().token);
        map.put("onlyAuthor", activity.onlyAuthor);
        map.put("order", activity.order);
        params = map;
    }

    @Override
    protected List<ReplyParcel> readPage(JsonObject result, int page) {
        // Rows come from the results field. Paging info uses total (0 when it is missing) and the
        // number of rows read.
        List<ReplyParcel> list = rowsOrEmpty(result, "results");
        JsonElement likes = result.get("likeList");
        // Likers are replaced only on page 1 or below, and only when likeList is a JSON array.
        // Later pages, and replies without that field, leave the current list as it is.
        if (page <= 1 && likes != null && likes.isJsonArray()) {
            List<AuthorParcel2> likeList = new Gson().fromJson(likes,
                    new TypeToken<ArrayList<AuthorParcel2>>() {
                    }.getType());
            // The list is cleared and refilled in place, so the same list object is kept. For
            // example, a first page with 3 likers leaves exactly those 3.
            activity.likeList.clear();
            activity.likeList.addAll(likeList);
        }
        setPageInfo(page, intOr(result, "total", 0), list.size());
        return list;
    }
}

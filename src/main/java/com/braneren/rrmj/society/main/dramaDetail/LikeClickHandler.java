/*
 * Likes or unlikes a comment on either detail page. It requires login, posts to the add or remove
 * endpoint, and on a success code updates the comment locally and redraws the list instead of
 * reloading.
 */
package com.braneren.rrmj.society.main.dramaDetail;

import com.android.volley.VolleyError;
import com.braneren.rrmj.society.adapter.tv.TVDetailCommentRecycleAdapter;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.bean.StatuErrorEnum;
import com.braneren.rrmj.society.network.task.CommentLikeTask;
import com.braneren.rrmj.society.parcel.CommentParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.ActivityUtils;

import org.json.JSONObject;

/**
 * 评论点赞、取消点赞; 成功后改这条评论的赞数和状态并刷新列表
 */
class LikeClickHandler implements TVDetailCommentRecycleAdapter.CommentLikeListener {

    final DetailPage page;

    LikeClickHandler(DramaDetailActivity activity) {
        this(DetailPage.of(activity));
    }

    LikeClickHandler(DetailPage page) {
        this.page = page;
    }

    @Override
    public void onLike(CommentParcel bean) {
        like(bean, true);
    }

    @Override
    public void onUnlike(CommentParcel bean) {
        like(bean, false);
    }

    private void like(final CommentParcel bean, final boolean like) {
        BaseActivity activity = page.activity;
        // A logged-out user is sent to login and no request is made.
        if (!activity.isLogin()) {
            ActivityUtils.goLoginActivityAndToast(activity);
            return;
        }
        // The task tag differs by action and includes the enter time, so a like and an unlike in
        // the same visit carry separate tags.
        CommentLikeTask task = new CommentLikeTask(activity, activity.mHandler,
                (like ? "CommunityListFragment_to_like" : "CommunityListFragment_to_unlike") + activity.enterTime,
                new CommentLikeTask.onResultJsonListener() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // Any code other than the success code leaves the comment unchanged; a
                        // missing code defaults to -1.
                        if (jsonObject.optInt("code", -1) != StatuErrorEnum.SUCCESS.getCode()) {
                            return;
                        }
                        bean.setLiked(like);
                        // The count moves by one in the chosen direction and never drops below 0.
                        // For example, unliking at 0 stays 0, and liking at 4 gives 5.
                        bean.setLikeCount(Math.max(0, bean.getLikeCount() + (like ? 1 : -1)));
                        // Only the list is redrawn; nothing is reloaded, so the change is local
                        // until the next refresh.
                        page.notifyComments();
                    }

                    // A network error leaves the comment as it was and shows no message.
                    @Override
                    public void onError(VolleyError volleyError) {
                    }
                }, ApiParams.buildCommentLikeParams(UserSession.getInstance().token, String.valueOf(bean.getId())));
        // The URL is chosen by action after construction and must be set before execute.
        task.url = like ? ApiUrls.getAddCommentLikeUrl() : ApiUrls.getDelCommentLikeUrl();
        task.execute();
    }
}

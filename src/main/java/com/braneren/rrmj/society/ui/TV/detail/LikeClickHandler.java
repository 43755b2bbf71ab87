/*
 * Sends a like or unlike for one comment, or sends a logged-out user to the login screen instead.
 * onLike and onUnlike both go through like(), which picks the request tag and the endpoint from
 * the flag. The success callback updates the comment object in place and redraws the adapter taken
 * from CommentFragment.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import android.support.v7.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.braneren.rrmj.society.adapter.tv.TVDetailCommentRecycleAdapter;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.bean.StatuErrorEnum;
import com.braneren.rrmj.society.network.task.CommentLikeTask;
import com.braneren.rrmj.society.parcel.CommentParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.ActivityUtils;

import org.json.JSONObject;

/**
 * 评论点赞、取消点赞; 成功后改这条评论的赞数和状态并刷新列表
 */
class LikeClickHandler implements TVDetailCommentRecycleAdapter.CommentLikeListener {

    final BaseFragment fragment;

    LikeClickHandler(CommentFragment fragment) {
        this.fragment = fragment;
    }

    LikeClickHandler(BaseFragment fragment) {
        this.fragment = fragment;
    }

    /** 赞数变了之后刷新的列表 */
    RecyclerView.Adapter<?> adapter() {
        // The stored fragment is cast to CommentFragment here, so its adapter is the list that
        // gets redrawn. When it is null, nothing is redrawn.
        return ((CommentFragment) fragment).mAdapter;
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
        if (!fragment.isLogin()) {
            ActivityUtils.goLoginActivityAndToast(fragment.mActivity);
            return;
        }
        CommentLikeTask task = new CommentLikeTask(fragment.mActivity, fragment.mHandler,
                like ? "CommunityListFragment_to_like" : "CommunityListFragment_to_unlike",
                new CommentLikeTask.onResultJsonListener() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // A reply with any code other than the success code leaves the comment
                        // untouched. A reply with no code is read as -1 and is treated the same
                        // way.
                        if (jsonObject.optInt("code", -1) != StatuErrorEnum.SUCCESS.getCode()) {
                            return;
                        }
                        bean.setLiked(like);
                        // The count is clamped at zero. Unliking a comment that shows 0 gives
                        // max(0, -1) = 0, and liking one that shows 4 gives 5.
                        bean.setLikeCount(Math.max(0, bean.getLikeCount() + (like ? 1 : -1)));
                        RecyclerView.Adapter<?> adapter = adapter();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                    }
                }, ApiParams.buildCommentLikeParams(UserSession.getInstance().token, String.valueOf(bean.getId())));
        // The URL is set after the task is built and before execute, so one task class serves both
        // actions.
        task.url = like ? ApiUrls.getAddCommentLikeUrl() : ApiUrls.getDelCommentLikeUrl();
        task.execute();
    }
}

/*
 * Gives the shared listeners one view of either detail activity. The two factories wrap a
 * DramaDetailActivity or a MovieDetailActivity in anonymous subclasses that read and write that
 * activity's same-named fields on every call. Fields are read live, so the wrapper sees views and
 * parcels created after it was built. Callbacks hold a DetailPage instead of an activity, so
 * comment, reply, like and favorite handling is written once.
 */
package com.braneren.rrmj.society.main.dramaDetail;

import android.view.View;

import com.braneren.rrmj.society.common.ui.widget.old.view.CommentLayoutView;
import com.braneren.rrmj.society.parcel.CommentParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.view.BlurringView;

/**
 * 剧集详情、电影详情两页共用的监听(评论、回复、点赞、海报、收藏)所读写的页面状态: 两页各有同名的字段, 各读各的
 */
abstract class DetailPage {

    /**
     * Base activity for the shared behavior: login check, toasts, progress indicator and keyboard.
     */
    final BaseActivity activity;

    DetailPage(BaseActivity activity) {
        this.activity = activity;
    }

    abstract CommentLayoutView commentLayoutView();

    abstract boolean isReply();

    /** 回复这条评论; null 为写新评论 */
    abstract void setReply(CommentParcel parcel);

    /** 重新加载(评论在第1页) */
    abstract void refresh();

    /** 评论列表有变, 刷新列表 */
    abstract void notifyComments();

    abstract BlurringView blurringView();

    /** 详情已取到时改它的收藏状态并重显 */
    abstract void setFavorite(boolean favorite);

    /**
     * 未登录时去登录, 返回 null; 否则返回评论栏(还没建好时为 null)
     */
    CommentLayoutView loggedInCommentBar() {
        // The login check comes first, so a logged-out user goes to login even when the bar
        // exists.
        if (!activity.isLogin()) {
            ActivityUtils.goLoginActivityAndToast(activity);
            return null;
        }
        return commentLayoutView();
    }

    /**
     * 打开评论栏写评论(提示 hint)并弹出键盘
     */
    void openCommentBar(CommentLayoutView commentLayoutView, String hint) {
        // The bar is made visible before requestFocus, because a view that is GONE cannot take
        // focus.
        commentLayoutView.setVisibility(View.VISIBLE);
        commentLayoutView.setContentHint(hint);
        commentLayoutView.getEditTextContent().requestFocus();
        activity.showKeyboard();
    }

    static DetailPage of(final DramaDetailActivity a) {
        return new DetailPage(a) {
            @Override
            CommentLayoutView commentLayoutView() {
                return a.commentLayoutView;
            }

            @Override
            boolean isReply() {
                return a.bReply;
            }

            @Override
            void setReply(CommentParcel parcel) {
                // bReply and mReplyParcel are kept in step: bReply is true exactly when a parcel
                // is set.
                a.bReply = parcel != null;
                a.mReplyParcel = parcel;
            }

            @Override
            void refresh() {
                a.mMVCHelper.refresh();
            }

            @Override
            void notifyComments() {
                // Before the list adapter exists there is nothing to redraw.
                if (a.mRecyclerAdapter != null) {
                    a.mRecyclerAdapter.notifyDataSetChanged();
                }
            }

            @Override
            BlurringView blurringView() {
                return a.blurringView;
            }

            @Override
            void setFavorite(boolean favorite) {
                // Before the detail arrives there is nothing to update, so the new favorite state
                // is dropped.
                if (a.mSeasonDetailParcel != null) {
                    a.mSeasonDetailParcel.setFavorite(favorite);
                    // Redraws the detail from the parcel so the new favorite state shows.
                    a.setDetailValues();
                }
            }
        };
    }

    /**
     * Same field contract as the drama wrapper. Only the detail parcel differs: mVideoDetailParcel
     * instead of mSeasonDetailParcel.
     */
    static DetailPage of(final MovieDetailActivity a) {
        return new DetailPage(a) {
            @Override
            CommentLayoutView commentLayoutView() {
                return a.commentLayoutView;
            }

            @Override
            boolean isReply() {
                return a.bReply;
            }

            @Override
            void setReply(CommentParcel parcel) {
                a.bReply = parcel != null;
                a.mReplyParcel = parcel;
            }

            @Override
            void refresh() {
                a.mMVCHelper.refresh();
            }

            @Override
            void notifyComments() {
                if (a.mRecyclerAdapter != null) {
                    a.mRecyclerAdapter.notifyDataSetChanged();
                }
            }

            @Override
            BlurringView blurringView() {
                return a.blurringView;
            }

            @Override
            void setFavorite(boolean favorite) {
                if (a.mVideoDetailParcel != null) {
                    a.mVideoDetailParcel.setFavorite(favorite);
                    a.setDetailValues();
                }
            }
        };
    }
}

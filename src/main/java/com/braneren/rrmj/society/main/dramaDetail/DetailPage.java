package com.braneren.rrmj.society.main.dramaDetail;

import com.braneren.rrmj.society.common.ui.widget.old.view.CommentLayoutView;
import com.braneren.rrmj.society.parcel.CommentParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.view.BlurringView;

/**
 * 剧集详情、电影详情两页共用的监听(评论、回复、点赞、海报)所读写的页面状态: 两页各有同名的字段, 各读各的
 */
abstract class DetailPage {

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
        };
    }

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
        };
    }
}

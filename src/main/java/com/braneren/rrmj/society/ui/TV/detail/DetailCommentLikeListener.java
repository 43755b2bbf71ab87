/*
 * Uses LikeClickHandler's like and unlike flow for video detail comments. It only supplies the
 * adapter that is refreshed, taken from the fragment passed to the base class.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import android.support.v7.widget.RecyclerView;

/**
 * 视频评论点赞、取消点赞; 成功后改这条评论的赞数和状态并刷新视频详情的列表
 */
class DetailCommentLikeListener extends LikeClickHandler {

    DetailCommentLikeListener(VideoDetailBottomFragment fragment) {
        super(fragment);
    }

    @Override
    RecyclerView.Adapter<?> adapter() {
        // The inherited fragment is cast back to VideoDetailBottomFragment to reach its
        // mRecyclerAdapter.
        return ((VideoDetailBottomFragment) fragment).mRecyclerAdapter;
    }
}

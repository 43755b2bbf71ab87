/*
 * Click handler shared by the floor rows. The clicked view's tag carries the floor, and the reply
 * page opens with the adapter's static hostId.
 */
package com.braneren.rrmj.society.ui.community;

import android.view.View;

import com.braneren.rrmj.society.parcel.ReplyParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点一层回复（View 的 tag 是这层楼），打开这层楼的回复页
 */
final class ArticleItemClickListener implements View.OnClickListener {
    final CommunityArticleDetailsActivity activity;

    ArticleItemClickListener(CommunityArticleDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof ReplyParcel) {
            ReplyParcel parcel = (ReplyParcel) v.getTag();
            // Floor 0 is the post itself, so clicking it opens no reply page.
            if (parcel.getFloorIndex() != 0) {
                ActivityUtils.goCommunityArticleReplyActivity(activity, parcel,
                        CommunityArticleDetailsActivity.mAdapter.hostId);
            }
        }
    }
}

/*
 * A like listener fixed to false. A click lowers the count by one, not below 0, and sends an
 * unlike.
 */
package com.braneren.rrmj.society.ui.community;

import com.braneren.rrmj.society.parcel.CommunityArticleListParcel;

/**
 * 取消帖子的赞：未登录先去登录；已登录则更新这一行并交给列表的点赞回调发请求
 */
final class LikeCancelListener extends LikeListener {
    LikeCancelListener(CommunityListAdapter adapter, CommunityArticleListParcel parcel, int position) {
        super(adapter, parcel, position, false);
    }
}

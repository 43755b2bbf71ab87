/*
 * A join-result listener fixed to false, so a success shows the not-joined state.
 */
package com.braneren.rrmj.society.ui.community;

import android.content.Context;

/**
 * 退出专区的结果：成功后显示为未加入
 */
final class CancelJoinResponseListener extends JoinForumResponseListener {
    CancelJoinResponseListener(CommunityDetailActivity activity, Context context) {
        super(activity, context, false);
    }
}

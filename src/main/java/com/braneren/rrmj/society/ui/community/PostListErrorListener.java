/*
 * Same handling as CommunityInfoErrorListener, for the post list request: the base error handling
 * runs, then the error goes to the list's sender.
 */
package com.braneren.rrmj.society.ui.community;

import android.content.Context;
import android.os.Handler;

import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.parcel.ArticleView4ListParcel;

import java.util.List;

/**
 * 帖子列表请求失败：交给列表显示错误
 */
final class PostListErrorListener extends CommunityInfoErrorListener {
    PostListErrorListener(CommunityDetailActivity activity, Context context, Handler handler,
            ResponseSender<List<ArticleView4ListParcel>> callback) {
        super(activity, context, handler, callback);
    }
}

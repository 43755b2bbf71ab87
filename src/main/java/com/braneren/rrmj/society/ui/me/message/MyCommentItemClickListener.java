/*
 * Wires the my-comments list to the shared author-opening item click.
 */
package com.braneren.rrmj.society.ui.me.message;

/**
 * 点击我的评论列表的一项：进入发消息的用户的主页
 */
final class MyCommentItemClickListener extends AuthorItemClickListener {
    MyCommentItemClickListener(MyCommentActivity activity) {
        super(activity);
    }
}

/*
 * Wires the likes list to the shared author-opening item click.
 */
package com.braneren.rrmj.society.ui.me.message;

/**
 * 点击我的赞列表的一项：进入发消息的用户的主页
 */
final class MyLikeItemClickListener extends AuthorItemClickListener {
    MyLikeItemClickListener(MyLikeActivity activity) {
        super(activity);
    }
}

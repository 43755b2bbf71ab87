/*
 * Wires the rewards list to the shared author-opening item click.
 */
package com.braneren.rrmj.society.ui.me.message;

/**
 * 点击我的打赏列表的一项：进入发消息的用户的主页
 */
final class MyRewardItemClickListener extends AuthorItemClickListener {
    MyRewardItemClickListener(MyRewardActivity activity) {
        super(activity);
    }
}

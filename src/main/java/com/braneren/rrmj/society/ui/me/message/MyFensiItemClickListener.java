/*
 * Wires the followers list to the shared author-opening item click.
 */
package com.braneren.rrmj.society.ui.me.message;

/**
 * 点击我的粉丝列表的一项：进入发消息的用户的主页
 */
final class MyFensiItemClickListener extends AuthorItemClickListener {
    MyFensiItemClickListener(MyFensiActivity activity) {
        super(activity);
    }
}

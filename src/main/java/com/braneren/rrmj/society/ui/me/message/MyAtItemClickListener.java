/*
 * Wires the @-me list to the shared author-opening item click.
 */
package com.braneren.rrmj.society.ui.me.message;

/**
 * 点击@我的列表的一项：进入发消息的用户的主页
 */
final class MyAtItemClickListener extends AuthorItemClickListener {
    MyAtItemClickListener(MyAtActivity activity) {
        super(activity);
    }
}

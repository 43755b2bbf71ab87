/*
 * Passes the activity to AuthorItemClickListener; all click handling comes from that parent, and
 * nothing is overridden here.
 */
package com.braneren.rrmj.society.ui.me.dynamic;

import com.braneren.rrmj.society.ui.me.message.AuthorItemClickListener;

/**
 * 点击我的动态列表的一项：进入这条动态的用户的主页
 */
final class DynamicItemClickListener extends AuthorItemClickListener {
    DynamicItemClickListener(DynamicContentActitity activity) {
        super(activity);
    }
}

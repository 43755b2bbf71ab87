/*
 * SortCategoryCallback with keepSaved set to false, so the saved channels are always replaced by
 * the server's list.
 */
package com.braneren.rrmj.society.main.newest;

/**
 * 登录或退出后重新取到的频道：换成该用户的频道存到本地，再重建频道页签
 */
final class LoginCallback extends SortCategoryCallback {

    LoginCallback(MainNewestFragment fragment) {
        super(fragment, false);
    }
}

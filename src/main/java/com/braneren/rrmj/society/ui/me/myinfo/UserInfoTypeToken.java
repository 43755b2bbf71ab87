/*
 * Gson type token that captures UserInfoParcel as a generic type, so profile JSON can be parsed
 * into it.
 */
package com.braneren.rrmj.society.ui.me.myinfo;

import com.braneren.rrmj.society.parcel.UserInfoParcel;
import com.google.gson.reflect.TypeToken;

/**
 * 解析用户资料的类型
 */
public class UserInfoTypeToken extends TypeToken<UserInfoParcel> {
    public UserInfoTypeToken(MyInfoActivity outer) {
    }
}

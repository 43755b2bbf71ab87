/*
 * Gson reads List<SimpleUserParcel> from this subclass's generic supertype, so getType() gives the
 * type for parsing the list of users who liked.
 */
package com.braneren.rrmj.society.ui.dynamic.detail;

import com.braneren.rrmj.society.parcel.SimpleUserParcel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 解析点赞用户列表的类型
 */
public class LikeTypeToken extends TypeToken<List<SimpleUserParcel>> {
    public LikeTypeToken(DynamicLikeFragment outer) {
    }
}

/*
 * Gson reads List<CommentParcel> from this subclass's generic supertype, so getType() gives the
 * type for parsing a comment list.
 */
package com.braneren.rrmj.society.ui.dynamic.detail;

import com.braneren.rrmj.society.parcel.CommentParcel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 解析评论列表的类型
 */
public class CommentListTypeToken extends TypeToken<List<CommentParcel>> {
    public CommentListTypeToken(DynamicCommentFragment outer) {
    }
}

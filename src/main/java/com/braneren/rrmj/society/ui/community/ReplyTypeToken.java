/*
 * Gson type token for List<ReplyChildParcel>. It works by subclassing, which keeps the generic
 * type available at runtime.
 */
package com.braneren.rrmj.society.ui.community;

import com.braneren.rrmj.society.parcel.ReplyChildParcel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 解析楼中楼回复列表的类型
 */
public class ReplyTypeToken extends TypeToken<List<ReplyChildParcel>> {
    public ReplyTypeToken(CommunityArticleReplyActivity outer) {
    }
}

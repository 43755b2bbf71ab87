/*
 * Captures List<ActiveListParcel> as a Gson type for parsing recommendation lists; the constructor
 * does nothing.
 */
package com.braneren.rrmj.society.ui.dynamic.add;

import com.braneren.rrmj.society.parcel.ActiveListParcel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 解析推荐关注列表的类型
 */
public class RecommendListTypeToken extends TypeToken<List<ActiveListParcel>> {
    public RecommendListTypeToken(DynamicAddFollowTabFragment outer) {
    }
}

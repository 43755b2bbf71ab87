/*
 * Gson TypeToken subclass that captures List<DynamicParcel>, so its getType() can drive fromJson.
 * The constructor argument is not used.
 */
package com.braneren.rrmj.society.ui.me.dynamic;

import com.braneren.rrmj.society.parcel.DynamicParcel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 解析动态消息列表的类型
 */
public class DynamicListTypeToken extends TypeToken<List<DynamicParcel>> {
    public DynamicListTypeToken(DynamicContentActitity outer) {
    }
}

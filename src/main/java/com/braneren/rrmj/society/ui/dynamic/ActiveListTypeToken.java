/*
 * Captures List<ActiveParcel> as a Gson type for parsing activity lists; the constructor does
 * nothing.
 */
package com.braneren.rrmj.society.ui.dynamic;

import com.braneren.rrmj.society.parcel.ActiveParcel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 解析动态列表的类型
 */
public class ActiveListTypeToken extends TypeToken<List<ActiveParcel>> {
    public ActiveListTypeToken(DynamicBaseFragment outer) {
    }
}

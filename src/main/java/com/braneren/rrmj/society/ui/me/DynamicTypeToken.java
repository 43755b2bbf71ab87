/*
 * Gson reads List<ActiveParcel> from this subclass's generic supertype, so getType() gives the
 * type for parsing the list of my dynamics.
 */
package com.braneren.rrmj.society.ui.me;

import com.braneren.rrmj.society.parcel.ActiveParcel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 解析我的动态列表的类型
 */
public class DynamicTypeToken extends TypeToken<List<ActiveParcel>> {
    public DynamicTypeToken(MyDynamicActivity outer) {
    }
}

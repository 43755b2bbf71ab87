/*
 * Gson type token for List<DynamicParcel>, used to parse the @-me list JSON into typed rows.
 */
package com.braneren.rrmj.society.ui.me.message;

import com.braneren.rrmj.society.parcel.DynamicParcel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 解析消息列表的类型
 */
public class MyAtListTypeToken extends TypeToken<List<DynamicParcel>> {
    public MyAtListTypeToken(MyAtActivity outer) {
    }
}

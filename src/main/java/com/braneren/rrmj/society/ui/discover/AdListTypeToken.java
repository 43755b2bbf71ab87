/*
 * Captures the generic type List<ADListControlParcel> so Gson can parse a JSON array into that
 * list; the constructor does nothing.
 */
package com.braneren.rrmj.society.ui.discover;

import com.braneren.rrmj.society.common.bean.ADListControlParcel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 解析广告位列表（ADListControlParcel）的类型
 */
public class AdListTypeToken extends TypeToken<List<ADListControlParcel>> {
    public AdListTypeToken(DiscoverMainFragment outer) {
    }
}

/*
 * Gson type token for parsing a list of VideoListParcel.
 */
package com.braneren.rrmj.society.ui.attention;

import com.braneren.rrmj.society.parcel.VideoListParcel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 解析最近更新视频列表的类型
 */
public class LastUpdateTypeToken extends TypeToken<List<VideoListParcel>> {
    /**
     * The outer fragment argument is accepted but not used.
     */
    public LastUpdateTypeToken(LastUpdateFragment outer) {
    }
}

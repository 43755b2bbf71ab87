/*
 * Gson type token for a list of MeiJuSearchParcel; the constructor's argument is not used.
 */
package com.braneren.rrmj.society.ui.attention;

import com.braneren.rrmj.society.parcel.MeiJuSearchParcel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 解析关注的美剧列表的类型
 */
public class MeiJuAttentionDataTypeToken extends TypeToken<List<MeiJuSearchParcel>> {
    public MeiJuAttentionDataTypeToken(MeiJuAttentionFragment outer) {
    }
}

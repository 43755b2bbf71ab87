/*
 * Loads favourite news page by page. Unlike the other favourite sources, setRequest builds its own
 * URL and parameters, and each loaded page is still copied into the fragment's mTempList.
 */
package com.braneren.rrmj.society.ui.me.mycollection;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.network.api.RrmjApiParams;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.parcel.MyFavoParcel;
import com.braneren.rrmj.society.session.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏的资讯，每页10条；取到的行也记在页面的 mTempList 里，供全选使用
 */
final class NewsDataSource extends CollectDataSource<MyFavoParcel> {
    final CollectNewsFragment fragment;

    NewsDataSource(CollectNewsFragment fragment) {
        // The path is null because setRequest sets the url field itself.
        super(fragment, "CollectNewsFragment.VOLLEY_TAG_GET_MY_NEWS", new TypeToken<ArrayList<MyFavoParcel>>() {
        }.getType(), null);
        this.fragment = fragment;
    }

    @Override
    protected void setRequest(int page) {
        // The favourites-list URL comes from RrmjApiURLConstant, not from the base url plus a
        // path.
        url = RrmjApiURLConstant.getUserFavoListURL();
        // The page number and the fixed page size of 10 are sent as strings, together with the
        // current session token.
        params = RrmjApiParams.getCommonWithTokenAndPRParam(UserSession.getInstance().token, String.valueOf(page), String.valueOf(10));
    }

    @Override
    void keep(int page, List<MyFavoParcel> list) {
        // The list is assigned back because page 1 produces a new list and later pages append to
        // the existing one.
        fragment.mTempList = addPage(fragment.mTempList, page, list);
    }
}

/*
 * Shows star search results in the base list fragment. initDatas reads the saved keyword, then
 * sets the Gson type, the adapter, the URL and the request parameters on the base class's data
 * source.
 */
package com.braneren.rrmj.society.ui.dynamic;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.adapter.dynamic.DynamicAddFollowAdapter;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.parcel.ActiveListParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseListFragment;
import com.braneren.rrmj.society.ui.dynamic.add.DynamicAddFollowTabFragment;

import java.util.List;

import derson.com.multipletheme.colorUi.util.SharedPreferencesMgr;

/**
 * 搜索结果：按搜索页保存的关键字("dynamic_searchKey")搜出的明星后援团，每行可关注或取消关注
 */
public class DynamicSearchResultFragment extends BaseListFragment<ActiveListParcel> {
    private static final String TAG = "DynamicSearchResult";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isWhiteBg = true;
    }

    @Override
    public void initDatas() {
        super.initDatas();
        // init must come before getString; the keyword is read only once here, so a new keyword
        // needs initDatas to run again.
        SharedPreferencesMgr.init(mActivity, "dynamic_searchKey");
        // Defaults to an empty keyword when none was saved.
        String searchKey = SharedPreferencesMgr.getString("dynamic_searchKey", "");
        type = new TypeToken<List<ActiveListParcel>>() {
        }.getType();
        // The star type is passed so the adapter treats every row as a star.
        mAdapter = new DynamicAddFollowAdapter(mActivity, mHandler, DynamicAddFollowTabFragment.TYPE_RECOMMENT_STAR);
        mDataSource.setUrl(ApiUrls.url + "star/search");
        // Fixed at page "1" with "10" per page; nothing here changes these values for later pages.
        mDataSource.params = ApiParams.buildSearchParams(UserSession.getInstance().token, searchKey, "1", "10");
    }
}

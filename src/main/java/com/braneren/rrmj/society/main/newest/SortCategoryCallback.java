/*
 * Handles the channel-list response for the newest page. It parses results, then either keeps the
 * channels saved with LitePal (when keepSaved is set and some exist) or replaces the saved table
 * with the server list, numbering orderPosition 0, 1, 2… in server order. It rebuilds the
 * fragment's tabs with an all-channel entry of id 0, sorts them with CategoryComparator, and
 * refreshes the pager if it has been built. A failure shows the load view's error only while no
 * tabs exist.
 */
package com.braneren.rrmj.society.main.newest;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.model.CategorySecondParcel;
import com.braneren.rrmj.society.network.task.listener.TaskListener;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 最新页打开时取到的频道：本地已有我的频道就按本地的顺序，否则存下服务器给的；再建频道页签
 */
class SortCategoryCallback implements TaskListener {
    final MainNewestFragment fragment;
    /** 本地已有我的频道时用本地的 */
    private final boolean keepSaved;

    SortCategoryCallback(MainNewestFragment fragment) {
        this(fragment, true);
    }

    SortCategoryCallback(MainNewestFragment fragment, boolean keepSaved) {
        this.fragment = fragment;
        this.keepSaved = keepSaved;
    }

    @Override
    public void onSuccess(Object result) {
        JsonObject data = (JsonObject) result;
        // A response without results gives an empty list rather than null, so the save loop and
        // addAll below still run.
        List<CategorySecondParcel> list = data.has("results")
                ? new Gson().<List<CategorySecondParcel>>fromJson(data.get("results"),
                new TypeToken<ArrayList<CategorySecondParcel>>() {
                }.getType())
                : new ArrayList<CategorySecondParcel>();
        List<CategorySecondParcel> saved = DataSupport.findAll(CategorySecondParcel.class);
        if (keepSaved && !saved.isEmpty()) {
            list = saved;
        } else {
            DataSupport.deleteAll(CategorySecondParcel.class);
            // orderPosition is the server index, so after a fresh save the comparator keeps the
            // server order.
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setOrderPosition(i);
                list.get(i).save();
            }
        }
        fragment.mTabList.clear();
        // The list is cleared first, so the id 0 tab appears exactly once, and the sort then puts
        // it in front.
        fragment.mTabList.add(new CategorySecondParcel(0, "", true));
        fragment.mTabList.addAll(list);
        Collections.sort(fragment.mTabList, new CategoryComparator(fragment));
        if (fragment.mViewPagerAdapter == null) {
            // 页面还没建好，建好时页签适配器直接用 mTabList
            return;
        }
        fragment.mViewPagerAdapter.notifyDataSetChanged();
        // Goes back to the first tab, which after sorting is the all-channel tab.
        fragment.mViewPager.setCurrentItem(0);
        if (fragment.mLoadView != null) {
            fragment.mLoadView.restore();
        }
    }

    @Override
    public void onFail(String errorMsg) {
        // When tabs are already shown, a failed reload leaves them in place instead of replacing
        // the page with the error.
        if (fragment.mLoadView != null && fragment.mTabList.isEmpty()) {
            fragment.mLoadView.showFail(new Exception(errorMsg));
        }
    }

    @Override
    public void onError(Exception e) {
        if (fragment.mLoadView != null && fragment.mTabList.isEmpty()) {
            fragment.mLoadView.showFail(e);
        }
    }
}

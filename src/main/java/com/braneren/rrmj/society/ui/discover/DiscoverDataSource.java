/*
 * Paged data source for the discover feed. It gives LenientPageDataSource the fragment, its Volley
 * tag, the Gson element type ArrayList<DiscoverParcel> and the path "discovery/index"; the class
 * body adds nothing else.
 */
package com.braneren.rrmj.society.ui.discover;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.parcel.DiscoverParcel;
import com.braneren.rrmj.society.ui.base.LenientPageDataSource;

import java.util.ArrayList;

/**
 * 发现首页的分块列表（明星动态、话题），每页10块
 */
final class DiscoverDataSource extends LenientPageDataSource<DiscoverParcel> {
    DiscoverDataSource(DiscoverMainFragment fragment) {
        super(fragment, DiscoverMainFragment.VOLLEY_TAG_DISCOVERLIST, new TypeToken<ArrayList<DiscoverParcel>>() {
        }.getType(), "discovery/index");
    }
}

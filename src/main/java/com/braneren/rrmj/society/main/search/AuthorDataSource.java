/*
 * Loads author search results from search/uper as AuthorParcel lists through SearchDataSource,
 * under its own request tag.
 */
package com.braneren.rrmj.society.main.search;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.parcel.AuthorParcel;

import java.util.ArrayList;

/**
 * UP主的搜索结果
 */
final class AuthorDataSource extends SearchDataSource<AuthorParcel> {

    AuthorDataSource(UPSearchContentFragment fragment) {
        super(fragment, "search/uper", "UPSearchContentFragmentVOLLEY_TAG_ONE", new TypeToken<ArrayList<AuthorParcel>>() {
        }.getType());
    }
}

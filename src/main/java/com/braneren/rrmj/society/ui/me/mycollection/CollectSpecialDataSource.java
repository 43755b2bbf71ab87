/*
 * Loads favourite albums page by page from the subject collect-list path and copies each loaded
 * page into the fragment's mTempList.
 */
package com.braneren.rrmj.society.ui.me.mycollection;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.parcel.SubjectParcel;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏的合辑，每页10条；取到的行也记在页面的 mTempList 里，供全选使用
 */
final class CollectSpecialDataSource extends CollectDataSource<SubjectParcel> {
    final CollectSpecialFragment fragment;

    CollectSpecialDataSource(CollectSpecialFragment fragment) {
        // The anonymous TypeToken keeps the generic ArrayList<SubjectParcel> type for Gson.
        super(fragment, "CollectSpecialFragment.VOLLEY_TAG_GET_MY_MYVIDEO", new TypeToken<ArrayList<SubjectParcel>>() {
        }.getType(), "subject/collectList");
        this.fragment = fragment;
    }

    @Override
    void keep(int page, List<SubjectParcel> list) {
        // The list is assigned back because page 1 produces a new list and later pages append to
        // the existing one.
        fragment.mTempList = addPage(fragment.mTempList, page, list);
    }
}

/*
 * Search result source for subjects; the base class does the work, given the search/subject path,
 * a request tag and the SubjectParcel list type.
 */
package com.braneren.rrmj.society.main.search;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.parcel.SubjectParcel;

import java.util.ArrayList;

/**
 * 合辑的搜索结果
 */
final class SubjectSearchDataSource extends SearchDataSource<SubjectParcel> {

    SubjectSearchDataSource(SubjectSearchContentFragment fragment) {
        // The tag marks this fragment's requests in the request queue.
        super(fragment, "search/subject", "SubjectSearchContentFragmentVOLLEY_TAG_ONE", new TypeToken<ArrayList<SubjectParcel>>() {
        }.getType());
    }
}

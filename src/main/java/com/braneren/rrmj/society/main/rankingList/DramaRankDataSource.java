/*
 * Loads the drama ranking pages from season/rank as RecDramaParcel lists. It reuses
 * RankDataSource's paging and tags requests with the fragment's simple class name plus a suffix.
 */
package com.braneren.rrmj.society.main.rankingList;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.parcel.RecDramaParcel;

import java.util.ArrayList;

/**
 * 追剧排行，每页10条
 */
final class DramaRankDataSource extends RankDataSource<RecDramaParcel> {

    DramaRankDataSource(DramaRankFragment fragment) {
        super(fragment, "season/rank", DramaRankFragment.class.getSimpleName() + "_VOLLEY_TAG",
                new TypeToken<ArrayList<RecDramaParcel>>() {
                }.getType());
    }
}

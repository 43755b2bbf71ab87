/*
 * Search result source for videos: it only gives the base class the search/video path, a request
 * tag and the list type the results are parsed into.
 */
package com.braneren.rrmj.society.main.search;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.parcel.SuperVideoPracel;

import java.util.ArrayList;

/**
 * 视频的搜索结果
 */
final class SearchVideoDataSource extends SearchDataSource<SuperVideoPracel> {

    SearchVideoDataSource(VideoSearchContentFragment fragment) {
        // The anonymous TypeToken subclass keeps the generic element type, which Gson needs at
        // runtime to build the list.
        super(fragment, "search/video", "VideoSearchContentFragmentVOLLEY_TAG_ONE", new TypeToken<ArrayList<SuperVideoPracel>>() {
        }.getType());
    }
}

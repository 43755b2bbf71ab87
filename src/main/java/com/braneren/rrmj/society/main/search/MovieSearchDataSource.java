/*
 * Loads movie search results from search/movie as MovieSearchParcel lists, relying on
 * SearchDataSource for the keyword, paging and parsing.
 */
package com.braneren.rrmj.society.main.search;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.parcel.MovieSearchParcel;

import java.util.ArrayList;

/**
 * 影视的搜索结果
 */
final class MovieSearchDataSource extends SearchDataSource<MovieSearchParcel> {

    MovieSearchDataSource(MovieSearchContentFragment fragment) {
        super(fragment, "search/movie", "MovieSearchContentFragmentVOLLEY_TAG_ONE", new TypeToken<ArrayList<MovieSearchParcel>>() {
        }.getType());
    }
}

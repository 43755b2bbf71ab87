/*
 * Loads recommended UP hosts page by page from uper/recommendList as RecommendUp items, using a
 * tag of their own so these requests are kept apart from the subscription page's requests.
 */
package com.braneren.rrmj.society.ui.subscribe;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.parcel.RecommendUp;
import com.braneren.rrmj.society.ui.base.LenientPageDataSource;

import java.util.ArrayList;

/**
 * 推荐的UP主，每页10条
 */
final class RecommendDataSource extends LenientPageDataSource<RecommendUp> {
    RecommendDataSource(MySubscribeRecomFragment fragment) {
        super(fragment, "MySubscribeRecomFragmentVOLLEY_TAG_ONE", new TypeToken<ArrayList<RecommendUp>>() {
        }.getType(), "uper/recommendList");
    }
}

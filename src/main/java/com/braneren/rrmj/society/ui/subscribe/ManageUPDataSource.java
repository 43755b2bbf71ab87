/*
 * Loads the user's subscribed UP hosts page by page from uper/subscribeList as ZimuzuParcel items
 * under the tag VOLLEY_TAG_ONE, leaving the paging itself to LenientPageDataSource.
 */
package com.braneren.rrmj.society.ui.subscribe;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.parcel.ZimuzuParcel;
import com.braneren.rrmj.society.ui.base.LenientPageDataSource;

import java.util.ArrayList;

/**
 * 我订阅的UP主，每页10条
 */
final class ManageUPDataSource extends LenientPageDataSource<ZimuzuParcel> {
    ManageUPDataSource(ManageUPSubscribeFragment fragment) {
        super(fragment, "VOLLEY_TAG_ONE", new TypeToken<ArrayList<ZimuzuParcel>>() {
        }.getType(), "uper/subscribeList");
    }
}

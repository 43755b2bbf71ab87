/*
 * Handles taps on author search results. The item at the tapped position is looked up in the
 * fragment's adapter, and only an AuthorParcel opens the author's index screen with its id; any
 * other item, including null, is ignored.
 */
package com.braneren.rrmj.society.main.search;

import android.view.View;

import com.joanzapata.android.recycleview.BaseQuickAdapter;
import com.braneren.rrmj.society.parcel.AuthorParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点击一个UP主结果：打开UP主主页
 */
final class AuthorItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final UPSearchContentFragment fragment;

    AuthorItemClickListener(UPSearchContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Object item = fragment.mSearchApdater.getItem(position);
        if (item instanceof AuthorParcel) {
            ActivityUtils.goZiMuZuIndexActivity(fragment.mActivity, ((AuthorParcel) item).getId());
        }
    }
}

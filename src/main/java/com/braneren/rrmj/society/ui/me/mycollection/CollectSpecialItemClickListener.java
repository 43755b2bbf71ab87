package com.braneren.rrmj.society.ui.me.mycollection;

import android.view.View;
import android.widget.AdapterView;

import com.braneren.rrmj.society.parcel.SubjectParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点击收藏的合辑：编辑状态下勾选或取消勾选，否则打开合辑详情
 */
final class CollectSpecialItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Handles a tap on a favourite-album list item, choosing between ticking the row and opening
     * it based on the fragment adapter's editMode.
     */
    final CollectSpecialFragment fragment;

    CollectSpecialItemClickListener(CollectSpecialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires the adapter to hold SubjectParcel items.
        SubjectParcel subject = (SubjectParcel) parent.getAdapter().getItem(position);
        // A null item, such as a position with no data, is ignored.
        if (subject == null) {
            return;
        }
        // The edit state comes from the fragment's current adapter, not from a stored copy.
        if (fragment.mAdapter.editMode) {
            subject.setIsCheck(!subject.isCheck());
            // The list is redrawn so the changed check flag shows.
            fragment.mAdapter.notifyDataSetChanged();
        } else {
            // The album detail screen is started from the fragment's activity.
            ActivityUtils.goSubjectDetailListActivity(fragment.mActivity, subject.getId());
        }
    }
}

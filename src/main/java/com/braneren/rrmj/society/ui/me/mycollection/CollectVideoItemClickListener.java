package com.braneren.rrmj.society.ui.me.mycollection;

import android.view.View;
import android.widget.AdapterView;

import com.braneren.rrmj.society.parcel.HotVideoParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点击收藏的视频：编辑状态下勾选或取消勾选，否则打开视频详情
 */
final class CollectVideoItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Handles a tap on a favourite-video list item, choosing between ticking the row and opening
     * it based on the fragment adapter's editMode.
     */
    final CollectVideoFragment fragment;

    CollectVideoItemClickListener(CollectVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires the adapter to hold HotVideoParcel items.
        HotVideoParcel video = (HotVideoParcel) parent.getAdapter().getItem(position);
        // A null item is ignored, so the tap does nothing.
        if (video == null) {
            return;
        }
        // The edit state is read at tap time from the fragment's adapter.
        if (fragment.mAdapter.editMode) {
            video.setIsCheck(!video.isCheck());
            // The list is redrawn so the checkbox shows the new flag.
            fragment.mAdapter.notifyDataSetChanged();
        } else {
            // Outside edit mode, the video detail screen is opened by the video's id.
            ActivityUtils.goVideoDetail(fragment.mActivity, video.getId());
        }
    }
}

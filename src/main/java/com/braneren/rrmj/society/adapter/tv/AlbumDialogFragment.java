/*
 * Reuses SegmentDialogFragment's list dialog with its own title and adds an album id to the
 * arguments, which openVideo passes along when a listed video is opened.
 */
package com.braneren.rrmj.society.adapter.tv;

import com.braneren.rrmj.society.parcel.CategoryIndexListParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

import java.util.List;

/**
 * 视频详情里的专辑全部视频: 同合辑的对话框, 打开的视频带上专辑 id
 */
public class AlbumDialogFragment extends SegmentDialogFragment {

    public static AlbumDialogFragment newInstance(long videoId, List<CategoryIndexListParcel> videos, long albumId) {
        AlbumDialogFragment fragment = withArgs(new AlbumDialogFragment(), videoId, videos);
        // Added after withArgs has built the bundle, so it lives in the same arguments and
        // survives fragment re-creation.
        fragment.getArguments().putLong("albumId", albumId);
        return fragment;
    }

    @Override
    String title() {
        return "专辑";
    }

    @Override
    void openVideo(long videoId) {
        long albumId = getArguments().getLong("albumId");
        ActivityUtils.goVideoDetailFormAlbum(getActivity(), videoId, false, albumId);
    }
}

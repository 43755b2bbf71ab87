/*
 * Builds an AlertDialog list of videos from its arguments. withArgs stores the playing video id
 * and the video list, and onCreateDialog turns them into titles. A tap goes through open, which
 * dismisses and then calls openVideo. Subclasses such as AlbumDialogFragment change the dialog by
 * overriding title and openVideo, and they reuse withArgs to build their arguments.
 */
package com.braneren.rrmj.society.adapter.tv;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;

import com.braneren.rrmj.society.parcel.CategoryIndexListParcel;
import com.braneren.rrmj.society.parcel.SubjectViewParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频详情里的合辑全部视频: 列出标题, 正在播放的标出来, 点一个打开该视频(AlbumDialogFragment 是专辑的)
 */
public class SegmentDialogFragment extends DialogFragment {

    public interface OnSegmentDialogItemClickListener {
        void onclick(SubjectViewParcel subjectViewParcel);
    }

    private OnSegmentDialogItemClickListener cnListener;

    public static SegmentDialogFragment newInstance(long videoId, List<CategoryIndexListParcel> videos) {
        return withArgs(new SegmentDialogFragment(), videoId, videos);
    }

    /**
     * Generic in the fragment type so a subclass gets its own type back; the list is copied into
     * an ArrayList as the Bundle call requires.
     */
    static <T extends SegmentDialogFragment> T withArgs(T fragment, long videoId, List<CategoryIndexListParcel> videos) {
        Bundle args = new Bundle();
        args.putLong("key_long", videoId);
        args.putParcelableArrayList("key_parcel_list", new ArrayList<>(videos));
        fragment.setArguments(args);
        return fragment;
    }

    public void setCnListener(OnSegmentDialogItemClickListener listener) {
        cnListener = listener;
    }

    public void show(FragmentManager manager) {
        // The tag is the runtime class name, so a SegmentDialogFragment and an AlbumDialogFragment
        // get different tags.
        show(manager, getClass().getSimpleName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final long playingId = getArguments().getLong("key_long");
        final List<CategoryIndexListParcel> videos = getArguments().getParcelableArrayList("key_parcel_list");
        String[] titles = new String[videos.size()];
        for (int i = 0; i < videos.size(); i++) {
            // The playing video gets a ▶ prefix, e.g. while id 7 plays, its title A shows as "▶
            // A".
            titles[i] = (videos.get(i).getId() == playingId ? "▶ " : "") + videos.get(i).getTitle();
        }
        return new AlertDialog.Builder(getActivity()).setTitle(title()).setItems(titles, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                open(videos.get(which), playingId);
            }
        }).create();
    }

    private void open(CategoryIndexListParcel video, long playingId) {
        dismiss();
        // Tapping the video already playing only closes the dialog.
        if (video.getId() != playingId) {
            openVideo(video.getId());
        }
    }

    /** 对话框标题 */
    String title() {
        return "合辑";
    }

    /** 打开点中的视频 */
    void openVideo(long videoId) {
        ActivityUtils.goVideoDetail(getActivity(), videoId);
    }

}

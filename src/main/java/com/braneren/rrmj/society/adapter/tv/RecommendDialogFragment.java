/*
 * Shows recommendations as a titled list in an AlertDialog built from the fragment arguments, so
 * the list survives fragment re-creation, while the click listener lives in a plain field. After
 * dismissing, a tap is passed to cnListener if one was set.
 */
package com.braneren.rrmj.society.adapter.tv;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.braneren.rrmj.society.parcel.RecommentViewParcel;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频详情的全部推荐: 列出标题, 点一个交给OnRecommendDialogItemClickListener
 */
public class RecommendDialogFragment extends DialogFragment {

    public interface OnRecommendDialogItemClickListener {
        void onclick(RecommentViewParcel recommentViewParcel);
    }

    private static final String TAG = "RecommendDialogFragment";

    private OnRecommendDialogItemClickListener cnListener;

    public static RecommendDialogFragment newInstance(long videoId, List<RecommentViewParcel> list) {
        RecommendDialogFragment fragment = new RecommendDialogFragment();
        Bundle args = new Bundle();
        args.putLong("key_long", videoId);
        // Copied into an ArrayList because putParcelableArrayList takes only that type.
        args.putParcelableArrayList("key_parcel_list", new ArrayList<>(list));
        fragment.setArguments(args);
        return fragment;
    }

    public void setCnListener(OnRecommendDialogItemClickListener listener) {
        // Not saved in the arguments, so after the system re-creates the fragment it is null until
        // set again, and taps then only dismiss.
        cnListener = listener;
    }

    public void show(FragmentManager manager) {
        show(manager, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final List<RecommentViewParcel> list = getArguments().getParcelableArrayList("key_parcel_list");
        // Titles are built in list order, so the tapped index which maps straight back to list.
        String[] titles = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            titles[i] = list.get(i).getTitle();
        }
        return new AlertDialog.Builder(getActivity()).setTitle("相关推荐").setItems(titles, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
                if (cnListener != null) {
                    cnListener.onclick(list.get(which));
                }
            }
        }).create();
    }

}

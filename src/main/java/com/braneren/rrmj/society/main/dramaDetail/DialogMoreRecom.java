/*
 * Shows related recommendations in a full-width dialog anchored to the bottom of the screen, using
 * a vertical RecyclerView with TVDetailGuessLikeAdapter. onCreate reads the arguments: the parcel
 * list under "key_parcel_list" and a long under "key_long" into playId. onCreateDialog builds the
 * Dialog from the held activity, finds its views through initVeiw and fills the adapter with the
 * list. The back button dismisses it.
 */
package com.braneren.rrmj.society.main.dramaDetail;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.joanzapata.android.recycleview.QuickListAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.tv.TVDetailGuessLikeAdapter;
import com.braneren.rrmj.society.common.ActivityCallback;
import com.braneren.rrmj.society.parcel.RecommentViewParcel;

import java.lang.ref.WeakReference;
import java.util.List;

public class DialogMoreRecom extends DialogFragment implements android.view.View.OnClickListener, ActivityCallback {

    private static final String TAG = DialogMoreRecom.class.getSimpleName();
    private Dialog dialog;
    private ImageButton ibtnBack;
    private TextView tvHeaderTitle;
    private RecyclerView rvContent;
    private long playId = 0;
    private List<RecommentViewParcel> recommentViewParcelList;
    /**
     * A weak reference does not keep the activity from being collected; it is taken in onCreate
     * and read in onCreateDialog.
     */
    private WeakReference<Activity> mActivityReference;

    private QuickListAdapter<RecommentViewParcel> seasonAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityReference = new WeakReference<Activity>(getActivity());
        // Without arguments the list stays null and playId stays 0.
        if (getArguments() != null) {
            recommentViewParcelList = getArguments().getParcelableArrayList("key_parcel_list");
            playId = getArguments().getLong("key_long");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = mActivityReference.get();
        if (activity == null) {
            // When the activity is no longer reachable, no dialog is built.
            return null;
        }
        dialog = new Dialog(activity, R.style.Dialog_style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置它的ContentView
        dialog.setContentView(R.layout.activity_more_recom);
        dialog.setCanceledOnTouchOutside(true);
        // Must run after setContentView, because initVeiw looks views up in the dialog's content,
        // and before rvContent is used below.
        initVeiw();
        Window window = dialog.getWindow();
        //设置dialog对齐方式
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Bottom gravity with MATCH_PARENT width makes the dialog a full-width panel along the
        // bottom edge.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(linearLayoutManager);
        seasonAdapter = new TVDetailGuessLikeAdapter(activity);
        rvContent.setAdapter(seasonAdapter);
        // Loads the list read from the arguments in onCreate into the adapter.
        seasonAdapter.replaceAll(recommentViewParcelList);
        return dialog;
    }

    private void initVeiw() {
        // Views are found on the dialog itself, since this fragment builds no view of its own.
        ibtnBack = (ImageButton) dialog.findViewById(R.id.ibtn_back);
        ibtnBack.setOnClickListener(this);
        tvHeaderTitle = (TextView) dialog.findViewById(R.id.tv_header_title);
        tvHeaderTitle.setText("相关推荐");
        rvContent = (RecyclerView) dialog.findViewById(R.id.rv_content);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.ibtn_back:
                dismiss();
                break;
            default:
                break;
        }
    }
}

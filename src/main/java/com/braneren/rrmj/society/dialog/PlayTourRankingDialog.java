/*
 * Shows a bottom-anchored dialog with a pull-to-refresh list of ranking entries for one video.
 * onCreateDialog builds the window and calls initVeiw, which wires an MVC swipe-refresh helper to
 * the data source and adapter. onResume then triggers a load each time the fragment resumes.
 * setVideoId must be called before the dialog is shown, because the height it stores is read while
 * the views are built. dismiss and onDestroy both tear down the helper and cancel pending Volley
 * requests under this dialog's tag.
 */
package com.braneren.rrmj.society.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.joanzapata.android.QuickListAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.adapter.tv.PlayTourRankingAdapter;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.parcel.PlayTourRankingParcel;
import com.braneren.rrmj.society.util.DisplayUtils;

import java.util.List;

public class PlayTourRankingDialog extends DialogFragment implements View.OnClickListener {
    private static final String TAG = "PlayTourRankingDialog";
    /**
     * Package-visible and stays 0 until setVideoId is called.
     */
    long mVideoId = 0;
    QuickListAdapter<PlayTourRankingParcel> mAdapter;
    private Dialog dialog;
    private SwipeRefreshLayout srl_refresh;//下拉刷新
    private ListView rv_content;//排行列表
    private com.shizhefei.mvc.MVCHelper<List<PlayTourRankingParcel>> mMVCHelper;
    /**
     * Built by a field initializer with a reference to this fragment, so it already exists when
     * initVeiw hands it to the helper.
     */
    public DataSource<List<PlayTourRankingParcel>> mDataSource = new PlayTourDataSource(this);
    private ImageButton ibtnClose;//关闭
    private LinearLayout rlyt_root;//整体根布局
    /**
     * Added to 50dp converted to pixels in initVeiw. If setVideoId is never called it stays 0, and
     * the root is only 50dp tall.
     */
    private int height;

    public PlayTourRankingDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no activity the method returns before any view exists, so mMVCHelper stays null.
        // The null checks in onResume, dismiss and onDestroy depend on this.
        if (getActivity() == null) {
            return null;
        }
        dialog = new Dialog(getActivity(), R.style.Dialog_style);
        // 不显示标题栏
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_rank);
        dialog.setCanceledOnTouchOutside(true);
        initVeiw();
        // The window attributes are changed after the content view is set, so the dialog sits at
        // the screen bottom and spans the full width.
        final Window window = dialog.getWindow();
        final WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        return dialog;
    }

    private void initVeiw() {
        rlyt_root = (LinearLayout) dialog.findViewById(R.id.rlyt_root);
        // For example, height 600 with dip2px(50) returning 100.0 at density 2 gives a root 700
        // pixels tall. The cast truncates any fractional part of the dip2px result.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height + (int) DisplayUtils.dip2px(getActivity(), 50F));
        rlyt_root.setLayoutParams(layoutParams);
        srl_refresh = (SwipeRefreshLayout) dialog.findViewById(R.id.srl_refresh);
        // The same color is passed four times, so the refresh spinner shows one color throughout.
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        rv_content = (ListView) dialog.findViewById(R.id.rv_content);
        ibtnClose = (ImageButton) dialog.findViewById(R.id.ibtn_close);
        ibtnClose.setOnClickListener(this);
        rv_content.setOnItemClickListener(mOnItemClickListener);
        mAdapter = new PlayTourRankingAdapter(getActivity());
        // The helper drives loading. It needs both the data source and the adapter set before
        // refresh() is first called in onResume.
        mMVCHelper = new com.shizhefei.mvc.MVCSwipeRefreshHelper<>(srl_refresh);
        mMVCHelper.setDataSource(mDataSource);
        mMVCHelper.setAdapter(mAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, not only the first, so the list reloads whenever the dialog
        // returns to the foreground.
        if (mMVCHelper != null) {
            mMVCHelper.refresh();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mMVCHelper != null) {
            mMVCHelper.destory();
        }
        // The cancel tag must equal the tag the ranking requests are queued with, or they keep
        // running after the dialog closes.
        CApplication.getInstance().cancelPendingRequests((Object) "PlayTourRankingDialogVOLLEY_TAG_ONE");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMVCHelper != null) {
            mMVCHelper.destory();
        }
        CApplication.getInstance().cancelPendingRequests((Object) "PlayTourRankingDialogVOLLEY_TAG_ONE");
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }

    /**
     * Returns this, so the call can be chained straight into show().
     */
    public PlayTourRankingDialog setVideoId(long videoId, int height) {
        mVideoId = videoId;
        this.height = height;
        return this;
    }

    /**
     * Created at construction, before onCreateDialog attaches it to the list.
     */
    private AdapterView.OnItemClickListener mOnItemClickListener = new PlayTourItemClickListener(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_close:
                dismiss();
                break;
            default:

                break;
        }
    }

}

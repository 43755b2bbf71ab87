/*
 * Shows a bottom-anchored dialog listing recommended videos, reusing the ranking dialog's layout
 * and sizing. setSubjectVideos stores a list and a height, and it must be called before the dialog
 * is shown because both are read in initVeiw. initVeiw connects a swipe-refresh MVC helper to a
 * RecommendDataSource built with this fragment and to the inner RecommendListAdapter. The adapter
 * binds each row's cover, title, play count, duration and click handler. dismiss and onDestroy
 * both destroy the helper.
 */
package com.braneren.rrmj.society.dialog;

import android.app.Activity;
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
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.joanzapata.android.QuickListAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.RecommentViewParcel;
import com.braneren.rrmj.society.statslibrary2.RecommendStatsHelper;
import com.braneren.rrmj.society.statslibrary2.StatsManager;
import com.braneren.rrmj.society.util.DisplayUtils;
import com.braneren.rrmj.society.util.FileSizeUtils;
import com.braneren.rrmj.society.util.ImageLoadUtils2;
import com.braneren.rrmj.society.util.Tools;

import java.util.List;

public class RecommendListDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Created at construction with this fragment and later handed to the helper, which requests
     * the list from it.
     */
    public com.shizhefei.mvc.IAsyncDataSource<List<RecommentViewParcel>> mDataSource = new RecommendDataSource(this);
    /**
     * Set by setSubjectVideos. Within this class only its nullness is read, to decide the header
     * text.
     */
    List<RecommentViewParcel> recommentList;
    ListView rv_content;//播放推荐列表
    private Dialog dialog;
    private SwipeRefreshLayout srl_refresh;//下拉刷新
    private QuickListAdapter<RecommentViewParcel> mAdapter;
    private com.shizhefei.mvc.MVCHelper<List<RecommentViewParcel>> mMVCHelper;
    private ImageButton ibtnClose;//关闭
    private LinearLayout rlyt_root;//整体根布局
    private TextView tv_text1;
    /**
     * Added to 50dp converted to pixels for the root height. It stays 0 if setSubjectVideos is
     * never called.
     */
    private int height;

    public RecommendListDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle VideoFragmentSavedInstanceState) {
        // Returns before any view is created, which leaves mMVCHelper null.
        if (getActivity() == null) {
            return null;
        }
        dialog = new Dialog(getActivity(), R.style.Dialog_style);
        // 不显示标题栏
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Uses the ranking dialog's layout, so the view ids looked up in initVeiw are the same
        // ones.
        dialog.setContentView(R.layout.layout_dialog_rank);
        dialog.setCanceledOnTouchOutside(true);
        initVeiw();
        final Window window = dialog.getWindow();
        final WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        return dialog;
    }

    private void initVeiw() {
        rlyt_root = (LinearLayout) dialog.findViewById(R.id.rlyt_root);
        // For example, height 400 with dip2px(50) returning 150.0 at density 3 gives a root 550
        // pixels tall.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height + (int) DisplayUtils.dip2px(getActivity(), 50F));
        rlyt_root.setLayoutParams(layoutParams);
        srl_refresh = (SwipeRefreshLayout) dialog.findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        rv_content = (ListView) dialog.findViewById(R.id.rv_content);
        ibtnClose = (ImageButton) dialog.findViewById(R.id.ibtn_close);
        tv_text1 = (TextView) dialog.findViewById(R.id.tv_text1);
        // With no list passed, the header keeps whatever text the layout defines.
        if (recommentList != null)
            tv_text1.setText("相关推荐");
        ibtnClose.setOnClickListener(this);
        // The adapter is an inner class, so it holds a reference to this fragment.
        mAdapter = new RecommendListAdapter(getActivity());
        mMVCHelper = new com.shizhefei.mvc.MVCSwipeRefreshHelper<>(srl_refresh);
        mMVCHelper.setDataSource(mDataSource);
        mMVCHelper.setAdapter(mAdapter);
        // Unlike the ranking dialog, refresh() runs once here at creation and not again
        // in onResume.
        mMVCHelper.refresh();
    }

    /**
     * Must be called before show, since both values are read during onCreateDialog. Returns this
     * so the calls can be chained.
     */
    public RecommendListDialog setSubjectVideos(List<RecommentViewParcel> recommentList, int height) {
        this.recommentList = recommentList;
        this.height = height;
        return this;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // mMVCHelper is null when onCreateDialog returned early. destory() is called from both dismiss
        // and onDestroy.
        if (mMVCHelper != null) {
            mMVCHelper.destory();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMVCHelper != null) {
            mMVCHelper.destory();
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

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

    /**
     * Binds rows of item_subject_list_layout. It obtains a stats helper from StatsManager at
     * construction.
     */
    class RecommendListAdapter extends QuickListAdapter<RecommentViewParcel> {
        private String tag = RecommendListAdapter.class.getSimpleName();
        private Activity activity;
        private RecommendStatsHelper statsTracker;

        public RecommendListAdapter(Activity context) {
            super(context, R.layout.item_subject_list_layout);
            // init() runs on every adapter construction, before getStatsHelper is called.
            StatsManager.init();
            statsTracker = StatsManager.getStatsHelper();
            activity = context;
        }

        /**
         * 在这里实现item绑定的数据
         */
        @Override
        protected void convert(com.joanzapata.android.BaseAdapterHelper helper, RecommentViewParcel item) {
            RecommentViewParcel recommentViewParcel = item;
            // Both views are hidden on every bind because rows are recycled and may have been
            // shown before.
            helper.setVisible(R.id.tv_playing, false);
            helper.setVisible(R.id.iv_shadow, false);
            SimpleDraweeView image = (SimpleDraweeView) helper.getView(R.id.iv_item_show_image);
            // The cover is loaded into the drawee with a horizontal placeholder, using the fixed
            // size arguments given.
            ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(context, recommentViewParcel.getCover(), image, 135, 75);
            helper.setText(R.id.tv_title, recommentViewParcel.getTitle());
            // viewCount is a string parsed as a double. Null or other text leaves the play count
            // empty. For example, "12345" becomes 12345.0 before formatting.
            try {
                helper.setText(R.id.tv_play_count, FileSizeUtils.formatNumber(Double.parseDouble(recommentViewParcel.getViewCount())) + "次播放");
            } catch (Exception e) {
                helper.setText(R.id.tv_play_count, "");
            }
            // The duration is formatted by Tools.generateTime into the view whose id is
            // tv_comment_count.
            Tools.generateTime(recommentViewParcel.getDuration(), helper.getView(R.id.tv_comment_count));
            // Each bind creates a new listener holding this adapter and the row's item, so a tap
            // acts on the item currently shown.
            helper.setOnClickListener(R.id.relative_content, new RecommendItemClickListener(this, recommentViewParcel));
        }

        @Override
        public final void convert(int position, com.joanzapata.android.BaseAdapterHelper helper, RecommentViewParcel item) {
            super.convert(position, helper, item);
            try {
                getDataList().size();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

}

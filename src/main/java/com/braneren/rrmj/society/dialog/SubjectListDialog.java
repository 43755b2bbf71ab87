/*
 * Shows a dialog pinned to the bottom of the screen that lists the videos of one series and marks
 * the entry at indexSubject as the one playing. The caller sets it up with the chained setters
 * before showing it. onCreateDialog builds the window and then calls initVeiw, which reads height,
 * subjectVideos and indexSubject. Those values must therefore be set before the dialog is created.
 * initVeiw hands an adapter and mDataSource to a swipe-refresh MVC helper, which loads the rows.
 * Dismissing or destroying the fragment releases that helper.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.joanzapata.android.QuickListAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.CategoryIndexListParcel;
import com.braneren.rrmj.society.util.DisplayUtils;
import com.braneren.rrmj.society.util.FileSizeUtils;
import com.braneren.rrmj.society.util.ImageLoadUtils2;
import com.braneren.rrmj.society.util.Tools;

import java.util.List;

public class SubjectListDialog extends DialogFragment implements View.OnClickListener {
    private LinearLayout rlyt_root;
    private SwipeRefreshLayout srl_refresh;
    ListView rv_content;
    private TextView tv_text1;
    private ImageButton ibtnClose;
    private Dialog dialog;


    boolean isFormAlbum;
    long albumId;
    long preVideoId;

    private int indexSubject = 0;
    private int height;

    List<CategoryIndexListParcel> subjectVideos;


    private QuickListAdapter<CategoryIndexListParcel> mAdapter;
    private com.shizhefei.mvc.MVCHelper<List<CategoryIndexListParcel>> mMVCHelper;
    /**
     * The data source is built when the field is initialised and receives this dialog instance.
     */
    public com.shizhefei.mvc.IAsyncDataSource<List<CategoryIndexListParcel>> mDataSource = new SubjectListDataSource(this);


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // When the fragment is not attached to an activity, no dialog is built and null is
        // returned.
        if (getActivity() == null) return null;

        dialog = new Dialog(getActivity(), R.style.Dialog_style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_rank);
        dialog.setCanceledOnTouchOutside(true);
        // Has to run after setContentView, because every view lookup in initVeiw goes through the
        // dialog's content.
        initVeiw();
        //设置window属性
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;   //设置对话框置底显示
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        return dialog;
    }


    private void initVeiw() {
        rlyt_root = (LinearLayout) dialog.findViewById(R.id.rlyt_root);
        // The root height is the caller's height plus a 50 dp strip converted to pixels. If
        // setSubjectVideos was never called, height is 0 and only the strip remains.
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height + (int) DisplayUtils.dip2px(getActivity(), 50));
        rlyt_root.setLayoutParams(param);
        srl_refresh = (SwipeRefreshLayout) dialog.findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(
                R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff);
        rv_content = (ListView) dialog.findViewById(R.id.rv_content);
        ibtnClose = (ImageButton) dialog.findViewById(R.id.ibtn_close);
        tv_text1 = (TextView) dialog.findViewById(R.id.tv_text1);

        // With a null list the count label keeps whatever text the layout gives it.
        if (subjectVideos != null) {
            tv_text1.setText("该系列" + subjectVideos.size() + "个视频");
        }

        ibtnClose.setOnClickListener(this);
        mAdapter = new SubjectListAdapter(getActivity());
        // The helper drives the SwipeRefreshLayout, and refresh asks mDataSource for the list that
        // fills mAdapter.
        mMVCHelper = new com.shizhefei.mvc.MVCSwipeRefreshHelper<>(srl_refresh);
        mMVCHelper.setDataSource(mDataSource);
        mMVCHelper.setAdapter(mAdapter);
        mMVCHelper.refresh();
        // 滚动到当前条目
        rv_content.setSelectionFromTop(indexSubject, 0);
    }

    /**
     * Returns this so calls can be chained, and it must be called before the dialog is created for
     * height and indexSubject to take effect.
     */
    public SubjectListDialog setSubjectVideos(List<CategoryIndexListParcel> subjectVideos, int indexSubject, int height) {
        this.subjectVideos = subjectVideos;
        this.indexSubject = indexSubject;
        this.height = height;
        return this;
    }

    /**
     * Stores the album flag and id and returns this for chaining. Nothing else in this class reads
     * them.
     */
    public SubjectListDialog setIsFormAlbum(boolean isFormAlbum, long albumId) {
        this.isFormAlbum = isFormAlbum;
        this.albumId = albumId;
        return this;
    }

    public SubjectListDialog setPreVideoId(long preVideoId) {
        this.preVideoId = preVideoId;
        return this;
    }

    public long getPreVideoId() {
        return preVideoId;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Binds one series entry per row; the row whose position equals the dialog's indexSubject is
     * drawn as the current one.
     */
    final class SubjectListAdapter extends QuickListAdapter<CategoryIndexListParcel> {
        private Activity activity;

        public SubjectListAdapter(Activity activity) {
            super(activity, R.layout.item_subject_list_layout);
            this.activity = activity;
        }

        @Override
        protected final void convert(com.joanzapata.android.BaseAdapterHelper holder, CategoryIndexListParcel item) {
            TextView tv_playing = holder.getView(R.id.tv_playing);
            ImageView iv_shadow = holder.getView(R.id.iv_shadow);
            // Both branches set visibility explicitly, since a reused row view may still show the
            // playing marker from an earlier position.
            if (holder.getPosition() == indexSubject) {
                tv_playing.setVisibility(View.VISIBLE);
                iv_shadow.setVisibility(View.VISIBLE);
            } else {
                tv_playing.setVisibility(View.GONE);
                iv_shadow.setVisibility(View.GONE);
            }
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) holder.getView(R.id.iv_item_show_image);
            ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(context, item.getCover(), simpleDraweeView, 135, 75);
            holder.setText(R.id.tv_title, item.getTitle());
            // viewCount is a string parsed as a double, so a null value throws
            // NullPointerException and non-numeric text throws NumberFormatException while the row
            // is bound.
            holder.setText(R.id.tv_play_count, FileSizeUtils.formatNumber(Double.parseDouble(item.getViewCount())) + "次播放");
            TextView tv_comment_count = holder.getView(R.id.tv_comment_count);
            Tools.generateTime(item.getDuration(), tv_comment_count);
            // Each row gets its own click listener built from this adapter and the row's item.
            holder.setOnClickListener(R.id.relative_content, new SubjectItemClickListener(this, item));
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
    public void dismiss() {
        // onDestroy calls destory() as well, so a normal close reaches it on both paths.
        super.dismiss();

        // The null check covers a dismiss that arrives before initVeiw has created the helper.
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
    public void onClick(View v) {
        // Only the close button is handled; any other clicked id does nothing.
        switch (v.getId()) {
            case R.id.ibtn_close:
                dismiss();
                break;
        }
    }
}

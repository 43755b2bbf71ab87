/*
 * A RecyclerView adapter that lists the finished episode downloads of one season, all in a single
 * row type rendered by the inner OneSeasonHolder. The inEditMode flag controls whether each row's
 * checkbox is visible. setInEditMode and allDataIsCheck only change state, so the owner has to
 * call notifyDataSetChanged afterwards. For each task the holder binds the thumbnail, a display
 * name with an episode suffix and the size of the task's local directory, and it hides the
 * progress bar, the type label, the size label and the right-hand button.
 */
package com.braneren.rrmj.society.ui.me.mydownload;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterExtraListener;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterExtraProvider;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterTypeRender;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.adapter.recyclerview.extra.ExtraTypeRender;
import com.braneren.rrmj.society.download.DownloadDbHelper;
import com.braneren.rrmj.society.download.DownloadTaskModle;
import com.braneren.rrmj.society.util.FileSizeUtils;
import com.braneren.rrmj.society.util.ImageLoadUtils2;

import java.io.File;
import java.util.List;

/**
 * 一些下载过的剧集
 */
public class OneSeasonAdapter extends BaseRecyclerViewAdapter<DownloadTaskModle> {
    private static final String TAG = OneSeasonAdapter.class.getSimpleName();
    private boolean inEditMode = false;
    private View.OnClickListener taskActionOnClickListener;

    /**
     * The header and footer providers and the extra listener are passed straight to the base
     * adapter; taskActionOnClickListener is attached to every row's right-hand button when the
     * holder is created.
     */
    public OneSeasonAdapter(Context context, List<DownloadTaskModle> modles, AdapterExtraProvider headerProvider, AdapterExtraProvider footerProvider, AdapterExtraListener extraListener, View.OnClickListener taskActionOnClickListener) {
        super(context, modles, headerProvider, footerProvider, extraListener);
        this.taskActionOnClickListener = taskActionOnClickListener;
    }

    public void setInEditMode(boolean inEditMode) {
        this.inEditMode = inEditMode;
    }

    /**
     * The count is exactly the number of tasks, so any header or footer extras are left out of
     * this figure.
     */
    @Override public int getItemCountExcludeExtraView() {
        return getData().size();
    }

    @Override public AdapterTypeRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup viewGroup, int typeId) {
        return new OneSeasonHolder(context, viewGroup, this);
    }

    /**
     * Every position returns type 0, so one OneSeasonHolder layout serves all rows.
     */
    @Override public int getItemViewTypeExcludeExtraView(int position) {
        return 0;
    }

    /**
     * Sets the same checked flag on every task without refreshing the view; it does nothing when
     * the data is null.
     */
    public void allDataIsCheck(boolean flag) {
        if (getData() != null) {
            for (DownloadTaskModle modle : getData()) {
                modle.setChecked(flag);
            }
        }
    }

    final class OneSeasonHolder extends ExtraTypeRender<DownloadTaskModle> {
        public OneSeasonHolder(Context context, ViewGroup viewGroup, BaseRecyclerViewAdapter baseRecyclerViewAdapter) {
            super(context, R.layout.item_listview_user_info_download, viewGroup, baseRecyclerViewAdapter);
        }

        @Override
        public final void initListener() {
            super.initListener();
            // The listener is attached once per holder rather than on every bind; the tag set in
            // bindData carries the task currently shown in the row.
            holder.obtainView(R.id.ibtn_dl_right, ImageButton.class).setOnClickListener(taskActionOnClickListener);
        }

        @Override
        public final void bindData(int position) {
            final DownloadTaskModle task = OneSeasonAdapter.this.getData().get(position);
            holder.obtainView(R.id.ckbox, CheckBox.class).setVisibility(inEditMode ? View.VISIBLE : View.GONE);
            // A new listener is built on every bind with the current task and position, so a
            // recycled row acts on the task it now shows.
            holder.obtainView(R.id.ckbox, CheckBox.class).setOnClickListener(new ItemCheckClickListener(this, task, position));
            holder.obtainView(R.id.ckbox, CheckBox.class).setChecked(task.isChecked());
            SimpleDraweeView head = holder.obtainView(R.id.iv_dl_head, SimpleDraweeView.class);
            ImageLoadUtils2.showThumb(head, task.getHeadurl(), context, 125, 80);
            // For example, episode 3 gives the suffix " 第3集".
            String index = " 第" + task.getEpisode() + "集";
            String name = task.getName();
            // A name of exactly 8 characters that contains a space is kept whole; every other name
            // is shortened with DownloadDbHelper.abbreviate at length 6 before the suffix is
            // added.
            if (name.length() == 8) {
                if (name.indexOf(' ') != -1) {
                    name = task.getName() + index;
                } else {
                    name = DownloadDbHelper.abbreviate(task.getName(), 6) + index;
                }
            } else {
                name = DownloadDbHelper.abbreviate(task.getName(), 6) + index;
            }
            holder.obtainView(R.id.tv_dl_name, TextView.class).setText(name);
            holder.obtainView(R.id.tv_dl_size, TextView.class).setVisibility(View.GONE);
            holder.obtainView(R.id.ibtn_dl_right, ImageButton.class).setVisibility(View.GONE);
            holder.obtainView(R.id.progressBar, ProgressBar.class).setVisibility(View.GONE);
            holder.obtainView(R.id.tv_dl_type, TextView.class).setVisibility(View.GONE);
            holder.obtainView(R.id.tv_video_size, TextView.class).setVisibility(View.VISIBLE);
            // Whatever getDirSize returns for the local directory is floored, and because
            // Math.floor returns a double, 152.7 is shown as "视频大小：152.0M".
            double videoSize = FileSizeUtils.getDirSize(new File(task.getLocalPath()));
            holder.obtainView(R.id.tv_video_size, TextView.class).setText("视频大小：" + Math.floor(videoSize) + "M");
            // Links the task to this row's holder, and the button tag below links it back, so
            // either one can be reached from the other.
            task.setHolder(holder);
            holder.obtainView(R.id.ibtn_dl_right, ImageButton.class).setTag(task);
        }
    }
}

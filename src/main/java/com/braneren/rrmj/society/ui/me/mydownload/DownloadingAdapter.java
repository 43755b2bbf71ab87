/*
 * Lists in-progress downloads, one row per task. Each bound row is stored back on its task with
 * setHolder, so the setHolderStatus methods can later update that row's icon, status text and
 * progress without a full rebind. releaseHolder and releaseAllHolder drop those stored references.
 * The action button's clicks go to a listener the caller supplies, and that listener can find the
 * task through the button's tag.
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
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterExtraListener;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterExtraProvider;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterTypeRender;
import com.braneren.rrmj.society.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewTypeHolder;
import com.braneren.rrmj.society.adapter.recyclerview.extra.ExtraTypeRender;
import com.braneren.rrmj.society.download.DownloadDbHelper;
import com.braneren.rrmj.society.download.DownloadTaskModle;
import com.braneren.rrmj.society.util.ImageLoadUtils2;

import java.util.List;

public class DownloadingAdapter extends BaseRecyclerViewAdapter<DownloadTaskModle> {
    private static final String TAG = DownloadingAdapter.class.getSimpleName();
    /**
     * Shared by every row; attached to each action button in initListener.
     */
    private View.OnClickListener taskActionOnClickListener;

    public DownloadingAdapter(Context context, List<DownloadTaskModle> objects, AdapterExtraProvider headerViewProvider
            , AdapterExtraProvider footerViewProvider, AdapterExtraListener adapterExtraListener, View.OnClickListener taskActionOnClickListener) {
        super(context, objects, headerViewProvider, footerViewProvider, adapterExtraListener);
        this.taskActionOnClickListener = taskActionOnClickListener;
    }

    /**
     * Read in bindData to show or hide each row's check box.
     */
    private boolean inEditMode = false;

    public void setInEditMode(boolean isInEdit) {
        inEditMode = isInEdit;
    }

    @Override
    public int getItemCountExcludeExtraView() {
        // Counts only data rows; extras are handled by the base adapter.
        return getData().size();
    }

    @Override
    public AdapterTypeRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent, int viewType) {
        return new DownloadingViewHolder(context, parent, this);
    }

    @Override
    public int getItemViewTypeExcludeExtraView(int dataPosition) {
        return 0;
    }

    final class DownloadingViewHolder extends ExtraTypeRender<DownloadTaskModle> {
        public DownloadingViewHolder(Context context, ViewGroup parent, BaseRecyclerViewAdapter adapter) {
            super(context, R.layout.item_listview_user_info_download, parent, adapter);
        }

        @Override
        public final void initListener() {
            super.initListener();
            // Attached once per holder; the task it applies to comes from the button tag set in
            // bindData.
            holder.obtainView(R.id.ibtn_dl_right, ImageButton.class).setOnClickListener(taskActionOnClickListener);
        }

        @Override
        public final void bindData(int position) {
            DownloadTaskModle entity = getData().get(position);
            // The row is kept out of recycling, so the holder saved on the entity is not rebound
            // to another task while status updates still target it.
            holder.setIsRecyclable(false);
            entity.setHolder(holder);
            holder.obtainView(R.id.ibtn_dl_right, ImageButton.class).setTag(entity);
            holder.obtainView(R.id.ckbox, CheckBox.class).setVisibility(inEditMode ? View.VISIBLE : View.GONE);
            holder.obtainView(R.id.ckbox, CheckBox.class).setOnClickListener(new DownloadingCheckClickListener(this, entity, position));
            holder.obtainView(R.id.ckbox, CheckBox.class).setChecked(entity.isChecked());
            ImageLoadUtils2.showThumb(holder.obtainView(R.id.iv_dl_head, SimpleDraweeView.class)
                    , entity.getHeadurl(), context, 125, 80);
            // Episode suffix: for example, episode 5 gives " 第5集".
            String name = " 第" + entity.getEpisode() + "集";
            String show_name = null;
            String tname = "";
            // Only names exactly 8 characters long that contain a space (char 32) are kept whole;
            // every other name goes through truncateName with 6 before the episode suffix is
            // added.
            if (entity.getName().length() == 8) {
                if (entity.getName().indexOf(32) != -1) {
                    show_name = entity.getName() + name;
                } else {
                    tname = DownloadDbHelper.truncateName(entity.getName(), 6);
                    show_name = tname + name;
                }
            } else {
                tname = DownloadDbHelper.truncateName(entity.getName(), 6);
                show_name = tname + name;
            }
            holder.obtainView(R.id.tv_dl_name, TextView.class).setText(show_name);
            holder.obtainView(R.id.progressBar, ProgressBar.class).setMax(100);
            // 本季完成数量。
            int downloaded = entity.getCompleteCount();
            // Tasks with a child count of 0 get only the status icon and text; others also get the
            // percentage text and progress bar.
            if (entity.getChildCount() == 0) {
                setHolderStatus(entity);
            } else {
                setHolderStatus(entity, entity.getDownloadProgress());
            }
        }
    }

    public void allDataIsCheck(boolean b) {
        if (getData() != null) {
            for (DownloadTaskModle d : getData()) {
                d.setChecked(b);
            }
        }
    }

    /**
     * 释放条目持有的holder
     */
    public void releaseHolder(DownloadTaskModle entity) {
        // With the reference cleared, later setHolderStatus calls for this task return early and
        // no longer touch a row.
        entity.setHolder(null);
    }

    public void releaseAllHolder() {
        if (getData() != null) {
            for (DownloadTaskModle d : getData()) {
                releaseHolder(d);
            }
        }
    }


    /**
     * Applies progress first, then icon and text; nothing happens when the task has no bound
     * holder.
     */
    public void setHolderStatus(DownloadTaskModle entity, double downloadProgress) {
        BaseRecyclerViewTypeHolder holder = entity.getHolder();
        if (holder != null) {
            StringBuilder sb=new StringBuilder("setHolderStatus action status =  ");
            sb.append(entity.getAction());
            setHolderStatus(holder, downloadProgress);
            setHolderStatus(entity);
        }
    }

    /**
     * 设置holder状态
     */
    public void setHolderStatus(DownloadTaskModle entity) {
        BaseRecyclerViewTypeHolder holder = entity.getHolder();
        if (holder != null) {
            StringBuilder sb =new StringBuilder("setHolderStatus1 action status =  ");
            sb.append(entity.getAction());
            // Maps the task's action code to an icon and a status string; codes other than 170 to
            // 174 leave the row as it was.
            switch (entity.getAction()) {
                case 170:
                    setHolderStatus(holder, R.drawable.btn_waiting_n, R.string.dl_wating);
                    break;
                case 171:
                    setHolderStatus(holder, R.drawable.btn_timeout_n, R.string.dl_donwnloading);
                    break;
                case 172:
                    setHolderStatus(holder, R.drawable.btn_downlaod_n, R.string.dl_pause);
                    break;
                case 173:
                    setHolderStatus(holder, R.drawable.btn_downlaod_n, R.string.dl_error);
                    break;
                case 174:
                    setHolderStatus(holder, R.drawable.btn_downlaod_n, R.string.dl_completed);

                    break;
            }
        }
    }

    /**
     * @param downloadIcon 图标状态
     * @param txt          里面的内容
     */
    public void setHolderStatus(BaseRecyclerViewTypeHolder holder, int downloadIcon, int txt) {
        // Sets the action button's icon and the status text from resource ids.
        holder.obtainView(R.id.ibtn_dl_right, ImageButton.class).setImageResource(downloadIcon);
        holder.obtainView(R.id.tv_dl_type, TextView.class).setText(txt);
    }

    /**
     * @param progress     下载进度比例（0-1）
     */
    public void setHolderStatus(BaseRecyclerViewTypeHolder holder, double progress) {
        // progress is a ratio from 0 to 1, scaled to 0 to 100 and truncated; for example 0.456
        // gives 45, which feeds both the formatted text and the bar, whose max of 100 is set in
        // bindData.
        int pr = (int) (progress * 100);
        holder.obtainView(R.id.tv_dl_size, TextView.class).setText(context.getString(R.string.downloaded_size, pr));
        holder.obtainView(R.id.progressBar, ProgressBar.class).setProgress(pr);
    }
}

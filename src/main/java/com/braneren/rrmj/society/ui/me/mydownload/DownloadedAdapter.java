/*
 * Lists completed downloads, one row per entry of its data list; the completed fragment passes one
 * entry per grouped name. Rows reuse the download item layout but hide the progress, status and
 * action views. Instead each row shows a check box in edit mode, a shortened name, a video count
 * and the size of the season's folder on storage. setInEditMode and allDataIsCheck only change
 * state, so callers must call notifyDataSetChanged to redraw.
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
import com.braneren.rrmj.society.adapter.recyclerview.extra.ExtraTypeRender;
import com.braneren.rrmj.society.download.DownloadDbHelper;
import com.braneren.rrmj.society.download.DownloadTaskModle;
import com.braneren.rrmj.society.session.AppConfig2;
import com.braneren.rrmj.society.util.FileSizeUtils;
import com.braneren.rrmj.society.util.ImageLoadUtils2;

import java.io.File;
import java.util.List;

public class DownloadedAdapter extends BaseRecyclerViewAdapter<DownloadTaskModle> {
    private static final String TAG = DownloadedAdapter.class.getSimpleName();
    /**
     * Read in bindData to show or hide each row's check box.
     */
    private boolean inEditMode = false;

    public DownloadedAdapter(Context context, List<DownloadTaskModle> objects, AdapterExtraProvider headerViewProvider
            , AdapterExtraProvider footerViewProvider, AdapterExtraListener adapterExtraListener) {
        super(context, objects, headerViewProvider, footerViewProvider, adapterExtraListener);
    }

    public void setInEditMode(boolean isInEdit) {
        inEditMode = isInEdit;
    }

    @Override
    public int getItemCountExcludeExtraView() {
        // Counts only data rows; header and footer extras are left to the base adapter.
        return getData().size();
    }

    @Override
    public AdapterTypeRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent, int viewType) {
        return new DownloadedViewHolder(context, parent, this);
    }

    @Override
    public int getItemViewTypeExcludeExtraView(int dataPosition) {
        // Every data row uses the same single view type.
        return 0;
    }

    final class DownloadedViewHolder extends ExtraTypeRender<DownloadTaskModle> {

        public DownloadedViewHolder(Context context, ViewGroup parent, BaseRecyclerViewAdapter adapter) {
            super(context, R.layout.item_listview_user_info_download, parent, adapter);
        }

        @Override
        public final void initListener() {
            super.initListener();
        }

        @Override
        public final void bindData(int position) {
            // The check listener is created anew on each bind with the current entity and
            // position, so a reused row acts on the item it now shows.
            final DownloadTaskModle entity = getData().get(position);
            holder.obtainView(R.id.ckbox, CheckBox.class).setVisibility(inEditMode ? View.VISIBLE : View.GONE);
            holder.obtainView(R.id.ckbox, CheckBox.class).setOnClickListener(new DownloadedCheckClickListener(this, entity, position));
            holder.obtainView(R.id.ckbox, CheckBox.class).setChecked(entity.isChecked());

            // Each season's folder is root + "/RRMJ/download/" + seasonId + "/"; its size is shown
            // further down.
            AppConfig2.init();
            String rootPath = AppConfig2.getRootPath();
            final String path = rootPath + "/RRMJ/" + "download/" + entity.getSeasonId() + "/";
            ImageLoadUtils2.showThumb(holder.obtainView(R.id.iv_dl_head, SimpleDraweeView.class)
                    , entity.getHeadurl(), context, 125, 80);
            String show_name = null;
            String tname="";
            // Names of up to 10 characters that contain a space (char 32) are shown whole; other
            // names of up to 10 go through truncateName with 10, and longer ones with 9. For
            // example, "Show Name" (9 characters, has a space) stays as is, while an 11-character
            // name becomes truncateName(name, 9).
            if (entity.getName().length() <= 10) {
                if (entity.getName().indexOf(32) != -1) {
                tname=entity.getName();
                } else {
                    tname= DownloadDbHelper.truncateName(entity.getName(), 10);
                }
            } else {
                tname=DownloadDbHelper.truncateName(entity.getName(), 9);
            }
            show_name=tname;
            holder.obtainView(R.id.tv_dl_name, TextView.class).setText(show_name);

            holder.obtainView(R.id.tv_dl_size, TextView.class).setText(entity.videoCount + "个视频");
            holder.obtainView(R.id.ibtn_dl_right, ImageButton.class).setVisibility(View.GONE);
            holder.obtainView(R.id.progressBar, ProgressBar.class).setVisibility(View.GONE);
            holder.obtainView(R.id.tv_dl_type, TextView.class).setVisibility(View.GONE);
            holder.obtainView(R.id.tv_video_size, TextView.class).setVisibility(View.VISIBLE);
            File file = new File(path);
            double size = FileSizeUtils.getDirSize(file);
            // Math.floor returns a double, so a size of 12.7 is shown as "12.0M".
            holder.obtainView(R.id.tv_video_size, TextView.class).setText("文件夹大小：" + Math.floor(size) + "M");
            // The entity keeps a reference to this row's holder, and the hidden action button
            // carries the entity as its tag.
            entity.setHolder(holder);
            holder.obtainView(R.id.ibtn_dl_right, ImageButton.class).setTag(entity);
        }
    }

    /**
     * Sets every entry's checked flag and skips a null list; views change only after
     * notifyDataSetChanged.
     */
    public void allDataIsCheck(boolean b) {

        if (getData() != null) {
            for (DownloadTaskModle d : getData()) {
                d.setChecked(b);
            }
        }
    }
}

/*
 * Binds a capped grid of category items in one of two modes chosen by the isVideo flag. Video mode
 * inflates the video layout, loads each item's vertical cover and shows up to six items. The other
 * mode inflates the videos layout, loads the horizontal image and shows up to four. The flag
 * drives view type, layout, image field and item count together, so update swaps the list and the
 * mode at once and then refreshes everything. Rows whose author is null are left unbound.
 */
package com.braneren.rrmj.society.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.CategoryIndexListParcel;
import com.braneren.rrmj.society.util.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;

import java.util.List;

public class TVItemHotOriginalAdapter extends RecyclerView.Adapter<TVItemHotOriginalAdapter.ViewHolder> {

    Context context;
    /**
     * Read on every view-type, create, bind and count call; only the constructor and update set
     * it.
     */
    private boolean isVideo = false;
    private LayoutInflater inflater;
    /**
     * Each mode has its own view type, so a holder of the other mode's layout is never reused.
     */
    private final int TYPE_OTHER = 1;
    List<CategoryIndexListParcel> tvshowList;

    public TVItemHotOriginalAdapter(Context context, List<CategoryIndexListParcel> tvshowList, boolean isVideo) {
        this.inflater = LayoutInflater.from(context);
        this.tvshowList = tvshowList;
        this.context = context;
        this.isVideo = isVideo;
    }

    /**
     * Replaces both the list and the mode, then notifyDataSetChanged makes RecyclerView ask again
     * for counts and view types, so a mode change gets holders of the new layout.
     */
    public void update(List<CategoryIndexListParcel> tvshowList, boolean isVideo) {
        this.tvshowList = tvshowList;
        this.isVideo = isVideo;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Video mode gives 2 and the other mode 1, so every position in one mode shares the same
        // type.
        return isVideo ? TYPE_OTHER + 1 : TYPE_OTHER;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout and the image view looked up both follow isVideo, which agrees with the
        // requested view type because both come from the same flag.
        View view;
        if (isVideo) {
            view = inflater.inflate(R.layout.item_gridview_type_video, parent, false);
        } else {
            view = inflater.inflate(R.layout.item_gridview_type_videos, parent, false);
        }
        ViewHolder holder = new ViewHolder(view);
        if (isVideo) {
            holder.iv_item_show_image2 = (ImageView) view.findViewById(R.id.iv_item_show_image2);
        } else {
            holder.iv_item_show_image = (ImageView) view.findViewById(R.id.iv_item_show_image);
        }
        // These four views are looked up in either layout, so both layouts need these ids for the
        // setText calls in onBindViewHolder to work.
        holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
        holder.tv_uper = (TextView) view.findViewById(R.id.tv_uper);
        holder.tv_play_count = (TextView) view.findViewById(R.id.tv_play_count);
        holder.tv_comment_count = (TextView) view.findViewById(R.id.tv_comment_count);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Items without an author are skipped entirely, click listener included.
        if (tvshowList.get(position).getAuthor() != null) {
            if (isVideo) {
                ImageLoadUtils.showPictureWithVerticalPlaceHolder(context, tvshowList.get(position).getVerticalCoverUrl(), holder.iv_item_show_image2);
            } else {
                ImageLoadUtils.showPictureWithHorizontalPlaceHolder(context, tvshowList.get(position).getUrl(), holder.iv_item_show_image);
            }
            holder.tv_title.setText(tvshowList.get(position).getTitle());
            if (!TextUtils.isEmpty(tvshowList.get(position).getViewCount())) {
                // The count arrives as a string that is parsed only when non-empty; parseInt
                // throws NumberFormatException for text that isn't a plain int. The result is
                // widened to double for formatNumber, e.g. "12345" becomes 12345.0.
                double formatNumber = Integer.parseInt(tvshowList.get(position).getViewCount());
                holder.tv_play_count.setText(FileSizeUtils.formatNumber(formatNumber));
            }
            // The danmu count is treated the same way.
            if (!TextUtils.isEmpty(tvshowList.get(position).getDanmuCount())) {
                double formatNumber1 = Integer.parseInt(tvshowList.get(position).getDanmuCount());
                holder.tv_comment_count.setText(FileSizeUtils.formatNumber(formatNumber1));
            }
            holder.tv_uper.setText(tvshowList.get(position).getAuthor().getNickName());

            // The listener gets this adapter and the position as it was at bind time.
            holder.itemView.setOnClickListener(new HotOriginalItemClickListener(this, position));
        }
    }

    @Override
    public int getItemCount() {
        // Example: with 9 items, video mode shows 6 and the other mode 4; with 3 items both modes
        // show 3. A null list counts as 0.
        int count;
        if (tvshowList == null) {
            count = 0;
        } else {
            if (isVideo) {
                count = tvshowList.size() > 6 ? 6 : tvshowList.size();
            } else {
                count = tvshowList.size() > 4 ? 4 : tvshowList.size();
            }
        }
        return count;
    }

    /**
     * Holds the views that onCreateViewHolder assigns after inflating; only the image field for
     * the current mode is set.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_item_show_image, iv_item_show_image2, iv_avatar, iv_official_flag;
        TextView tv_title, tv_uper, tv_play_count, tv_comment_count, tv_time;

        public ViewHolder(View itemView) {
            super(itemView);

        }
    }

}

/*
 * Binds a grid of hot videos into the video layout, one cell per list item with no cap. Each cell
 * loads the vertical cover and shows the title, author name, danmu count and view count. update
 * replaces the list and refreshes, and each bound cell gets a click listener built with this
 * adapter and its position.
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
import com.braneren.rrmj.society.parcel.HotVideoParcel;
import com.braneren.rrmj.society.util.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;

import java.util.List;

public class TVItemHotVideoAdapter2 extends RecyclerView.Adapter<TVItemHotVideoAdapter2.ViewHolder> {
    Context context;
    List<HotVideoParcel> tvshowList;
    private LayoutInflater inflater;

    public TVItemHotVideoAdapter2(Context context, List<HotVideoParcel> tvshowList) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.tvshowList = tvshowList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Only one layout is used, so viewType is ignored; the cover view's id is
        // iv_item_show_image2, but it is stored in the holder's iv_item_show_image field.
        view = inflater.inflate(R.layout.item_gridview_type_video, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.iv_item_show_image = (ImageView) view.findViewById(R.id.iv_item_show_image2);
        holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
        holder.tv_uper = (TextView) view.findViewById(R.id.tv_uper);
        holder.tv_play_count = (TextView) view.findViewById(R.id.tv_play_count);
        holder.tv_comment_count = (TextView) view.findViewById(R.id.tv_comment_count);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Rows whose author is null get no content and no click listener.
        if (tvshowList.get(position).getAuthor() != null) {
            ImageLoadUtils.showPictureWithVerticalPlaceHolder(context, tvshowList.get(position).getVerticalCoverUrl(), holder.iv_item_show_image);
            holder.tv_title.setText(tvshowList.get(position).getTitle());
            holder.tv_uper.setText(tvshowList.get(position).getAuthor().getNickName());
            // The danmu count is numeric and is always set. The view count below is a string that
            // is parsed only when non-empty; parseInt throws NumberFormatException for text that
            // isn't a plain int.
            double formatNumber1 = tvshowList.get(position).getDanmuCount();
            holder.tv_comment_count.setText(FileSizeUtils.formatNumber(formatNumber1));

            if (!TextUtils.isEmpty(tvshowList.get(position).getViewCount())) {
                double formatNumber = Integer.parseInt(tvshowList.get(position).getViewCount());
                holder.tv_play_count.setText(FileSizeUtils.formatNumber(formatNumber));
            }

            // The listener gets this adapter and the position as it was at bind time.
            holder.itemView.setOnClickListener(new HotVideoItemClickListener(this, position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as 0; otherwise every item is shown.
        return tvshowList == null ? 0 : tvshowList.size();
    }

    /**
     * Keeps the passed list reference and makes RecyclerView rebind every cell.
     */
    public void update(List<HotVideoParcel> tvshowList) {
        this.tvshowList = tvshowList;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_item_show_image;
        TextView tv_title, tv_uper, tv_play_count, tv_comment_count;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

/*
 * Shows up to four recommended videos in a grid, each cell with a cover image, a title and a
 * duration. Cells are inflated and their child views looked up once in onCreateViewHolder, then
 * filled from the list by position in onBindViewHolder. A click on a cell goes to an
 * UgcPlayEndItemClickListener built from this adapter and the bound position. The listener set
 * through setOnRecommendListClick is kept on the adapter itself.
 */
package com.braneren.rrmj.society.adapter.tv;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.RecommentViewParcel;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.util.Tools;

import java.util.List;

public class UgcPlayEndAdapter extends RecyclerView.Adapter<UgcPlayEndAdapter.ViewHolder> {
    List<RecommentViewParcel> recommentList;
    RecommendClickListener onRecommendListClick;
    private Activity mContext;

    /**
     * Returns the adapter so the setter can be chained after the constructor.
     */
    public UgcPlayEndAdapter setOnRecommendListClick(
            RecommendClickListener onRecommendListClick) {
        this.onRecommendListClick = onRecommendListClick;
        return this;
    }

    private View.OnClickListener clickListener;

    public UgcPlayEndAdapter(Activity mContext, List<RecommentViewParcel> recommentList) {
        this.recommentList = recommentList;
        this.mContext = mContext;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with attachToRoot false gives the cell the parent's layout params and
        // leaves attaching to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_gridview_ugc_play_end, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The holder's constructor only stores the item view, so its fields are filled here once
        // per created holder. Binding then reuses them without repeated lookups.
        holder.ivAvatar = (ImageView) view.findViewById(R.id.iv_item_show_image);
        holder.tv_comment_count = (TextView) view.findViewById(R.id.tv_comment_count);
        holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
        holder.rlyt_img = (RelativeLayout) view.findViewById(R.id.ll_tv_main);
        return holder;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImageLoadUtils.showPictureWithHorizontalPlaceHolder(mContext, recommentList.get(position).getCover(), holder.ivAvatar);
        // Concatenating with an empty string hands setText a String whatever type getTitle
        // returns.
        holder.tv_title.setText(recommentList.get(position).getTitle() + "");
        // The duration is formatted by Tools.generateTime into the view with the tv_comment_count
        // id, so that view shows time, not a count.
        Tools.generateTime(recommentList.get(position).getDuration(), holder.tv_comment_count);
        // A new listener is made on each bind and captures the position at bind time. A recycled
        // cell gets the position of its latest bind.
        holder.rlyt_img.setOnClickListener(new UgcPlayEndItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // Caps the grid at four cells, and a null list gives zero. For example, 7 items give 4 and
        // 3 items give 3.
        return recommentList == null ? 0 : recommentList.size() > 4 ? 4 : recommentList.size();
    }

    public interface RecommendClickListener {
        void onClick(RecommentViewParcel recommentParcel);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAvatar;
        TextView tv_comment_count;
        RelativeLayout rlyt_img;
        TextView tv_title;
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

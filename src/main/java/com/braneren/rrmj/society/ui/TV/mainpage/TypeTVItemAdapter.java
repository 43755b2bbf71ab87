/*
 * Binds season entries to grid cells in a RecyclerView, each showing poster, title and an "updated
 * to episode N" line built from the entry's update info. Tapping a cell opens the TV detail screen
 * for that entry. The adapter keeps the list reference it is given and reports zero items when
 * that list is null.
 */
package com.braneren.rrmj.society.ui.TV.mainpage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.SeasonIndexParcel;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;

import java.util.List;

public class TypeTVItemAdapter extends RecyclerView.Adapter<TypeTVItemAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<SeasonIndexParcel> tvshowList;

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPoster;
        TextView tvName;
        TextView tvInfo;

        /**
         * The three child views are looked up once in onCreateViewHolder and stored on the holder,
         * so binding does no view lookups.
         */
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public TypeTVItemAdapter(Context context, List<SeasonIndexParcel> tvshowList) {
        this.inflater = LayoutInflater.from(context);
        this.tvshowList = tvshowList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, so the RecyclerView positions the cell while the parent's
        // layout parameters still apply.
        View view = inflater.inflate(R.layout.item_gridview_tv_main, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.ivPoster = (ImageView)view.findViewById(R.id.iv_item_show_image);
        viewHolder.tvName = (TextView)view.findViewById(R.id.tv_item_show_name);
        viewHolder.tvInfo = (TextView)view.findViewById(R.id.tv_item_show_update_info);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ImageLoadUtils.showPictureWithW155H166(context, tvshowList.get(position).getCover(), holder.ivPoster);
        holder.tvName.setText(tvshowList.get(position).getTitle());
        // The Chinese text means "updated to episode N". A null update value is concatenated as
        // the word null.
        holder.tvInfo.setText("更新至" + tvshowList.get(position).getUpInfo() + "集");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the whole season parcel to the detail screen rather than an id.
                ActivityUtils.goTVDetailActivity(context, tvshowList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items instead of throwing.
        return tvshowList == null ? 0 : tvshowList.size();
    }
}

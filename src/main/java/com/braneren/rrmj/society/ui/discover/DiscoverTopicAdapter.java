/*
 * Shows a list of topic titles as RecyclerView cells, which DiscoverMainAdapter places in a
 * two-column grid for its type-2 section. Each bind sets the title, chooses separator visibility
 * from the position, and makes a tap record an analytics event and open the topic detail screen by
 * title.
 */
package com.braneren.rrmj.society.ui.discover;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.TopicParcel;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.List;

public class DiscoverTopicAdapter extends RecyclerView.Adapter<DiscoverTopicAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private List<TopicParcel> mDatas;
    private Context context;

    public DiscoverTopicAdapter(Context context, List<TopicParcel> list) {
        inflater = LayoutInflater.from(context);
        this.mDatas = list;
        this.context = context;
    }

    @Override
    public DiscoverTopicAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_listview_discover_topic, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvNick.setText(mDatas.get(position).getTitle());
        // Odd indexes, which form the right column in that grid, hide the bottom separator; for
        // example index 3 hides it and index 4 shows it.
        if (position % 2 != 0) {
            holder.v_bottom_seperate.setVisibility(View.GONE);
        } else {
            holder.v_bottom_seperate.setVisibility(View.VISIBLE);
        }
        // Indexes 6 and 7, the fourth grid row, hide the other separator and all other indexes
        // show it; both visibilities are set on every bind because holders are reused.
        if (position == 6 || position == 7) {
            holder.v_view_seperate.setVisibility(View.GONE);
        } else {
            holder.v_view_seperate.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZhugeSDK.getInstance().track(context, "本周热门话题");
                // The topic is looked up by the position captured at bind time, and only its title
                // is passed on.
                ActivityUtils.goTopicDetailActivity(context, mDatas.get(position).getTitle());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero cells.
        return mDatas == null ? 0 : mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvNick;
        public View     v_bottom_seperate;
        public View     v_view_seperate;

        public ViewHolder(View itemView) {
            super(itemView);
            tvNick = (TextView) itemView.findViewById(R.id.tv_nick);
            v_bottom_seperate = itemView.findViewById(R.id.v_bottom_seperate);
            v_view_seperate = itemView.findViewById(R.id.v_view_seperate);
        }
    }
}

/*
 * Drives one horizontal list whose content is fixed by the type given at construction: actor
 * avatars with names, show covers with titles, or stills without names. Only the list that matches
 * the type is counted and bound. Each setter replaces its list and redraws. Clicks go to an
 * optional listener along with the holder's current adapter position. All rows share one layout.
 */
package com.braneren.rrmj.society.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.ActorParcel;
import com.braneren.rrmj.society.parcel.ImgParcel;
import com.braneren.rrmj.society.parcel.SeriesView4ActorParcel;
import com.braneren.rrmj.society.util.ImageLoadUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 明星/剧集中心的横向列表:
 * type 1 演员(头像+名字), 2/4 剧照, 3 明星参演的剧(封面+名字)
 */
public class RecycleViewPlayHorizontalAdapter extends RecyclerView.Adapter<RecycleViewPlayHorizontalAdapter.ViewHolder> {

    /**
     * Receives the clicked row view and its position at click time.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    /**
     * Type 2, type 4 and any unknown value all fall to the picture branch when counting and
     * binding.
     */
    public static final int TYPE_ACTOR = 1;
    public static final int TYPE_TV_PIC = 2;
    public static final int TYPE_SEASON = 3;
    public static final int TYPE_STAR_PIC = 4;

    private final Activity activity;
    private final int type;
    /**
     * Each list starts empty, so counting works before any data arrives.
     */
    private List<ActorParcel> actorParcelList = new ArrayList<>();
    private List<ImgParcel> picList = new ArrayList<>();
    private List<SeriesView4ActorParcel> seriesList = new ArrayList<>();
    private OnItemClickLitener onItemClickLitener;

    public RecycleViewPlayHorizontalAdapter(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    public void setActorParcelList(List<ActorParcel> list) {
        // Null becomes an empty list, so the count and bind code need no null checks.
        actorParcelList = list == null ? new ArrayList<ActorParcel>() : list;
        notifyDataSetChanged();
    }

    public void setPicList(List<ImgParcel> list) {
        picList = list == null ? new ArrayList<ImgParcel>() : list;
        notifyDataSetChanged();
    }

    public void setmSeriesView4ActorParcelList(List<SeriesView4ActorParcel> list) {
        seriesList = list == null ? new ArrayList<SeriesView4ActorParcel>() : list;
        notifyDataSetChanged();
    }

    public void setOnItemClickLitener(OnItemClickLitener listener) {
        onItemClickLitener = listener;
    }

    @Override
    public int getItemCount() {
        // Must choose the same list as onBindViewHolder, or positions would index the wrong list.
        switch (type) {
            case TYPE_ACTOR:
                return actorParcelList.size();
            case TYPE_SEASON:
                return seriesList.size();
            default:
                return picList.size();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_recycleview_play_horizontal, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        switch (type) {
            case TYPE_ACTOR:
                ActorParcel actor = actorParcelList.get(position);
                ImageLoadUtils2.showPictureWithAvatar(activity, actor.getHeadUrl(), holder.image, 60, 60);
                // Set in each branch, so the name view's visibility does not depend on the
                // layout's default.
                holder.name.setVisibility(View.VISIBLE);
                holder.name.setText(actor.getName());
                break;
            case TYPE_SEASON:
                SeriesView4ActorParcel season = seriesList.get(position);
                ImageLoadUtils2.showPictureWithVerticalPlaceHolder(activity, season.getCover(), holder.image, 100, 135);
                holder.name.setVisibility(View.VISIBLE);
                holder.name.setText(season.getTitle());
                break;
            default:
                ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(activity, picList.get(position).getUrl(), holder.image, 135, 90);
                holder.name.setVisibility(View.GONE);
                break;
        }
        // Reads the position at click time rather than at bind time, so it stays right after
        // inserts or removals. getAdapterPosition returns NO_POSITION (-1) for a row that is being
        // removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickLitener != null) {
                    onItemClickLitener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Holds the image view and the name view of the shared row layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView image;
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.iv_item_image);
            name = (TextView) itemView.findViewById(R.id.tv_item_name);
        }
    }

}

/*
 * Shows a ranked list of dramas in a RecyclerView and takes its data from the MVC helper through
 * IDataAdapter. notifyDataChanged either replaces or extends the backing list and redraws.
 * onBindViewHolder then turns each list position into a rank badge, a number, a title, a summary
 * and an optional update label. A click on a row goes to DramaRankItemClickListener, which gets
 * this adapter and that row's item.
 */
package com.braneren.rrmj.society.main.rankingList;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shizhefei.mvc.IDataAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.RecDramaParcel;
import com.braneren.rrmj.society.util.DisplayUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜界面----
 */
public class DramaRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        IDataAdapter<List<RecDramaParcel>> {
    @Override
    public List<RecDramaParcel> getData() {
        return dramaParcelList;
    }

    @Override
    public void notifyDataChanged(List<RecDramaParcel> recDramaParcels, boolean isRefresh) {
        // A refresh replaces the list, and a load-more call appends to it. Either way the whole
        // list is redrawn, and the rank shown for each item comes from its position in the
        // combined list.
        if (isRefresh) {
            dramaParcelList.clear();
            dramaParcelList.addAll(recDramaParcels);
            notifyDataSetChanged();
        } else {
            dramaParcelList.addAll(recDramaParcels);
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean isEmpty() {
        // The MVC helper reads this to tell an empty result from a loaded one.
        return dramaParcelList == null || dramaParcelList.size() == 0;
    }

    private LayoutInflater inflater;
    /**
     * Created once and never replaced, so clear and addAll in notifyDataChanged always act on the
     * same list that getData returns.
     */
    private List<RecDramaParcel> dramaParcelList = new ArrayList<>();
    Context context;

    public DramaRankAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored and every holder is a Holder1.
        View inflate = inflater.inflate(R.layout.layout_drama_rank_item, parent, false);
        return new Holder1(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecDramaParcel recDramaParcel = dramaParcelList.get(position);
        ((Holder1) holder).ivPoster.setRectAdius(DisplayUtils.dip2px(context, 2));
        ImageLoadUtils.showPictureWithVerticalPlaceHolder(context, recDramaParcel.getVerticalUrl(), ((Holder1) holder).ivPoster);
        // The first three positions get their own badge backgrounds, and every later one shares a
        // single badge. The badge text is position + 1, so position 0 shows "1" and position 7
        // shows "8".
        switch (position) {
            case 0:
                ((Holder1) holder).tvLevel.setBackgroundResource(R.drawable.ic_rank_no_1);
                break;
            case 1:
                ((Holder1) holder).tvLevel.setBackgroundResource(R.drawable.ic_rank_no_2);
                break;
            case 2:
                ((Holder1) holder).tvLevel.setBackgroundResource(R.drawable.ic_rank_no_3);
                break;
            default:
                ((Holder1) holder).tvLevel.setBackgroundResource(R.drawable.ic_rank_no_4);
                break;
        }
        ((Holder1) holder).tvLevel.setText((position + 1) + "");
        ((Holder1) holder).tvTitle.setText(recDramaParcel.getTitle());
        ((Holder1) holder).tvSummary.setText(recDramaParcel.getShortBrief());
        // The update label is hidden when upInfo is empty or is the literal text "null". Otherwise
        // it reads "更新至第" + upInfo + "集"; for example, upInfo "12" gives "更新至第12集".
        if (TextUtils.isEmpty(recDramaParcel.getUpInfo()) || recDramaParcel.getUpInfo().equals
                ("null")) {
            ((Holder1) holder).tvPlayCount.setVisibility(View.GONE);
        } else {
            ((Holder1) holder).tvPlayCount.setVisibility(View.VISIBLE);
            ((Holder1) holder).tvPlayCount.setText("更新至第" + recDramaParcel.getUpInfo() + "集");
        }
        ((Holder1) holder).rlytRoot.setOnClickListener(new DramaRankItemClickListener(this,recDramaParcel));
    }

    @Override
    public int getItemCount() {
        // Same count the MVC helper sees through getData.
        return dramaParcelList == null ? 0 : dramaParcelList.size();
    }

    public class Holder1 extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_poster)
        RoundImageView ivPoster;
        @BindView(R.id.tv_level)
        TextView tvLevel;
        @BindView(R.id.iv_count)
        ImageView ivCount;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_summary)
        TextView tvSummary;
        @BindView(R.id.tv_play_count)
        TextView tvPlayCount;
        @BindView(R.id.rlyt_root)
        RelativeLayout rlytRoot;

        public Holder1(View itemView) {
            super(itemView);
            // The ButterKnife binding fills the annotated fields, so it must run before any of
            // them is used on the next line.
            ButterKnife.bind(this, itemView);
            // The count icon is hidden once when the holder is created, and onBindViewHolder never
            // shows it again.
            ivCount.setVisibility(View.GONE);
        }


    }
}

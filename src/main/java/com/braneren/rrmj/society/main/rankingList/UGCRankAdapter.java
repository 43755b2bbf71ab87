/*
 * Shows a ranked list of HotVideoParcel items in a RecyclerView and takes new pages from an MVC
 * helper through the IDataAdapter methods. The category id given at construction fixes which of
 * two row types every row uses: with "4" each row is a HolderMovie with a vertical cover and
 * summary, otherwise a Holder1 with a horizontal cover. notifyDataChanged fills the shared list,
 * getItemCount reports its size, and onBindViewHolder reads the item at each position to set the
 * rank badge, duration, title, play count and a click listener. Changes made to the list returned
 * by getData are not announced to the RecyclerView.
 */
package com.braneren.rrmj.society.main.rankingList;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import com.braneren.rrmj.society.parcel.HotVideoParcel;
import com.braneren.rrmj.society.util.DisplayUtils;
import com.braneren.rrmj.society.util.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.util.Tools;
import com.braneren.rrmj.society.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class UGCRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IDataAdapter<List<HotVideoParcel>> {
    Context context;
    private LayoutInflater inflater;
    /**
     * Single backing list, created here and never reassigned, so the clear and addAll calls in
     * notifyDataChanged mutate the same object that getData hands out.
     */
    private List<HotVideoParcel> hotVideoParcelList = new ArrayList<>();
    /**
     * Read by both onCreateViewHolder and onBindViewHolder; the holder casts in onBindViewHolder
     * hold only because both methods test it the same way.
     */
    private String categoryId = "";

    public UGCRankAdapter(Context context, String str) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.categoryId = str;
    }

    @Override
    public void notifyDataChanged(List<HotVideoParcel> data, boolean empty) {
        // When empty is true the old rows are dropped before the new ones are added; otherwise the
        // page is appended, so two loads of 20 items each give 40 rows. data must not be null,
        // since addAll on null throws NullPointerException.
        if (empty) {
            this.hotVideoParcelList.clear();
            this.hotVideoParcelList.addAll(data);
            notifyDataSetChanged();
        } else {
            this.hotVideoParcelList.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public List<HotVideoParcel> getData() {
        // Returns the live list, not a copy.
        return hotVideoParcelList;
    }

    @Override
    public boolean isEmpty() {
        if (hotVideoParcelList == null || hotVideoParcelList.size() == 0) {
            return true;
        }

        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        // category "4" uses the drama layout with vertical posters
        if (categoryId.equals("4")) {
            view = inflater.inflate(R.layout.layout_drama_rank_item, parent, false);
            viewHolder = new HolderMovie(view);
        } else {
            view = inflater.inflate(R.layout.layout_ugc_rank_item, parent, false);
            viewHolder = new Holder1(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position comes from RecyclerView within 0 to getItemCount() minus one, so get stays in
        // range as long as the list only changes through notifyDataChanged.
        final HotVideoParcel hotVideoParcel = hotVideoParcelList.get(position);
        if (categoryId.equals("4")) {
            ((HolderMovie) holder).ivPoster.setRectAdius(DisplayUtils.dip2px(context, 2f));
            ImageLoadUtils.showPictureWithVerticalPlaceHolder(context, hotVideoParcel.getVerticalCoverUrl(), ((HolderMovie) holder).ivPoster);
            // The first three positions get their own badge drawable and every later one shares
            // ic_rank_no_4; the badge text is position plus one, so position 2 shows "3".
            switch (position) {
                case 0:
                    ((HolderMovie) holder).tvLevel.setBackgroundResource(R.drawable.ic_rank_no_1);
                    break;
                case 1:
                    ((HolderMovie) holder).tvLevel.setBackgroundResource(R.drawable.ic_rank_no_2);
                    break;
                case 2:
                    ((HolderMovie) holder).tvLevel.setBackgroundResource(R.drawable.ic_rank_no_3);
                    break;
                default:
                    ((HolderMovie) holder).tvLevel.setBackgroundResource(R.drawable.ic_rank_no_4);
                    break;
            }
            // When the formatted duration is "00:00" or "00:00:00" the box is hidden; INVISIBLE
            // keeps its space so rows still line up. Both branches set visibility because a
            // recycled holder keeps the state of its previous row.
            String numbers = Tools.generateTime(hotVideoParcel.getVideoDuration());
            if (!numbers.equals("00:00") && !numbers.equals("00:00:00")) {
                ((HolderMovie) holder).llyt_numbers.setVisibility(View.VISIBLE);
                ((HolderMovie) holder).tv_comment_count.setText(numbers);
            } else {
                ((HolderMovie) holder).llyt_numbers.setVisibility(View.INVISIBLE);
            }
            ((HolderMovie) holder).tvLevel.setText((position + 1) + "");
            ((HolderMovie) holder).tvTitle.setText(hotVideoParcel.getTitle());
            ((HolderMovie) holder).tvSummary.setText(hotVideoParcel.getBrief());
            ((HolderMovie) holder).tvPlayCount.setText(FileSizeUtils.formatNumber(Double.valueOf(hotVideoParcel.getViewCount()).doubleValue()));
            ((HolderMovie) holder).rlytRoot.setOnClickListener(new MovieItemClickListener(this, hotVideoParcel));
        } else {
            ((Holder1) holder).ivPoster.setRectAdius(DisplayUtils.dip2px(context, 2f));
            // Unlike the drama branch this loads the horizontal cover, though through the same
            // vertical-placeholder helper, and the row click goes to the UGC listener.
            ImageLoadUtils.showPictureWithVerticalPlaceHolder(context, hotVideoParcel.getHorizontalCoverUrl(), ((Holder1) holder).ivPoster);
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
            String numbers = Tools.generateTime(hotVideoParcel.getVideoDuration());
            if (!numbers.equals("00:00") && !numbers.equals("00:00:00")) {
                ((Holder1) holder).llyt_numbers.setVisibility(View.VISIBLE);
                ((Holder1) holder).tv_comment_count.setText(numbers);
            } else {
                ((Holder1) holder).llyt_numbers.setVisibility(View.INVISIBLE);
            }
            ((Holder1) holder).tvLevel.setText((position + 1) + "");
            ((Holder1) holder).tvTitle.setText(hotVideoParcel.getTitle());
            ((Holder1) holder).tvPlayCount.setText(FileSizeUtils.formatNumber(Double.valueOf(hotVideoParcel.getViewCount()).doubleValue()));
            ((Holder1) holder).rlytRoot.setOnClickListener(new UgcItemClickListener(this, hotVideoParcel));
        }
    }

    @Override
    public int getItemCount() {
        // Null guard; the list is never null in this class, so this returns its size.
        return hotVideoParcelList == null ? 0 : hotVideoParcelList.size();
    }

    /**
     * Row holder for every category other than "4", built from layout_ugc_rank_item.
     */
    public class Holder1 extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_poster)
        RoundImageView ivPoster;
        @BindView(R.id.tv_level)
        TextView tvLevel;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_play_count)
        TextView tvPlayCount;
        @BindView(R.id.rlyt_root)
        RelativeLayout rlytRoot;
        @BindView(R.id.llyt_numbers)
        RelativeLayout llyt_numbers;
        @BindView(R.id.tv_comment_count)
        TextView tv_comment_count;

        public Holder1(View itemView) {
            super(itemView);
            // Fills the annotated fields, which stay null until this line, so it must run before
            // any bind.
            ButterKnife.bind(this, itemView);
        }

    }
    /**
     * Row holder for category "4", adding tvSummary and ivCount to the fields Holder1 has.
     */
    public class HolderMovie extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_poster)
        RoundImageView ivPoster;
        @BindView(R.id.tv_level)
        TextView tvLevel;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_play_count)
        TextView tvPlayCount;
        @BindView(R.id.tv_summary)
        TextView tvSummary;
        @BindView(R.id.rlyt_root)
        RelativeLayout rlytRoot;
        @BindView(R.id.iv_count)
        ImageView ivCount;
        @BindView(R.id.llyt_numbers)
        RelativeLayout llyt_numbers;
        @BindView(R.id.tv_comment_count)
        TextView tv_comment_count;

        public HolderMovie(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Set once at creation; onBindViewHolder never touches ivCount, so it stays visible
            // through recycling.
            ivCount.setVisibility(View.VISIBLE);
        }

    }

}

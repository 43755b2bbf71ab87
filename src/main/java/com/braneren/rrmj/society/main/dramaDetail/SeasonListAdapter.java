/*
 * Builds each row of a season list as a "第N季" label and attaches a click listener made from this
 * adapter and the row's season. The row whose season id equals the seasonID given to the
 * constructor gets the btn_video_pitch_h background, and every other row gets btn_video_pitch_n.
 * Callers can attach a SeasonItemClickListener through setOnItemClick, which returns the adapter
 * so it can be chained after construction.
 */
package com.braneren.rrmj.society.main.dramaDetail;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.joanzapata.android.recycleview.BaseAdapterHelper;
import com.joanzapata.android.recycleview.QuickListAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.tv.TVDetailInfoRecycleAdapter;
import com.braneren.rrmj.society.parcel.SeasonParcel;

/**
 * 类描述：作品详情---季数适配器
 */
public class SeasonListAdapter extends QuickListAdapter<SeasonParcel> {
    /**
     * Id of the season to highlight; fixed at construction, so showing another season as selected
     * needs a new adapter.
     */
    long seasonID;
    TVDetailInfoRecycleAdapter.SeasonItemClickListener onItemClick;

    public SeasonListAdapter(Context context, long seasonID) {
        super(context, R.layout.item_listview_tvdetail_season);
        this.seasonID = seasonID;
    }
    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public SeasonListAdapter setOnItemClick(TVDetailInfoRecycleAdapter.SeasonItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
        return this;
    }
    @Override
    protected void convert(BaseAdapterHelper helper, final SeasonParcel item) {
        if (TextUtils.isEmpty(String.valueOf(item.getSeasonNo()))) {
            return;
        }
        helper.setText(R.id.tv_item_listview_seasion, "第" + item.getSeasonNo() + "季");
        // The adapter's seasonID is matched against the item's id, not its season number. For
        // example, seasonID 57 highlights only the item whose getId() is 57, whatever number it
        // shows.
        if(seasonID==item.getId()) {
            TextView seasonLayout = (TextView) helper.getView(R.id.tv_item_listview_seasion);
            seasonLayout.setBackground(context.getResources().getDrawable(R.drawable.btn_video_pitch_h));
            seasonLayout.setTextColor(Color.parseColor("#ffffff"));
        }else{
            TextView seasonLayout = (TextView) helper.getView(R.id.tv_item_listview_seasion);
            // Both branches set white text, so only the background drawable tells the selected row
            // apart.
            seasonLayout .setTextColor(Color.parseColor("#ffffff"));
            seasonLayout.setBackground(context.getResources().getDrawable(R.drawable.btn_video_pitch_n));
        }
       // A new listener is created on every bind and holds this adapter and the bound item.
       helper.setOnClickListener(R.id.tv_item_listview_seasion,new SeasonClickListener(this, item));
    }
}

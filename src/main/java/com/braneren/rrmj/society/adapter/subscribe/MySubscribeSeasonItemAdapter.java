/*
 * Binds subscribed season entries into a grid of at most eight poster cells. Each cell shows a
 * poster, a centered title and an "updated to episode N" line. Tapping a cell first reports a
 * statistics event that carries the season id and the entry time given at construction. It then
 * opens the detail screen for that season.
 */
package com.braneren.rrmj.society.adapter.subscribe;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.joanzapata.android.recycleview.BaseAdapterHelper;
import com.joanzapata.android.recycleview.QuickListAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.SubscribeListParcel;
import com.braneren.rrmj.society.statslibrary.StatsReporter;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.ImageLoadUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MySubscribeSeasonItemAdapter extends QuickListAdapter<SubscribeListParcel> {

    private Context mContext;
    private long enterTime;

    public MySubscribeSeasonItemAdapter(Context context, List<SubscribeListParcel> data, long inTime) {
        super(context, R.layout.item_gridview_type_drama_movie, data);
        this.mContext = context;
        this.enterTime = inTime;
    }

    @Override
    public int getItemCount() {
        // Caps the count at eight. A list of 12 items shows 8 cells and a list of 5 shows 5, so
        // items past index 7 are never bound.
        return this.getData().size() < 8 ? getData().size() : 8;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final SubscribeListParcel item) {
        // The poster is requested at 115 by 145 with a vertical placeholder, and the view is cast
        // from the cell layout.
        ImageLoadUtils2.showPictureWithVerticalPlaceHolder(mContext,item.getVerticalUrl(), (SimpleDraweeView) helper.getView(R.id.iv_poster), 115, 145);
        // The numbers block of the shared grid layout is hidden for subscription cells.
        helper.setVisible(R.id.llyt_numbers, false);
        helper.getTextView(R.id.tv_title).setGravity(Gravity.CENTER_HORIZONTAL);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.getTextView(R.id.tv_uper).setGravity(Gravity.CENTER_HORIZONTAL);
        // getUpInfo is placed between the fixed prefix and suffix, so a value of 12 reads as
        // "updated to episode 12".
        helper.setText(R.id.tv_uper, "更新至第" + item.getUpInfo() + "集");
        helper.setOnClickListener(R.id.ll_tv_main, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The season id is turned into a string because the report parameters are a
                // String-to-String map.
                Map<String,String> param=new HashMap<>();
                param.put("seasonId",item.getId()+"");
                // The report is sent before navigation, with enterTime as the start and the click
                // moment as the end.
                StatsReporter.report("PAGE_SUBSCRIBE_MAIN","BUTTON_GO_EUDRAMA_DETAIL","PAGE_EUDRAMA_DETAIL_MAIN",enterTime,System.currentTimeMillis(),param);
                ActivityUtils.goTVDetailActivity(mContext, item.getId(), false);
            }
        });
    }

    @Override
    public void notifyDataChanged(List<SubscribeListParcel> data, boolean sort) {
        // Delegates unchanged to QuickListAdapter; the cap of eight still applies to the new data.
        super.notifyDataChanged(data, sort);
    }
}

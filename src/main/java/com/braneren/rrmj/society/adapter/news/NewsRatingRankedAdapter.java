/*
 * Shows a ranked list of rating entries. The rank is the row position plus one, and the first
 * three rows use a highlight color. Each row shows the series name, a season-episode code, the
 * English name with the value from getBc, the rating count, the rating percent and a trend icon
 * with a matching background. notifyDataChanged replaces the list on refresh and appends
 * otherwise. An optional shared click listener gets each row's item through the row tag.
 */
package com.braneren.rrmj.society.adapter.news;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.shizhefei.mvc.IDataAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.RatingParcel;

import java.util.ArrayList;
import java.util.List;

public class NewsRatingRankedAdapter extends QuickAdapter<RatingParcel> implements IDataAdapter<List<RatingParcel>> {

    private Activity mActivity;
    private List<RatingParcel> mList = new ArrayList<RatingParcel>();
    /**
     * Shared row listener; convert attaches it to each row's root view, with the item as tag, only
     * when it is non-null.
     */
    private View.OnClickListener mClick;

    public void setOnClickListener(View.OnClickListener mClikeListener){
        this.mClick=mClikeListener;
    }

    public NewsRatingRankedAdapter(Activity activity) {
        // The same row layout is used for every entry; the data starts as the empty list set on
        // the next line.
        super(activity, R.layout.item_listview_news_rating_ranked, null);
        setData(mList);
        this.mActivity = activity;
    }

    @Override
    protected void convert(final BaseAdapterHelper helper, RatingParcel item) {
        // Positions 0 to 2 (ranks 1 to 3) get the highlight styles. Both branches restyle on every
        // bind because rows are recycled and would otherwise keep their old color.
        if (helper.getPosition() == 0 || helper.getPosition() == 1 || helper.getPosition() == 2) {
            ((TextView) helper.getView(R.id.tv_item_show_position)).setTextAppearance(mActivity, R.style.Font_14_color_f0_30_81);
            ((TextView) helper.getView(R.id.tv_item_show_series_name)).setTextAppearance(mActivity, R.style.Font_15_color_f0_30_81);
        } else {
            ((TextView) helper.getView(R.id.tv_item_show_position)).setTextAppearance(mActivity, R.style.Font_14_color_22_22_22);
            ((TextView) helper.getView(R.id.tv_item_show_series_name)).setTextAppearance(mActivity, R.style.Font_15_color_22_22_22);
        }
        // The rank shown comes from the position alone, so the order of the data list sets the
        // ranking; for example position 0 shows "1".
        helper.setText(R.id.tv_item_show_position, String.valueOf(helper.getPosition() + 1));
        helper.setText(R.id.tv_item_show_series_name, item.getSeriesName());
        // For example season 3 and episode 7 give "S3E7".
        helper.setText(R.id.tv_item_show_series_se, "S" + item.getSeason() + "E" + item.getEpisode());
        helper.setText(R.id.tv_item_show_series_tv, item.getEnName() + " (" + item.getBc() + ")");
        helper.setText(R.id.tv_item_show_series_rating_number, item.getPersonNumber());
        helper.setText(R.id.tv_item_show_series_rating_point, String.valueOf(item.getRatingPercent()));
        // Trend 0 shows up, 1 shows down and 2 shows fair; any other value leaves the icon and
        // background from the row's previous binding.
        switch (item.getTrendInt()) {
            case 0:
                helper.setImageResource(R.id.iv_item_show_up_or_down, R.drawable.icon_news_up);
                helper.setBackgroundRes(R.id.tv_item_show_series_rating_point, R.drawable.bg_news_up);
                break;
            case 1:
                helper.setImageResource(R.id.iv_item_show_up_or_down, R.drawable.icon_news_down);
                helper.setBackgroundRes(R.id.tv_item_show_series_rating_point, R.drawable.bg_news_down);
                break;
            case 2:
                helper.setImageResource(R.id.iv_item_show_up_or_down, R.drawable.icon_news_fair);
                helper.setBackgroundRes(R.id.tv_item_show_series_rating_point, R.drawable.bg_news_fair);
                break;
        }
        if (mClick != null) {
            // The row root carries the item so mClick can read which rating was tapped.
            helper.getView().setTag(item);
            helper.getView().setOnClickListener(mClick);
        }
    }

    @Override
    public void notifyDataChanged(List<RatingParcel> commentParcels, boolean isRefresh) {
        // isRefresh true replaces all rows; false appends the new page.
        if (isRefresh) {
            replaceAll(commentParcels);
        } else {
            addAll(commentParcels);
        }
    }

    @Override
    public List<RatingParcel> getData() {
        // Returns QuickAdapter's data list, the one the rows are drawn from.
        return data;
    }

    @Override
    public boolean isEmpty() {
        return data.isEmpty();
    }
}

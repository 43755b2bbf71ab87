/*
 * Feeds a drawer list built from a news detail. notifyDataChanged flattens the detail into one
 * mixed list, series first and actors after them, skipping any null list. getView picks the layout
 * values from each element's runtime type: posters for series and round avatars for actors. Each
 * row opens the matching center page. The detail itself is kept only to answer getData.
 */
package com.braneren.rrmj.society.adapter.news;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.shizhefei.mvc.IDataAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.ActorParcel;
import com.braneren.rrmj.society.parcel.InfoDetailParcel;
import com.braneren.rrmj.society.parcel.SeriesSimpleParcel;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.ImageLoadUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯详情抽屉里的相关剧集和明星: 先剧集后明星, 点击打开剧集中心/明星中心
 */
public class NewsMenuAdapter extends BaseAdapter implements IDataAdapter<InfoDetailParcel> {

    private final Activity activity;
    /**
     * Holds SeriesSimpleParcel and ActorParcel objects in display order; its size is the row
     * count.
     */
    private final List<Object> items = new ArrayList<>();
    private InfoDetailParcel detail;

    public NewsMenuAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void notifyDataChanged(InfoDetailParcel data, boolean isRefresh) {
        detail = data;
        // The list is rebuilt from scratch on every update, whether it is a refresh or not, and a
        // null detail leaves it empty.
        items.clear();
        if (data != null) {
            if (data.getSeriesViewList() != null) {
                items.addAll(data.getSeriesViewList());
            }
            if (data.getActorViewList() != null) {
                items.addAll(data.getActorViewList());
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public InfoDetailParcel getData() {
        return detail;
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled view is reused as it is; only null convertViews are inflated.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_news_menu, parent, false);
        }
        SimpleDraweeView image = (SimpleDraweeView) convertView.findViewById(R.id.iv_menu_image);
        TextView name = (TextView) convertView.findViewById(R.id.tv_menu_name);
        Object item = items.get(position);
        if (item instanceof SeriesSimpleParcel) {
            final SeriesSimpleParcel series = (SeriesSimpleParcel) item;
            // A series poster is loaded at 75 by 100 with a vertical placeholder, while an actor
            // avatar is loaded at 75 by 75.
            ImageLoadUtils2.showPictureWithVerticalPlaceHolder(activity, series.getPostUrl(), image, 75, 100);
            name.setText(series.getName());
            // A new click listener is set on every bind, because a recycled view still holds the
            // previous row's listener.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.goCenterTVActivity(activity, series.getId());
                }
            });
        } else {
            // Any element that is not a series is cast to ActorParcel, so only these two types may
            // be put into items.
            final ActorParcel actor = (ActorParcel) item;
            ImageLoadUtils2.showPictureWithAvatar(activity, actor.getHeadUrl(), image, 75, 75);
            name.setText(actor.getName());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.goCenterStarActivity(activity, actor.getId());
                }
            });
        }
        return convertView;
    }

}

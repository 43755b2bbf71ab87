/*
 * Supplies subscription recommendation cards for a swipe-style container. setData filters a
 * SubscribeRecomParcel by type into items, and getView binds each card as a show or as a subtitle
 * group depending on whether it carries a season. Callers remove or refresh cards through
 * removeItem, updateItem and notifyChanged. Filtering only happens in setData, so setType must be
 * called before setData to take effect.
 */
package com.braneren.rrmj.society.adapter.subscribe;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.RecomZimuzuParcel;
import com.braneren.rrmj.society.parcel.SeasonSubsrcibeParcel;
import com.braneren.rrmj.society.parcel.SubscribeParcel;
import com.braneren.rrmj.society.parcel.SubscribeRecomParcel;
import com.braneren.rrmj.society.util.ImageLoadUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅推荐的卡片(剧或字幕组): 卡片上有订阅按钮(focusView)和详情区(detailView),
 * 卡片View的tag是ViewHolder; type为DEFAULT_TYPE时剧和字幕组都显示, TYPE_SEASON只显示剧, TYPE_ZIMUZU只显示字幕组
 */
public class SubscribeRecomAdapter extends BaseAdapter {

    public static final int DEFAULT_TYPE = 0;
    public static final int TYPE_SEASON = 1;
    public static final int TYPE_ZIMUZU = 2;

    private final Activity activity;
    private final int cardWidth;
    /**
     * Decides which cards setData keeps; changing it later does not refilter the existing items.
     */
    private int type = DEFAULT_TYPE;
    /** 还没滑走的卡片 */
    public List<SubscribeParcel> items = new ArrayList<>();

    public SubscribeRecomAdapter(Activity activity, DisplayMetrics displayMetrics) {
        this.activity = activity;
        // Cards take 80% of the screen width, e.g. a screen 1080 pixels wide gives 864-pixel
        // cards.
        this.cardWidth = (int) (displayMetrics.widthPixels * 0.8f);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setData(SubscribeRecomParcel parcel) {
        // A null parcel or a null list leaves items empty, and the container is still notified.
        items.clear();
        if (parcel != null && parcel.getList() != null) {
            for (SubscribeParcel item : parcel.getList()) {
                // A card counts as a show only when it has a season; anything else is treated as a
                // subtitle group, so with TYPE_SEASON a card without a season is skipped.
                boolean isSeason = item.getSeason() != null;
                if (type == DEFAULT_TYPE || (type == TYPE_SEASON && isSeason) || (type == TYPE_ZIMUZU && !isSeason)) {
                    items.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

    /** 订阅状态变了的卡片重新显示 */
    public void updateItem(SubscribeParcel item) {
        // indexOf relies on SubscribeParcel's equals; when no card matches, items stays as it is
        // but the container is still notified.
        int index = items.indexOf(item);
        if (index >= 0) {
            items.set(index, item);
        }
        notifyDataSetChanged();
    }

    public void removeItem(SubscribeParcel item) {
        // Does not notify by itself; call notifyChanged once the card is gone so the container
        // redraws.
        items.remove(item);
    }

    public void notifyChanged() {
        notifyDataSetChanged();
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
        // Ids are just positions, so they shift when a card is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_subscribe_recom_card, parent, false);
            // Layout params are set only when a card is inflated, centering it at cardWidth inside
            // a FrameLayout parent; recycled cards keep them.
            convertView.setLayoutParams(new FrameLayout.LayoutParams(cardWidth, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SubscribeParcel item = items.get(position);
        SeasonSubsrcibeParcel season = item.getSeason();
        if (season != null) {
            ImageLoadUtils2.showPictureWithVerticalPlaceHolder(activity, season.getCover(), holder.cover, 240, 320);
            holder.title.setText(season.getTitle());
            holder.brief.setText(season.getBrief());
            holder.focusText.setText(season.isFavorite() ? "已订阅" : "订阅");
            holder.detailView.setVisibility(View.VISIBLE);
        } else {
            // With no season the card must carry a subtitle group, since getZimuzu is used without
            // a null check.
            RecomZimuzuParcel zimuzu = item.getZimuzu();
            ImageLoadUtils2.showPictureWithAvatar(activity, zimuzu.getHeadImgUrl(), holder.cover, 240, 240);
            holder.title.setText(zimuzu.getName());
            // Cleared because a recycled card may still hold a show's brief.
            holder.brief.setText("");
            holder.focusText.setText(zimuzu.getIsFocus() ? "已关注" : "关注");
            holder.detailView.setVisibility(View.GONE);
        }
        return convertView;
    }

    public static class ViewHolder {
        public SimpleDraweeView cover;
        public TextView title;
        public TextView brief;
        public TextView focusText;
        /** 订阅/关注按钮 */
        public View focusView;
        /** 查看剧集详情 */
        public View detailView;

        ViewHolder(View view) {
            cover = (SimpleDraweeView) view.findViewById(R.id.iv_card_cover);
            title = (TextView) view.findViewById(R.id.tv_card_title);
            brief = (TextView) view.findViewById(R.id.tv_card_brief);
            focusText = (TextView) view.findViewById(R.id.tv_card_focus);
            focusView = view.findViewById(R.id.llyt_card_focus);
            detailView = view.findViewById(R.id.llyt_card_detail);
        }
    }

}

/*
 * Binds the user's subscribed-uploader list into a RecyclerView whose row 0 belongs to the header
 * view handled by HeaderListAdapter, so every data row sits one position below its index in items.
 * Binding fills the avatar, the title and the update badge. A click first posts the row's adapter
 * position on the default EventBus when the badge was above zero, then opens that uploader's page.
 */
package com.braneren.rrmj.society.adapter.subscribe;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.HeaderListAdapter;
import com.braneren.rrmj.society.eventbus.event.UpdateUperStatusEvent;
import com.braneren.rrmj.society.parcel.MySubscribeListParcel;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.ImageLoadUtils2;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 我的订阅: 第0行是头部, 后面每行一个订阅的UP主(有更新时显示更新数);
 * 点一行: 有更新时发UpdateUperStatusEvent(位置比数据下标大1)清除更新, 然后打开该UP主
 */
public class MySubscribeAdapter extends HeaderListAdapter<MySubscribeListParcel> {

    /** 进入页面的时间 */
    private final long enterTime;

    public MySubscribeAdapter(Activity activity, View headerView, long enterTime) {
        super(activity, headerView);
        this.enterTime = enterTime;
    }

    /**
     * Hands back the adapter's own items reference rather than a new list, so callers that edit it
     * must notify the adapter themselves.
     */
    public List<MySubscribeListParcel> getDataList() {
        return items;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent) {
        return new UperHolder(LayoutInflater.from(activity).inflate(R.layout.item_mysubscribe_uper, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Only uploader rows are bound here; the header holder returns untouched.
        if (!(holder instanceof UperHolder)) {
            return;
        }
        // Position 1 maps to items index 0 because position 0 is the header.
        final MySubscribeListParcel item = items.get(position - 1);
        UperHolder h = (UperHolder) holder;
        ImageLoadUtils2.showPictureWithAvatar(activity, item.getCover(), h.avatar, 45, 45);
        h.name.setText(item.getTitle());
        // Captured at bind time and used by the click below, so the event is posted only if the
        // count was above zero when the row was last bound.
        final int updateCount = item.getLastUpdateCount();
        h.updateCount.setVisibility(updateCount > 0 ? View.VISIBLE : View.GONE);
        h.updateCount.setText(String.valueOf(updateCount));
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (updateCount > 0) {
                    EventBus.getDefault().post(new UpdateUperStatusEvent(holder.getAdapterPosition()));
                }
                ActivityUtils.goUserActivity(activity, item.getId());
            }
        });
    }

    static class UperHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView avatar;
        TextView name;
        TextView updateCount;

        UperHolder(View itemView) {
            super(itemView);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.iv_uper_avatar);
            name = (TextView) itemView.findViewById(R.id.tv_uper_name);
            updateCount = (TextView) itemView.findViewById(R.id.tv_uper_update_count);
        }
    }

}

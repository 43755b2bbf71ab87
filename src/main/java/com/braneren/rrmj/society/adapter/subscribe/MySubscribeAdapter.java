package com.braneren.rrmj.society.adapter.subscribe;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.shizhefei.mvc.IDataAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.eventbus.event.UpdateUperStatusEvent;
import com.braneren.rrmj.society.parcel.MySubscribeListParcel;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.ImageLoadUtils2;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 我的订阅: 第0行是头部, 后面每行一个订阅的UP主(有更新时显示更新数);
 * 点一行: 有更新时发UpdateUperStatusEvent(位置比数据下标大1)清除更新, 然后打开该UP主
 */
public class MySubscribeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IDataAdapter<List<MySubscribeListParcel>> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_UPER = 1;

    private final Activity activity;
    private final View headerView;
    /** 进入页面的时间 */
    private final long enterTime;
    private final List<MySubscribeListParcel> dataList = new ArrayList<>();

    public MySubscribeAdapter(Activity activity, View headerView, long enterTime) {
        this.activity = activity;
        this.headerView = headerView;
        this.enterTime = enterTime;
    }

    public List<MySubscribeListParcel> getDataList() {
        return dataList;
    }

    @Override
    public void notifyDataChanged(List<MySubscribeListParcel> data, boolean isRefresh) {
        if (isRefresh) {
            dataList.clear();
        }
        if (data != null) {
            dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public List<MySubscribeListParcel> getData() {
        return dataList;
    }

    @Override
    public boolean isEmpty() {
        return dataList.isEmpty();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_UPER;
    }

    @Override
    public int getItemCount() {
        return dataList.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        return new UperHolder(LayoutInflater.from(activity).inflate(R.layout.item_mysubscribe_uper, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof UperHolder)) {
            return;
        }
        final MySubscribeListParcel item = dataList.get(position - 1);
        UperHolder h = (UperHolder) holder;
        ImageLoadUtils2.showPictureWithAvatar(activity, item.getCover(), h.avatar, 45, 45);
        h.name.setText(item.getTitle());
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

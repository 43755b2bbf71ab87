/*
 * Lists silver coin records in a ListView and takes pages through IDataAdapter. A refresh clears
 * the list before adding; otherwise data is appended, and null data only redraws. Each row shows
 * the content, the creation time and the signed coin change.
 */
package com.braneren.rrmj.society.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.SilverRecordParcel;

import java.util.ArrayList;
import java.util.List;

/**
 * 银币明细列表: 事件、时间、银币变化(正数前加"+")
 */
public class SilverCoinAdapter extends BaseAdapter implements com.shizhefei.mvc.IDataAdapter<List<SilverRecordParcel>> {

    private final List<SilverRecordParcel> items = new ArrayList<>();
    private final LayoutInflater inflater;

    public SilverCoinAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void notifyDataChanged(List<SilverRecordParcel> data, boolean isRefresh) {
        if (isRefresh) {
            items.clear();
        }
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public List<SilverRecordParcel> getData() {
        return items;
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
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when one is given and inflates a new row only otherwise; the child
        // views are looked up again on every bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_recycleview_level_up_rec, parent, false);
        }
        SilverRecordParcel item = items.get(position);
        ((TextView) convertView.findViewById(R.id.item_tv_silver_event)).setText(item.getContent());
        ((TextView) convertView.findViewById(R.id.item_tv_silver_time)).setText(item.getCreateTimeStr());
        int silver = item.getSilver();
        ((TextView) convertView.findViewById(R.id.item_tv_silver_count)).setText(silver < 0 ? String.valueOf(silver) : "+" + silver);
        return convertView;
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

}

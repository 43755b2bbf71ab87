/*
 * ListView adapter that shows level-up records, each with its content text, creation time and
 * signed score. Data arrives through IDataAdapter.notifyDataChanged: a refresh replaces the rows
 * and any other call appends them. Rows reuse their views through a tagged ViewHolder.
 */
package com.braneren.rrmj.society.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.LevelUpRecParcel;

import java.util.ArrayList;
import java.util.List;

public class LevelUpRecAdapter extends BaseAdapter implements com.shizhefei.mvc.IDataAdapter {
    /**
     * Starts empty and is filled only through notifyDataChanged.
     */
    private List<LevelUpRecParcel> items = new ArrayList<>();
    private LayoutInflater inflater;

    @Override
    public void notifyDataChanged(Object data, boolean isRefresh) {
        // The data object must be a List of LevelUpRecParcel; the unchecked cast fails on any
        // other type, and a null list throws in addAll.
        List<LevelUpRecParcel> datas = (List<LevelUpRecParcel>)data;
        if (isRefresh) {
            items.clear();
        }
        items.addAll(datas);
        notifyDataSetChanged();
    }

    public LevelUpRecAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflates and looks up the three text views only for a new row; recycled rows take them
        // back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_recycleview_level_up_rec, null);
            viewHolder.eventText = (TextView)convertView.findViewById(R.id.item_tv_silver_event);
            viewHolder.timeText = (TextView)convertView.findViewById(R.id.item_tv_silver_time);
            viewHolder.countText = (TextView)convertView.findViewById(R.id.item_tv_silver_count);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        LevelUpRecParcel item = items.get(position);
        viewHolder.eventText.setText(item.getContent());
        viewHolder.timeText.setText(item.getCreateTimeStr());

        int count = item.getScore();
        // Negative scores already carry a minus sign, and others get "+": -5 shows "-5", 0 shows
        // "+0", and 12 shows "+12".
        if (count < 0) {
            viewHolder.countText.setText(String.valueOf(item.getScore()));
        } else {
            viewHolder.countText.setText("+" + String.valueOf(item.getScore()));
        }
        return convertView;
    }

    @Override
    public boolean isEmpty() {
        // Reports emptiness straight from the backing list.
        return items.isEmpty();
    }

    public final class ViewHolder {
        public TextView eventText;
        public TextView timeText;
        public TextView countText;
    }
}

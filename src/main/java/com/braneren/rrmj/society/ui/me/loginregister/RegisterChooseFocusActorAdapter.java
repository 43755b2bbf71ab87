/*
 * Grid adapter for the actor-picking step: each RecomGroupParcel's name, role name and head image
 * are bound into a recycled cell, and a tick or an empty circle is shown depending on whether the
 * cell's position is a key in the selection map. The owner passes in both the list and the
 * selection map by reference through setData and setSelectPosMap, then calls notifyDataSetChanged.
 * Changes the owner later makes to those same objects appear on the next redraw.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.RecomGroupParcel;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 注册---我喜欢的美剧--演员适配器
 */
public class RegisterChooseFocusActorAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private ArrayList<RecomGroupParcel> authorsList;
    private Holder holder;
    /**
     * Keys are grid positions, not item ids. This adapter only checks whether a key is present and
     * never reads the Long values.
     */
    private HashMap<Integer, Long> selectPosMap;

    public RegisterChooseFocusActorAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.authorsList = new ArrayList<>();
        this.selectPosMap = new HashMap<>();
    }

    public void setData(ArrayList<RecomGroupParcel> authorsList) {
        this.authorsList = authorsList;
    }

    public void setSelectPosMap(HashMap<Integer, Long> selectPosMap) {
        this.selectPosMap = selectPosMap;
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells, so setData(null) empties the grid instead of failing
        // here. getItem and getView still index the list directly.
        return ((authorsList == null) ? 0 : authorsList.size());
    }

    @Override
    public Object getItem(int position) {
        return authorsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not stay with an item when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated only when there is no view to recycle. Its child views are found
        // once and kept in a Holder stored as the view's tag, so a reused cell skips every
        // findViewById call.
        if (convertView == null) {
            holder = new Holder();
            convertView = inflater.inflate(R.layout.item_gridview_register_actor_content, parent, false);
            holder.Name = (TextView) convertView.findViewById(R.id.tv_register_focus_actor_name);
            holder.Actor = (TextView) convertView.findViewById(R.id.tv_register_focus_actor_role);
            holder.ivOperate = (ImageView) convertView.findViewById(R.id.im_register_focus_actor);
            holder.ivClick = (ImageView) convertView.findViewById(R.id.im_register_focus_actor_click);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.Name.setText(authorsList.get(position).getName());
        holder.Actor.setText(authorsList.get(position).getRoleName());
        ImageLoadUtils.showPictureNoFradeAndFitCenter(context, authorsList.get(position).getHeadImgUrl(),
                holder.ivOperate);
        // The tick is chosen by position alone. If the list were swapped without clearing the map,
        // a tick would appear on whatever new item sits at that position.
        if (selectPosMap.containsKey(position)) {
            holder.ivClick.setImageResource(R.drawable.btn_me_circle_ok);
        } else {
            holder.ivClick.setImageResource(R.drawable.btn_me_circle_);
        }
        return convertView;
    }

    /**
     * Caches the four child views of one cell so rebinding a recycled view needs no lookups.
     */
    final class Holder {
        TextView Name;
        TextView Actor;
        ImageView ivOperate;
        ImageView ivClick;
    }

}

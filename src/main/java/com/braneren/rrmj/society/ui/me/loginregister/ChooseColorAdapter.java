/*
 * Fills a fixed 12-row list of colour choices. The constructor copies icon resource ids and colour
 * names out of array resources, and getView shows the row whose index equals turn with a check
 * mark. getView indexes both arrays by position, so each array needs at least 12 entries. getItem
 * and getItemId always return 0.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;

/**
 * 颜色选择列表适配器
 */
public class ChooseColorAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private TypedArray showColorIcon;
    private int[] showColorIconIds;
    private String[] showColorName;
    /**
     * Rows run from 0 to 11, so the default of 12 marks no row until setTurn is called.
     */
    private int turn = 12;

    public ChooseColorAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        // The ids are copied out before recycle(), because the TypedArray cannot be read after
        // that. An entry with no resource gives -1.
        showColorIcon = context.getResources().obtainTypedArray(R.array.show_color_icon);
        showColorIconIds = new int[showColorIcon.length()];
        for (int i = 0; i < showColorIconIds.length; i++) {
            showColorIconIds[i] = showColorIcon.getResourceId(i, -1);
        }
        showColorIcon.recycle();
        showColorName = context.getResources().getStringArray(R.array.shows_color_name);
    }

    @Override
    public int getCount() {
        return 12;
    }

    @Override
    public Object getItem(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Only stores the index. Rows show the change when they are next bound, for example after
     * notifyDataSetChanged.
     */
    public void setTurn(int turn) {
        this.turn = turn;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemView listItemView;
        // New rows inflate the layout and cache their child views in a ListItemView tag, and
        // recycled rows reuse that tag.
        if (convertView == null) {
            listItemView = new ListItemView();
            convertView = mInflater.inflate(R.layout.item_choose_color, parent, false);
            listItemView.tv_name = (TextView) convertView.findViewById(R.id.tv_choose_color);
            listItemView.im_bg = (ImageView) convertView.findViewById(R.id.im_choose_color);
            listItemView.im_click = (ImageView) convertView.findViewById(R.id.im_choose_color_click);
            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }
        listItemView.tv_name.setText(showColorName[position]);
        listItemView.im_bg.setImageResource(showColorIconIds[position]);
        if (position == turn) {
            listItemView.im_click.setImageResource(R.drawable.btn_me_circle_ok);
        } else {
            // Resource 0 clears the check mark, so a recycled row does not keep a mark from its
            // previous position.
            listItemView.im_click.setImageResource(0);
        }
        return convertView;
    }

    public final class ListItemView {
        public TextView tv_name;

        public ImageView im_bg;

        public ImageView im_click;
    }
}

/*
 * Supplies exactly twelve color choices, each with a name and an icon read from resource arrays in
 * the constructor, and puts a check image on the chosen one. setTurn picks which position carries
 * the check; the change shows only when the views are bound again.
 */
package com.braneren.rrmj.society.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;

// 颜色adapter
public class ChooseColorAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * The start value 12 is past the last position (0 to 11), so at first no item is checked.
     */
    private int turn = 12;

    public ChooseColorAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        // Only the resource ids are copied out, so the TypedArray can be recycled right away; an
        // entry with no resource becomes -1.
        showColorIcon = context.getResources().obtainTypedArray(R.array.show_color_icon);
        showColorIconIds = new int[showColorIcon.length()];
        for (int i = 0; i < showColorIconIds.length; i++) {
            showColorIconIds[i] = showColorIcon.getResourceId(i, -1);
        }
        showColorIcon.recycle();
        showColorName = context.getResources().getStringArray(R.array.shows_color_name);
    }

    private TypedArray showColorIcon;
    private int[] showColorIconIds;
    private String[] showColorName;

    @Override
    public int getCount() {
        // Fixed at 12 and not read from the arrays, so both arrays need at least twelve entries
        // for getView to index them.
        return 12;
    }

    @Override
    public Object getItem(int arg0) {
        // getItem and getItemId carry no data, so callers work from the position alone.
        return 0;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    public void setTurn(int turn) {
        this.turn = turn;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemView listItemView;
        // Each cell is inflated once and its child views are cached in a holder tag, then reused
        // when the view is recycled.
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
        // Resource 0 clears the check image, which a recycled view may still be showing.
        if (position == turn)
            listItemView.im_click.setImageResource(R.drawable.btn_me_circle_ok);
        else
            listItemView.im_click.setImageResource(0);
        return convertView;
    }

    /**
     * Holder for the three child views of one cell.
     */
    public final class ListItemView {
        public TextView tv_name;
        public ImageView im_bg;
        public ImageView im_click;
    }
}

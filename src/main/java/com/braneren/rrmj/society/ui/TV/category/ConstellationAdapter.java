/*
 * Rows are reused through a ViewHolder stored in each view's tag. setCheckItem records which index
 * is highlighted and redraws the list, and getView styles each row as selected or unselected on
 * that basis.
 */
package com.braneren.rrmj.society.ui.TV.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braneren.rrmj.society.R;

import java.util.List;

/**
 * List adapter over plain strings that highlights the entry at checkItemPosition.
 */
public final class ConstellationAdapter extends BaseAdapter {
	private Context context;
	private List<String> items;
	/**
	 * Defaults to 0, so the first entry is highlighted until setCheckItem is called; -1 turns row
	 * restyling off.
	 */
	int checkItemPosition;

	public ConstellationAdapter(Context context, List<String> items) {
		this.context = context;
		this.items = items;
	}

	public void setCheckItem(int position) {
		checkItemPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled view already carries its holder in the tag, so only new views are inflated
		// and bound.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_constellation_layout, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		holder.mText.setText(items.get(position));
		// With -1, colours and backgrounds are left as the recycled view had them. Otherwise both
		// branches restyle the row, so a reused selected row is reset. For example, with position
		// 2, only row 2 gets check_bg.
		if (checkItemPosition != -1) {
			if (checkItemPosition == position) {
				holder.mText.setTextColor(context.getResources().getColor(R.color.drop_down_selected));
				holder.mText.setBackgroundResource(R.drawable.check_bg);
			} else {
				holder.mText.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
				holder.mText.setBackgroundResource(R.drawable.uncheck_bg);
			}
		}
		return convertView;
	}


	static class ViewHolder {
        @BindView(R.id.text)
		TextView mText;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
	
}

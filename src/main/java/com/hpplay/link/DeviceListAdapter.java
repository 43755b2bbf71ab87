/*
 * List adapter showing discovered devices with a status indicator on the selected row.
 * setSelectedPosition copies DeviceManager's device list into items, so rows change only when it
 * is called. setConnectState and resetSelection change only the indicator and redraw. getView
 * shows an icon for states 0 and 1, a progress spinner for -1 and nothing for other states.
 */
package com.hpplay.link;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.happly.link.R;
import com.hpplay.model.DeviceInfo;
import com.hpplay.sysinfo.DeviceManager;
import com.hpplay.sysinfo.Logger;

import java.util.ArrayList;
import java.util.List;

public final class DeviceListAdapter extends BaseAdapter
{
	private List<DeviceInfo> items = new ArrayList<DeviceInfo>();
	private Activity activity;
	/**
	 * -1 matches no row, so no indicator appears until a position is set.
	 */
	private int selectedPosition = -1;
	private int connectState = -1;
	
	public DeviceListAdapter(Activity activity)
	{
		this.activity = activity;
		selectedPosition = -1;
	}
	
	public final void setSelectedPosition(int pos)
	{
		try
		{
			selectedPosition = pos;
			// items is a copy, so getCount and getItem stay consistent while DeviceManager's list
			// changes between refreshes.
			items.clear();
			items.addAll(DeviceManager.getInstance().devices);
			Logger.verbose();
			notifyDataSetChanged();
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}
	}
	
	public final void setConnectState(int state)
	{
		Logger.debug();
		try
		{
			connectState = state;
			notifyDataSetChanged();
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}
	}
	
	public final void resetSelection(int pos)
	{
		try
		{
			Logger.debug();
			// Resetting to -1 puts the spinner on the new row, e.g. resetSelection(2) shows
			// progress on row 2 until setConnectState is called.
			connectState = -1;
			selectedPosition = pos;
			notifyDataSetChanged();
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}
	}
	
	@Override
	public final int getCount()
	{
		return items.size();
	}
	
	@Override
	public final Object getItem(int i)
	{
		return items.get(i);
	}
	
	@Override
	public final long getItemId(int id)
	{
		// The position is used as the id, so ids follow list order and are not tied to a device.
		return id;
	}
	
	@Override
	public final View getView(int i, View convertView, ViewGroup parent)
	{
		try
		{
			ViewHolder holder;
			// Rows are recycled: a view is inflated and its children cached in a ViewHolder tag
			// only when no convertView is passed in.
			if (convertView == null)
			{
				convertView = View.inflate(activity, R.layout.hpplay_list_item_layout, null);
				holder = new ViewHolder();
				holder.title = (TextView)convertView.findViewById(R.id.item_textview);
				holder.progress = (ProgressBar)convertView.findViewById(R.id.item_progresbar);
				holder.icon = (ImageView)convertView.findViewById(R.id.item_imageview);
				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder)convertView.getTag();
			}
			
			holder.title.setText(items.get(i).name);
			if (selectedPosition == i)
			{
				// State 0 shows the icon unselected and state 1 shows it selected, so the icon's
				// selected flag alone tells the two apart.
				if (connectState == 0)
				{
					holder.icon.setSelected(false);
					holder.progress.setVisibility(View.GONE);
					holder.icon.setVisibility(View.VISIBLE);
				}
				else if (connectState == 1)
				{
					holder.icon.setSelected(true);
					holder.progress.setVisibility(View.GONE);
					holder.icon.setVisibility(View.VISIBLE);
				}
				else if (connectState == -1)
				{
					holder.icon.setVisibility(View.GONE);
					holder.progress.setVisibility(View.VISIBLE);
				}
				else
				{
					holder.icon.setVisibility(View.GONE);
					holder.progress.setVisibility(View.GONE);
				}
			}
			else
			{
				holder.icon.setVisibility(View.GONE);
				holder.progress.setVisibility(View.GONE);
			}
		}
		catch (Exception e1)
		{
			// Errors are only logged, and convertView is returned as it stands at that point.
			e1.printStackTrace();
		}
		return convertView;
	}
	
	private final static class ViewHolder {
	    TextView title;
	    ProgressBar progress;
	    ImageView icon;
	}
}

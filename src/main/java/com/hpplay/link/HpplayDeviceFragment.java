package com.hpplay.link;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.happly.link.R;
import com.hpplay.model.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of receivers. Row 0 is this phone (local playback); row i is devices[i - 1].
 * The video and the mirror page differ only in row 0's name and in their two click listeners.
 */
public abstract class HpplayDeviceFragment extends Fragment
{
	DeviceListAdapter adapter;
	List<DeviceInfo> devices = new ArrayList<DeviceInfo>();
	View localCheck;
	int selectedIndex = -1;

	private final String localName;

	HpplayDeviceFragment(String localName)
	{
		this.localName = localName;
	}

	/** Listener of row 0 (back to local playback). */
	abstract View.OnClickListener newLocalClickListener();

	/** Listener of the receiver rows. */
	abstract AdapterView.OnItemClickListener newItemClickListener();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.hpplay_device_list_layout, container, false);
		ListView list = (ListView) view.findViewById(R.id.hpplay_device_list);
		View local = inflater.inflate(R.layout.hpplay_local_item_layout, list, false);
		((TextView) local.findViewById(R.id.hpplay_local_name)).setText(localName);
		localCheck = (ImageView) local.findViewById(R.id.hpplay_local_check);
		localCheck.setSelected(selectedIndex < 0);
		localCheck.setVisibility(selectedIndex < 0 ? View.VISIBLE : View.GONE);
		local.setOnClickListener(newLocalClickListener());
		list.addHeaderView(local);
		adapter = new DeviceListAdapter(getActivity());
		list.setAdapter(adapter);
		list.setOnItemClickListener(newItemClickListener());
		adapter.setSelectedPosition(selectedIndex);
		return view;
	}

	/**
	 * Shows the receivers found; clearSelection drops the picked one.
	 */
	public void setDevices(List<DeviceInfo> found, boolean clearSelection)
	{
		devices = new ArrayList<DeviceInfo>(found);
		if (clearSelection)
		{
			selectedIndex = -1;
		}
		if (adapter != null)
		{
			adapter.setSelectedPosition(selectedIndex);
		}
	}

	/**
	 * Connect state of the picked receiver, shown on its row (see DeviceListAdapter).
	 */
	public void setState(int state)
	{
		if (adapter != null)
		{
			adapter.setConnectState(state);
		}
	}
}

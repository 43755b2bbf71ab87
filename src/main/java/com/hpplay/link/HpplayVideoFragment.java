package com.hpplay.link;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.happly.link.R;
import com.hpplay.callback.SelectionCallback;
import com.hpplay.model.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Receivers to push the video to. Row 0 is this phone (local playback); row i is devices[i - 1].
 */
public class HpplayVideoFragment extends Fragment
{
	static SelectionCallback selectionCallback;

	DeviceListAdapter adapter;
	List<DeviceInfo> devices = new ArrayList<DeviceInfo>();
	View localCheck;
	int selectedIndex = -1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.hpplay_device_list_layout, container, false);
		ListView list = (ListView) view.findViewById(R.id.hpplay_device_list);
		View local = inflater.inflate(R.layout.hpplay_local_item_layout, list, false);
		((TextView) local.findViewById(R.id.hpplay_local_name)).setText("本机播放");
		localCheck = (ImageView) local.findViewById(R.id.hpplay_local_check);
		localCheck.setSelected(selectedIndex < 0);
		localCheck.setVisibility(selectedIndex < 0 ? View.VISIBLE : View.GONE);
		local.setOnClickListener(new VideoButtonClickListener(this));
		list.addHeaderView(local);
		adapter = new DeviceListAdapter(getActivity());
		list.setAdapter(adapter);
		list.setOnItemClickListener(new VideoItemClickListener(this));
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

/*
 * Video page of receivers: names row 0 for local playback and supplies the video row listeners,
 * each built on this fragment.
 */
package com.hpplay.link;

import android.view.View;
import android.widget.AdapterView;

import com.hpplay.callback.SelectionCallback;

/**
 * Receivers to push the video to.
 */
public class HpplayVideoFragment extends HpplayDeviceFragment
{
	/**
	 * Set and cleared by HpplayLinkActivity and shared by every instance.
	 */
	static SelectionCallback selectionCallback;

	public HpplayVideoFragment()
	{
		super("本机播放");
	}

	@Override
	View.OnClickListener newLocalClickListener()
	{
		return new VideoButtonClickListener(this);
	}

	@Override
	AdapterView.OnItemClickListener newItemClickListener()
	{
		return new VideoItemClickListener(this);
	}
}

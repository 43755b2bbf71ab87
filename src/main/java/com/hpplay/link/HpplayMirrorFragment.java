/*
 * Mirror page of receivers: names row 0 after this phone and supplies the mirror row listeners,
 * each built on this fragment.
 */
package com.hpplay.link;

import android.view.View;
import android.widget.AdapterView;

import com.hpplay.callback.SelectionCallback;

/**
 * Receivers to mirror the screen to.
 */
public class HpplayMirrorFragment extends HpplayDeviceFragment
{
	/**
	 * Set and cleared by HpplayLinkActivity and shared by every instance.
	 */
	static SelectionCallback selectionCallback;

	public HpplayMirrorFragment()
	{
		super("本机");
	}

	@Override
	View.OnClickListener newLocalClickListener()
	{
		return new MirrorButtonClickListener(this);
	}

	@Override
	AdapterView.OnItemClickListener newItemClickListener()
	{
		return new MirrorItemClickListener(this);
	}
}

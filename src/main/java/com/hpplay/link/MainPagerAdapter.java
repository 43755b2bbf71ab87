/*
 * Pager adapter that serves fragments straight from the list passed in; the list is kept by
 * reference, so later changes to it show up in getCount and getItem.
 */
package com.hpplay.link;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter 
{
	 private List<Fragment> fragments;
	 public MainPagerAdapter(FragmentManager fm, List<Fragment> f)
	 {
		 super(fm);
		 fragments = f;
	 }

	@Override
	public int getCount() 
	{
		return fragments.size();
	}

	@Override
	public Fragment getItem(int index) 
	{
		return fragments.get(index);
	}
}

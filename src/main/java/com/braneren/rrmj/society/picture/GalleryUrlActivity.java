/*
 * Shows a swipeable gallery of images loaded from URLs passed in the starting Intent, together
 * with a "current/total" indicator. onCreate builds the URL list in one of two ways. It either
 * maps each parcel in "key_parcel_list" to a URL chosen by the "key_integer_one" type, or, when
 * that parcel list is absent, takes the "key_string_array" list directly. It then gives the list
 * to a UrlPagerAdapter, opens the pager at the "key_integer" index and wires
 * MyOnPageChangeListener so the indicator follows the selected page.
 */
package com.braneren.rrmj.society.picture;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.ImgParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import ru.truba.touchgallery.GalleryWidget.GalleryViewPager;
import ru.truba.touchgallery.GalleryWidget.UrlPagerAdapter;

public class GalleryUrlActivity extends BaseActivity {

	private static final String TAG = "GalleryUrlActivity";

	/**  初始化位置  默认为第一个*/
	private int iSelect = 0;

	/** 图片列表(网络来源) */
	private List<ImgParcel> mImgParcel;
	/**
	 * URLs handed to the adapter; replaced by the Intent's string list when no parcel list was
	 * passed.
	 */
	private List<String> mImgStr = new ArrayList<String>();

	/** 缩略图显示种类(默认为原图) */
	private int iType = TYPE_ORIGINAL;

	/**
	 * TYPE_NORMAL picks each parcel's getUrl(), TYPE_ORIGINAL its getHttpO().
	 */
	public static final int TYPE_NORMAL = 1;
	public static final int TYPE_ORIGINAL = 2;
	/**
	 * 图片数量
	 */
	TextView indexText;
	UrlPagerAdapter pagerAdapter;
	private GalleryViewPager mViewPager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery_all);

		if (getIntent() != null) {
			mImgParcel = getIntent().getParcelableArrayListExtra(
					"key_parcel_list");

			iSelect = getIntent().getIntExtra("key_integer", 0);

			iType = getIntent().getIntExtra("key_integer_one",
					TYPE_ORIGINAL);

			if (mImgParcel == null) {
				mImgStr = getIntent().getStringArrayListExtra(
						"key_string_array");
			} else {
				for (int i = 0; i < mImgParcel.size(); i++) {
					// A type value other than these two adds nothing, so the gallery ends up with
					// zero pages.
					if (iType == TYPE_NORMAL) {
						mImgStr.add(mImgParcel.get(i).getUrl());
					} else if (iType == TYPE_ORIGINAL) {
						mImgStr.add(mImgParcel.get(i).getHttpO());
					}
				}
			}
		}
		System.out.println("GalleryUrlActivity-" + mImgStr.size());
		indexText = (TextView) findViewById(R.id.tv_show_indicator);
		pagerAdapter = new UrlPagerAdapter(mActivity, mImgStr);
		pagerAdapter.setOnItemChangeListener(new ItemChangeListener(this));

		mViewPager = (GalleryViewPager) findViewById(R.id.viewer);
		if (mViewPager != null) {
			// Keeps up to three pages on each side of the current one loaded.
			mViewPager.setOffscreenPageLimit(3);
			mViewPager.setAdapter(pagerAdapter);
			mViewPager.setCurrentItem(iSelect);
			mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		}
		// The indicator is 1-based: iSelect 2 with 5 images shows "3/5".
		indexText.setText((iSelect + 1) + "/" + pagerAdapter.getCount());
	}

	@Override
	public void refreshUI(Message msg) {

	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			// Uses the same 1-based format as onCreate, so selecting page 0 of 4 shows "1/4".
			indexText.setText((arg0 + 1) + "/"
					+ pagerAdapter.getCount());
		}
	};

}

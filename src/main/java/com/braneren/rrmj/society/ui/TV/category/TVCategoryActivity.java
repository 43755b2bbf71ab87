/*
 * Hosts a category fragment started with the fixed arguments 评分, 喜剧 and 全部, which it hands to the
 * base activity, and titles the screen 分类.
 */
package com.braneren.rrmj.society.ui.TV.category;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.braneren.rrmj.society.ui.base.BaseFragmentActivity;

/** 分类 */
public class TVCategoryActivity extends BaseFragmentActivity {

	@Override
	protected Fragment createFragment() {
		return TVCategoryFragment.newInstance("评分", "喜剧", "全部");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentTitle("分类");
	}

}

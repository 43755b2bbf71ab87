/*
 * Review variant of the news list. It sets iType to TYPE_REVIEW_INT after the base onCreate, so
 * the base layout builds a review adapter with no carousel header.
 */
package com.braneren.rrmj.society.ui.news;

import android.os.Bundle;

public class NewsCriticismFragment extends NewsBaseFragment {
	private static final String TAG = "NewsCriticismFragment";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		iType = TYPE_REVIEW_INT;
	}

}

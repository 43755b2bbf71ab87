/*
 * Click listener holding one value of any type DATA, supplied at construction.
 */
package com.braneren.rrmj.society.click;

import android.view.View;
import android.view.View.OnClickListener;

public class OnClickCommentListener<DATA> implements OnClickListener {

	private DATA parcel;

	public OnClickCommentListener(DATA parcel) {
		this.parcel = parcel;
	}

	@Override
	public void onClick(View v) {

	}
}

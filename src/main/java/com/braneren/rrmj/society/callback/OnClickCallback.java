/*
 * Stores a list position through setPosition, which returns this so it can be chained where the
 * listener is created.
 */
package com.braneren.rrmj.society.callback;

import android.view.View;

public class OnClickCallback implements View.OnClickListener {

	private int position;

	public OnClickCallback setPosition(int position) {
		this.position = position;
		return this;
	}

	@Override
	public void onClick(View v) {

	}

}

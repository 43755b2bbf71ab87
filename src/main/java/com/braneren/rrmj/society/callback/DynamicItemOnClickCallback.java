/*
 * Reports an item click with its view, position and ActiveParcel.
 */
package com.braneren.rrmj.society.callback;

import android.view.View;

import com.braneren.rrmj.society.parcel.ActiveParcel;

public interface DynamicItemOnClickCallback {

	void onClick(View v, int position, ActiveParcel data);
}

/*
 * Broadcast receiver whose onReceive only reads the "data" string extra from the incoming intent.
 */
package com.braneren.rrmj.society.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WXPayBroadCast extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		intent.getStringExtra("data");
	}
}

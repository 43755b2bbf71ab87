/*
 * Shows a dialog with no title bar and a transparent window background; any click sent to onClick
 * dismisses it, and both buttons route their clicks there.
 */
package com.braneren.rrmj.society.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public class MAlertDialog extends Dialog implements View.OnClickListener {

	private Button firstButton;
	private Button secondButton;
	private Context context;

	public MAlertDialog(Context context) {
		super(context);
		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		firstButton.setOnClickListener(this);
		secondButton.setOnClickListener(this);
		// transparent background
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}

}

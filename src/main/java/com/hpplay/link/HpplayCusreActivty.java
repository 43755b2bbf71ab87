/*
 * Inflates the guide layout, then gives each of its two image buttons a click listener built on
 * this activity.
 */
package com.hpplay.link;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageButton;

import com.happly.link.R;

/**
 * Casting guide page; back and close both leave it.
 */
public class HpplayCusreActivty extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must run before the findViewById calls below, or they would find no buttons.
		setContentView(R.layout.hpplay_cusre_layout);
		((ImageButton) findViewById(R.id.hpplay_cusre_back)).setOnClickListener(new CusreBackClickListener(this));
		((ImageButton) findViewById(R.id.hpplay_cusre_close)).setOnClickListener(new CusreCloseClickListener(this));
	}
}

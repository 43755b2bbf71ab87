package com.hpplay.mirr.mirr;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread handler on which the caster's virtual display and projection callbacks arrive.
 */
final class MirrorHandler extends Handler
{
	final ScreenCaster caster;

	MirrorHandler(ScreenCaster caster)
	{
		super(Looper.getMainLooper());
		this.caster = caster;
	}
}

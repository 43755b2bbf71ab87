package com.hpplay.mirr.mirr;

/**
 * Mirror path of API 19 and 20 with the capture permission: starts the caster's encoder thread,
 * which draws the screen into a virtual display.
 */
final class CompatMirrorThread extends Thread
{
	final ScreenCaster caster;

	CompatMirrorThread(ScreenCaster caster)
	{
		super("CompatMirror");
		this.caster = caster;
	}

	@Override
	public final void run()
	{
		ScreenCaster.startEncoderThread(caster);
	}
}

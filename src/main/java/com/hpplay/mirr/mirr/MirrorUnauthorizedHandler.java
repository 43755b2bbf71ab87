package com.hpplay.mirr.mirr;

/**
 * Holds a reference to a caster whose stream.xml request got a 401 reply.
 */
final class MirrorUnauthorizedHandler
{
	final ScreenCaster caster;

	MirrorUnauthorizedHandler(ScreenCaster caster)
	{
		this.caster = caster;
	}
}

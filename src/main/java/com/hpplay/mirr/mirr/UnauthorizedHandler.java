package com.hpplay.mirr.mirr;

/**
 * Holds a reference to a caster whose stream handshake got a 401 reply.
 */
final class UnauthorizedHandler
{
	final ScreenCaster caster;

	UnauthorizedHandler(ScreenCaster caster)
	{
		this.caster = caster;
	}
}

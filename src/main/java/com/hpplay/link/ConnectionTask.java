/*
 * Ensures the LinkManager has a session, built from its device when missing, clears
 * reconnectPending and returns sendStop()'s result; with neither session nor device it returns
 * false.
 */
package com.hpplay.link;

import com.hpplay.airplay.AirPlaySession;
import com.hpplay.task.BaseTask;

final class ConnectionTask extends BaseTask {
	final LinkManager controller;

	ConnectionTask(LinkManager ctrl) {
		super(null, 0);
		controller = ctrl;
	}

	@Override
	public final Object execute() {
		if (controller.airPlaySession == null) {
			if (controller.device == null) {
				return false;
			}
			controller.airPlaySession = new AirPlaySession(controller.device);
		}
		controller.reconnectPending = false;
		return controller.airPlaySession.sendStop();
	}
}

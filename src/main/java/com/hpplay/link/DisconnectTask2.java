/*
 * Disconnects the LinkManager's session, first building one from the device if needed. A pending
 * reconnect runs resetConnection() before the disconnect. The session is then set to null, so the
 * next task must build a new one.
 */
package com.hpplay.link;

import com.hpplay.airplay.AirPlaySession;
import com.hpplay.task.BaseTask;

final class DisconnectTask2 extends BaseTask {
	final LinkManager controller;

	DisconnectTask2(LinkManager ctrl) {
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
		if (controller.reconnectPending) {
			controller.resetConnection();
		}
		controller.reconnectPending = false;
		boolean result = controller.airPlaySession.disconnect();
		controller.airPlaySession = null;
		return result;
	}
}

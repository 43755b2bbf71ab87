/*
 * Task created by connect(): closes the shared socket, sets state 1, then calls openSocket();
 * returns null.
 */
package com.hpplay.link;

import com.hpplay.task.BaseTask;

final class SessionConnectTask extends BaseTask {
	final ConnectionManager manager;

	SessionConnectTask(ConnectionManager connectionManager) {
		super(null, 0);
		manager = connectionManager;
	}

	@Override
	public final Object execute() {
		manager.closeSocket();
		manager.state = 1;
		manager.openSocket();
		return null;
	}
}

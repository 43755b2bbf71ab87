/*
 * Reopens the shared connection: closes any socket, sets state 1, then connects through
 * openSocket(); returns null.
 */
package com.hpplay.link;

import com.hpplay.task.BaseTask;

final class InitSocketTask extends BaseTask {
	final ConnectionManager manager;

	InitSocketTask(ConnectionManager connectionManager) {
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

/*
 * Runs SystemUtil.prepareNativeProcesses(); any exception is logged and not rethrown from run().
 */
package com.hpplay.link;

import com.hpplay.sysinfo.SystemUtil;

final class ScrubRunnable implements Runnable {
	final LinkManager controller;

	ScrubRunnable(LinkManager ctrl) {
		controller = ctrl;
	}

	@Override
	public final void run() {
		try {
			SystemUtil.prepareNativeProcesses();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

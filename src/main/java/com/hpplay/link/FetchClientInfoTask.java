/*
 * Fills SystemUtil.deviceInfo from the LinkManager's context; the play tasks send it as a
 * Client-Info header. A failure is only logged, leaving the old value.
 */
package com.hpplay.link;

import com.hpplay.sysinfo.SystemUtil;
import com.hpplay.task.BaseTask;

final class FetchClientInfoTask extends BaseTask {
	final LinkManager controller;

	FetchClientInfoTask(LinkManager ctrl) {
		super(null, 1);
		controller = ctrl;
	}

	@Override
	public final Object execute() {
		try {
			SystemUtil.deviceInfo = SystemUtil.collectDeviceInfo(controller.context);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
}

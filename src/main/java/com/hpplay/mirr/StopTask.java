/*
 * Runnable that calls stopMirror on the MirrorManager owning the receiver.
 */
package com.hpplay.mirr;

final class StopTask implements Runnable {

	final StopReceiver receiver;

	final public void run() {
		receiver.owner.stopMirror();
	}

	StopTask(StopReceiver receiver) {
		super();
		this.receiver = receiver;
	}
}

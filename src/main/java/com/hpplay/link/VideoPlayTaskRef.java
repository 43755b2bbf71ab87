/*
 * Holds one VideoPlayTask; the video play task creates one when its request gets a 401.
 */
package com.hpplay.link;

final class VideoPlayTaskRef {
	final VideoPlayTask task;

	VideoPlayTaskRef(VideoPlayTask playTask) {
		task = playTask;
	}
}

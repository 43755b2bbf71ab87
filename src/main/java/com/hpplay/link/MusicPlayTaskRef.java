/*
 * Holds one MusicPlayTask; the music play task creates one when its request gets a 401.
 */
package com.hpplay.link;

final class MusicPlayTaskRef {
	final MusicPlayTask task;

	MusicPlayTaskRef(MusicPlayTask playTask) {
		task = playTask;
	}
}

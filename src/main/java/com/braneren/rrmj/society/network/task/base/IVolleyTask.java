/*
 * Contract for a task that is started by calling its single method, exceute.
 */
package com.braneren.rrmj.society.network.task.base;

/**
 * Volley::Task
 */
public interface IVolleyTask {
	void exceute();
}

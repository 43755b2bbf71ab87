/*
 * Callback contract: a typed success result, a failure message string, or an exception.
 */
package com.braneren.rrmj.society.network.task.base;

public interface IVolleyCallBack<T> {
	void onResponseSuccess(T result);
	void onResponseFail(String errorMessage);
    void onResponseError(Exception err);
}

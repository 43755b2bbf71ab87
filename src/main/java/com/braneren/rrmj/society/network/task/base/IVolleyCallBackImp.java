/*
 * Implements every callback as a no-op, so subclasses override only the outcomes they need.
 */
package com.braneren.rrmj.society.network.task.base;

public class IVolleyCallBackImp<T> implements IVolleyCallBack<T> {

	@Override
	public void onResponseSuccess(T result) {}

	@Override
	public void onResponseFail(String errorMessage) {}

	@Override
	public void onResponseError(Exception err) {}

}

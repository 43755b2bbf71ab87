package com.hpplay.task;

import android.os.Handler;
import android.os.Looper;

import com.hpplay.callback.ResultCallback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A task starts when it is created: execute runs on a worker thread and its result goes to the
 * callback, if any, on the main thread. The start is posted to the main looper so that a
 * subclass has set its fields before execute runs.
 */
public abstract class BaseTask
{
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	private final ResultCallback callback;
	protected final int taskId;

	public BaseTask(ResultCallback callback, int taskId)
	{
		this.callback = callback;
		this.taskId = taskId;
		MAIN.post(new Runnable()
		{
			@Override
			public void run()
			{
				EXECUTOR.execute(new Runnable()
				{
					@Override
					public void run()
					{
						deliver(execute());
					}
				});
			}
		});
	}

	private void deliver(final Object result)
	{
		if (callback == null)
		{
			return;
		}
		MAIN.post(new Runnable()
		{
			@Override
			public void run()
			{
				callback.onResult(result);
			}
		});
	}

	public abstract Object execute();
}

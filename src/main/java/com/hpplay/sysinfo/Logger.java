package com.hpplay.sysinfo;

import android.util.Log;

/**
 * Trace points of the casting module. The calls carry no message: with debug on, each logs the
 * class, method and line that called it, at the level its name gives.
 */
public final class Logger
{
	private static final String TAG = "hpplay";

	public static boolean debug = false;

	private Logger()
	{
	}

	public static boolean isDebug()
	{
		return debug;
	}

	private static void print(int priority, String kind)
	{
		if (!debug)
		{
			return;
		}
		// skip the runtime's own frames, then Logger's frames; the next frame is the caller
		StackTraceElement[] st = Thread.currentThread().getStackTrace();
		int i = 0;
		while (i < st.length && !Logger.class.getName().equals(st[i].getClassName()))
		{
			i++;
		}
		while (i < st.length && Logger.class.getName().equals(st[i].getClassName()))
		{
			i++;
		}
		String where = i < st.length ? st[i].getClassName() + "." + st[i].getMethodName() + ":" + st[i].getLineNumber() : "";
		Log.println(priority, TAG, kind + " " + where);
	}

	public static void verbose()
	{
		print(Log.VERBOSE, "verbose");
	}

	public static void d()
	{
		print(Log.DEBUG, "d");
	}

	public static void debug()
	{
		print(Log.DEBUG, "debug");
	}

	public static void log()
	{
		print(Log.DEBUG, "log");
	}

	public static void info()
	{
		print(Log.INFO, "info");
	}

	public static void e()
	{
		print(Log.ERROR, "e");
	}

	public static void error()
	{
		print(Log.ERROR, "error");
	}

	public static void traceConnection()
	{
		print(Log.DEBUG, "connection");
	}

	public static void traceRequest()
	{
		print(Log.DEBUG, "request");
	}

	public static void traceState()
	{
		print(Log.DEBUG, "state");
	}
}

package com.braneren.rrmj.society.common.config.support;

import android.content.Context;

import com.google.gson.JsonObject;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * Bug报告类的封装。
 */
public final class ErrorReporter {
    private static int contextReportTag = 51711;
    private static int sceneReportTag = 51710;
    private static int spareReportTag = 51712;

    /**
     * 上报异常，不显示Toast
     *
     * @param exception 上报的异常
     * @param json      请求结果json
     */
    public static void reportError(final Exception exception, final JsonObject json) {
        reportInternal(exception, json.toString(), false, "服务器异常!");
    }

    /**
     * 上报异常，不显示Toast
     *
     * @param exception 上报的异常
     * @param json      请求结果Json
     */
    public static void reportError(Exception exception, String json) {
        reportInternal(exception, json, false, "服务器异常!");
    }

    public static void report(Exception exception, String json) {
        reportError(exception, json);
    }

    /**
     * 上报异常并设置场景标签
     *
     * @param exception 上报的异常
     * @param json      请求结果Json
     * @param context   上下文
     * @param episodeId 当前劇集ID
     */
    public static void reportWithScene(Exception exception, String json, Context context, String episodeId) {
        //combine exception message with json into new exception
        Exception newEx = new Exception(exception.getMessage() + "-json-" + json);
        newEx.setStackTrace(exception.getStackTrace());
        CrashReport.putUserData(context, "episodeID", episodeId);
        CrashReport.postCatchedException(newEx);
        CrashReport.setUserSceneTag(context, sceneReportTag);
    }

    /**
     * 上报异常并设置场景标签
     *
     * @param exception 上报的异常
     * @param json      结果Json
     * @param context   上下文
     * @param episodeId 当前劇集ID
     */
    public static void reportWithContext(Exception exception, String json, Context context, String episodeId) {
        Exception newEx = new Exception(exception.getMessage() + "-json-" + json);
        newEx.setStackTrace(exception.getStackTrace());
        CrashReport.putUserData(context, "episodeID", episodeId);
        CrashReport.postCatchedException(newEx);
        CrashReport.setUserSceneTag(context, contextReportTag);
    }

    /**
     * 上报异常，同时显示Toast提示用户
     *
     * @param exception 上报的异常
     * @param json      请求结果Json
     * @param msg       Toast显示的文字
     */
    public static void reportWithToast(Exception exception, String json, String msg) {
        reportInternal(exception, json, true, msg);
    }

    /**
     * 上报异常，可选择是否Toast提示用户
     *
     * @param tr       上报的异常
     * @param needMore 是否显示Toast
     * @param json     请求结果Json
     * @param msg      Toast显示的文字
     */
    private static void reportInternal(Exception tr, String json, boolean needMore, String msg) {
        new StringBuilder().append(tr.getClass().getName()).append("-")
                .append(tr.getMessage());
        BuglyLog.e("Catch Error", tr.getClass().getName() + "-" + json);
        Exception newEx = new Exception(tr.getMessage() + "-json-" + json);
        newEx.setStackTrace(tr.getStackTrace());
        CrashReport.postCatchedException(newEx);
        if (needMore) {
            ToastUtils.showShort(msg);
        }
    }
}

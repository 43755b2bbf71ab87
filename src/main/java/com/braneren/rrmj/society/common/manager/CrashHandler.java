/*
 * Records uncaught exceptions to a log file and then ends the process. When a thread dies,
 * uncaughtException gathers the app version and the fields of android.os.Build into deviceInfo. It
 * then calls saveCrashLog, which writes the collected pairs and the stack traces to a timestamped
 * file in the crash directory, and finally kills the process. The context field must be set before
 * any crash, because the package lookup reads it.
 */
package com.braneren.rrmj.society.common.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.braneren.rrmj.society.common.utils.AdUtils;
import com.braneren.rrmj.society.common.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,有该类来接管程序,并记录错误报告.
 */

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = CrashHandler.class.getSimpleName();

    private static CrashHandler instance;

    /**
     * Read only while a crash is handled, to get the package manager and package name.
     */
    public Context context;

    /**
     * Filled in uncaughtException and read by saveCrashLog, so it must be complete before the log
     * is built.
     */
    private Map<String, String> deviceInfo = new HashMap<>();

    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        AdUtils.error();
        Context context = this.context;
        try {
            // 获取应用版本信息
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A missing versionName is stored as the text null, so the map gets a string
                // rather than a null value.
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            AdUtils.error();
        }
        // Reads each declared field of Build by reflection. A field that cannot be read
        // statically, or whose value is null, throws and is skipped, so the remaining fields are
        // still collected.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
                AdUtils.info();
            } catch (Exception e) {
                AdUtils.error();
            }
        }
        saveCrashLog(throwable);
        // The process is killed and the VM exited once the log is written, so control never
        // returns to the crashed thread.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    private String saveCrashLog(Throwable throwable) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            sb.append(entry.getKey() + "=" + entry.getValue() + "\n");
        }
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        Throwable cause = throwable.getCause();
        // Each cause in the chain is printed in turn after the main trace.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        sb.append(result);
        String fileName = null;
        try {
            long timestamp = System.currentTimeMillis();
            // The name joins the formatted date with the millisecond timestamp, so two crashes
            // within the same second still get different names.
            fileName = "crash-" + dateFormat.format(new Date()) + "-" + timestamp + ".log";
            // Writes only when external storage is mounted. Otherwise no file is written, but the
            // name is still returned.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String path = FileUtils.getDirPath("crash");
                // A null directory from FileUtils means no file is written and the result is null.
                if (path == null) {
                    return null;
                }
                File dir = new File(path);
                // The path is joined to the name directly, so the directory path must end with a
                // separator.
                File crashExist = new File(path + fileName);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // An existing file with the same name is left as it is.
                if (!crashExist.exists()) {
                    FileOutputStream fos = new FileOutputStream(path + fileName);
                    try {
                        fos.write(sb.toString().getBytes());
                    } finally {
                        // Closed in finally so a failed write still releases the stream; the
                        // failure then reaches the catch below and the result becomes null.
                        fos.close();
                    }
                }
            }
        } catch (Exception e) {
            AdUtils.error();
            fileName = null;
        }
        return fileName;
    }
}

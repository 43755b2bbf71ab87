/*
 * Schedules broadcasts to UpdateReceiver through AlarmManager. Every method builds the same
 * PendingIntent (same explicit Intent, request code 0, flags 0), so setting a new alarm replaces
 * the pending one, and cancelUpdateBroadcast removes whichever was set last. The one-shot methods
 * use the wall-clock RTC base without waking the device, and the repeating one uses elapsed time
 * with wakeup.
 */
package com.braneren.rrmj.society.network.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

public class AlarmManagerUtil {
    public static AlarmManager getAlarmManager(Context ctx) {
        return (AlarmManager) ctx
                .getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * 发送更新广播，把广播及定时器的绑定
     *
     * @param ctx
     * @param delayTime 单位为毫秒
     */
    public static void sendUpdateBroadcastDelayTime(Context ctx, long delayTime) {
        Log.v("MyMessage", "send to start update broadcase,delay time :" + delayTime);
        //获取AlarmManager系统服务
        AlarmManager am = getAlarmManager(ctx);

        //包装需要发送广播的Intent
        Intent i = new Intent(ctx, UpdateReceiver.class);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, 0,
                i, 0);

        // The trigger time is the current time plus the delay; for example delayTime 5000 fires
        // about 5 seconds from now.
        am.set(AlarmManager.RTC, System.currentTimeMillis() + delayTime, pendingIntent);

    }


    public static void sendUpdateBroadcast(Context ctx) {
        // Passes 0 as an absolute wall-clock time, which is already in the past, so the alarm
        // fires straight away.
        sendUpdateBroadcast(ctx, 0);
    }

    /**
     * 发送更新广播，把广播及定时器的绑定
     *
     * @param ctx
     * @param sendTime 单位为毫秒
     */
    public static void sendUpdateBroadcast(Context ctx, long sendTime) {
        Log.i("score", "send to start update broadcase,delay time :" + sendTime);
        //获取AlarmManager系统服务
        AlarmManager am = getAlarmManager(ctx);

        //包装需要发送广播的Intent
        Intent i = new Intent(ctx, UpdateReceiver.class);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, 0,
                i, 0);
        // Unlike the delayed variant, sendTime is an absolute epoch time in milliseconds and is
        // not added to the current time.
        am.set(AlarmManager.RTC, sendTime, pendingIntent);

    }

    public static void cancelUpdateBroadcast(Context ctx) {
        AlarmManager am = getAlarmManager(ctx);
        Intent i = new Intent(ctx, UpdateReceiver.class);
        // An equal Intent with the same request code matches the PendingIntent used by every
        // scheduling method here.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, 0, i, 0);
        am.cancel(pendingIntent);
    }

    public static void sendUpdateBroadcastRepeat(Context ctx) {

        Intent intent = new Intent(ctx, UpdateReceiver.class);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, 0, intent, 0);

        // The first broadcast is due immediately, measured on the clock that keeps counting during
        // sleep.
        long firstime = SystemClock.elapsedRealtime();
        AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);

        // 一分钟一个周期，不停的发送广播

        am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstime, 1 * 60 * 1000, pendingIntent);
    }
}

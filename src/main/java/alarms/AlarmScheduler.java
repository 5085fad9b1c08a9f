/*
 * Schedules repeating daily alarms that start SchedulingService. init must run first, because
 * schedule uses the static AlarmManager that init stores.
 */
package alarms;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.galnonia.psychologyfacts.scheduling.SchedulingService;

import java.util.Calendar;

/** Daily notification alarms: each starts SchedulingService at its hour and minute. */
public final class AlarmScheduler {
    public static AlarmManager alarmManager;

    public static void init(Context context) {
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /** The next hour:minute from now, repeated daily; one alarm per time of day. */
    public static void schedule(Context context, int hour, int minute) {
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minute);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        // A time already past today moves to tomorrow: at 21:00, scheduling 20:05 first fires the
        // next day at 20:05.
        if (time.getTimeInMillis() <= System.currentTimeMillis()) time.add(Calendar.DAY_OF_MONTH, 1);
        Intent intent = new Intent(context, SchedulingService.class);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        // The code is unique per time of day because minute stays below 100; for example, 20:05
        // gives 2005. Scheduling the same time again replaces the earlier alarm.
        int code = hour * 100 + minute;
        // From API 26, a service started while the app is in the background must be a foreground
        // service, hence getForegroundService.
        PendingIntent operation = Build.VERSION.SDK_INT >= 26 ? PendingIntent.getForegroundService(context, code, intent, flags) : PendingIntent.getService(context, code, intent, flags);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), AlarmManager.INTERVAL_DAY, operation);
    }
}

/*
 * Keeps a 20-minute cycle that starts MyService with the "notification_task" action. A
 * "notification_task" broadcast only schedules the next alarm. The alarm's own
 * "notification.alerm.task" broadcast first starts the service and then schedules the next alarm,
 * so each one-shot exact alarm re-arms itself. Before KitKat the alarm is set as repeating, so it
 * recurs on its own and the alarm path returns without re-arming. Failures are printed and
 * swallowed, so a broadcast never crashes the process.
 */
package com.zaldavo.xxdaq.main.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.zaldavo.xxdaq.main.service.MyService;

public class MyReceiver extends BroadcastReceiver {

    /**
     * Fetched on the first scheduleAlarm call and reused by this instance afterwards.
     */
    public AlarmManager alarmManager;

    public MyReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try{
            // Broadcasts without an action, or with any other action, do nothing.
            if (!TextUtils.isEmpty(intent.getAction())) {
                if(intent.getAction().equals("notification_task") ||
                        intent.getAction().equals("notification.alerm.task")){
                    if(intent.getAction().equals("notification.alerm.task")){
                        Intent serviceIntent = new Intent(context,MyService.class);
                        serviceIntent.setAction("notification_task");
                        try {
                            context.startService(serviceIntent);
                        } catch (Exception e) {
                            // e.g. a background start refused by the platform: the alarm chain goes on
                            e.printStackTrace();
                        }
                        // Below KitKat the alarm was set with setRepeating and fires again by
                        // itself, so scheduling here would only replace it.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                            return;
                        }
                    }
                    // Reached for both actions, so whichever arrives first starts the chain.
                    scheduleAlarm(context);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 使用AlarmManager在20分钟后再次触发
     */
    public final void scheduleAlarm(Context context) {
        if(alarmManager==null) {
            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        }
        long oneSecond = 1000;
        long oneMinute = 60 * oneSecond;
        // For example, at a wall-clock time of T ms the alarm fires at T + 1,200,000 ms (20 × 60 ×
        // 1000).
        long nextTriggerTime = System.currentTimeMillis() + 20*oneMinute;
        Intent livenessAlarmReceiver = new Intent(context, MyReceiver.class);
        livenessAlarmReceiver.setAction("notification.alerm.task");
        // The request code and the intent are the same on every call, so each call replaces the
        // pending alarm instead of adding another one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, context.getPackageName().hashCode(), livenessAlarmReceiver, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This setter still fires in Doze, but it fires once, which is why onReceive schedules
            // again after each alarm.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, nextTriggerTime, pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, nextTriggerTime, pendingIntent);
        } else {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, nextTriggerTime, 20 * oneMinute, pendingIntent);
        }
    }
}

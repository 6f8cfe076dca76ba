/*
 * Runs as a started, unbound service. On creation and on every start command it builds an ongoing
 * notification, promotes itself to the foreground with it under id 105, then cancels that
 * notification and leaves the foreground again. The builder, and on Android O and later its
 * channel, are created once and kept in mBuilder, so later calls only refresh the content, time
 * and tap target. Tapping the notification reopens MainActivity as the launcher entry.
 */
package com.vellator.doctor.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.vellator.doctor.R;
import com.vellator.doctor.activity.MainActivity;

public class BFWPedometerService extends Service {

    /**
     * Used by both startForeground and cancel, so the two calls act on the same notification.
     */
    private int notifyIdStep = 105;
    private static final String PUSH_CHANNEL_ID = "PUSH_NOTIFY_ID";
    private static final String PUSH_CHANNEL_NAME = "其他通知";
    /**
     * Null until the first sendNotify; its null check is what limits channel creation to once per
     * service instance.
     */
    private NotificationCompat.Builder mBuilder;

    @Override
    public void onCreate() {
        super.onCreate();
        updateNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        updateNotification();
        // The notification is refreshed first on every start, and the return value is whatever
        // Service's default gives.
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    //取消常驻通知
    private void cancelNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // When no NotificationManager is available, stopForeground is skipped as well, so the
        // service stays in the foreground.
        if (manager != null) {
            manager.cancel(notifyIdStep);
            stopForeground(true);
        }
    }

    //重新生成前台服务通知
    @SuppressLint("InlinedApi")
    private void sendNotify() {
        //点击通知跳转
        Intent launchIntentForPackage = new Intent(Intent.ACTION_MAIN);
        launchIntentForPackage.addCategory(Intent.CATEGORY_LAUNCHER);
        launchIntentForPackage.setComponent(new ComponentName(BFWPedometerService.this, MainActivity.class));
        launchIntentForPackage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with request code 0, so each refresh
        // issues a new one.
        PendingIntent activity = PendingIntent.getActivity(BFWPedometerService.this, 0, launchIntentForPackage, PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (mBuilder == null) {
            // Channels exist only from Android O on; older versions use the channel-less builder.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(PUSH_CHANNEL_ID, PUSH_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableVibration(true);
                notificationChannel.enableLights(true);
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(notificationChannel);
                }
                mBuilder = new NotificationCompat.Builder(this, PUSH_CHANNEL_ID);
            } else {
                mBuilder = new NotificationCompat.Builder(this);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mBuilder.setGroupSummary(false).setGroup("pedometer");   //将通知设置为非组标记
            }
        }
        // Title and text are empty. The notification is ongoing and not auto-cancelled, so only
        // code removes it, and setOnlyAlertOnce keeps refreshes from alerting again.
        Notification notification = mBuilder
                .setContentTitle("")
                .setContentText("")
                .setContentIntent(activity) //点击后启动的界面
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setAutoCancel(false)
                .setOngoing(true) // 是否常驻通知
                .setSound(null) //不产生声音
                .setOnlyAlertOnce(true)
                .setSmallIcon(R.mipmap.ic_launcher)
                .build();
        this.startForeground(notifyIdStep, notification);
    }

    private void updateNotification() {
        // sendNotify runs first so the foreground notification exists when cancelNotification
        // removes it and calls stopForeground(true). In the reverse order the cancel would find
        // nothing, and the service would stay in the foreground.
        sendNotify();
        cancelNotification();
    }
}

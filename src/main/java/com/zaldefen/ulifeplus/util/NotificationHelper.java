/*
 * Lazily created singleton that posts, cancels and clears push-message notifications through the
 * system NotificationManager. It obtains the manager from the application-wide context at
 * construction. showPushNotification builds a notification whose tap and swipe-away actions are
 * broadcasts to UlifePushMsgBroadReceiver. It posts the notification under the message's uid as
 * tag, so a new message for the same uid replaces the old one.
 */
package com.zaldefen.ulifeplus.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.entity.PushMessage;
import com.zaldefen.ulifeplus.receiver.UlifePushMsgBroadReceiver;

import ulife.zaldefen.com.loglib.AppLogger;

public class NotificationHelper {

    //==============================================================================================
    // Field
    //==============================================================================================

    private static NotificationHelper instance = null;


    /**
     * Set once in the constructor from UlifeplusApp.instance, so that context must exist before
     * getInstance is first called.
     */
    private NotificationManager notificationManager = null;


    //==============================================================================================
    // Construction
    //==============================================================================================

    private NotificationHelper() {
        initNotificationManager();
    }


    //==============================================================================================
    // Methods
    //==============================================================================================

    public static synchronized NotificationHelper getInstance() {
        if (instance == null) {
            instance = new NotificationHelper();
        }

        return instance;
    }

    /**
     * 显示推送提示Notification
     *
     * @param totalMsgNum 未读消息总数量
     * @param notificationId PendingIntent 请求码
     */
    public void showPushNotification(Context context, PushMessage pushMsg, int totalMsgNum, int notificationId) {

        // 特殊用户类型不显示通知
        int userType = context.getResources().getInteger(R.integer.user_type);
        // Two user types suppress notifications entirely, returning before pushMsg is modified or
        // anything is posted.
        if (12 == userType || 16 == userType) {
            return;
        }

        // 使用消息ID
        pushMsg.notificationId = pushMsg.id;

        // --------------
        // Click PI
        // --------------

        Intent clickIntent = new Intent(context, UlifePushMsgBroadReceiver.class);
        clickIntent.setAction("com.zaldefen.pushmsg.notify.clicked");
        clickIntent.putExtra("EXTRA_PUSH_MSG", pushMsg);
        clickIntent.putExtra("EXTRA_PUSH_SHOW_TYPE", 10);
        // NOTIFY_TAG carries the same uid used as the notification tag when posting.
        clickIntent.putExtra("NOTIFY_TAG", pushMsg.uid);

        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code and action, so the newest message is delivered. notificationId is used only
        // as this request code; the posted notification's ID is always 0.
        PendingIntent clickPendingIntent = PendingIntent.getBroadcast(context, notificationId, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // --------------
        // Deleted PI
        // --------------

        Intent deletedIntent = new Intent(context, UlifePushMsgBroadReceiver.class);
        deletedIntent.setAction("com.zaldefen.pushmsg.notify.deleted");
        deletedIntent.putExtra("NOTIFY_TAG", pushMsg.uid);

        // Click and delete intents share notificationId as request code but differ in action, so
        // Android keeps them as separate PendingIntents.
        PendingIntent deletedPendingIntent = PendingIntent.getBroadcast(context, notificationId, deletedIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // --------------
        // Notification
        // --------------

        // 通知内容
        String contentText = AlarmStrings.getAlarmString(context, pushMsg.alarmType, pushMsg.name);
        String appName = context.getString(R.string.app_name);
        String tickerText = appName + ":\n" + contentText;

        // Builder
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(appName);
        builder.setContentText(contentText);
        builder.setTicker(tickerText);
        builder.setWhen(System.currentTimeMillis());
        builder.setPriority(Notification.PRIORITY_DEFAULT);
        builder.setOngoing(false);
        // 默认: 铃声
        builder.setDefaults(Notification.DEFAULT_SOUND);

        // 图标
        Resources res = context.getResources();
        builder.setLargeIcon(BitmapFactory.decodeResource(res, R.drawable.app_logo));
        builder.setSmallIcon(R.drawable.app_logo_notification);

        // 显示位置下面显示未读数量
        if (totalMsgNum > 1) {
            // The count is set only for more than one unread message, so a single message shows no
            // number.
            builder.setNumber(totalMsgNum);
        }

        // 点击撤销Intent
        builder.setContentIntent(clickPendingIntent);
        builder.setDeleteIntent(deletedPendingIntent);

        // Build
        Notification notification = builder.build();
        // Auto-cancel removes the notification once tapped; the plain assignment replaces any
        // other flags the builder set.
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        // Posting uses the uid as tag with fixed ID 0, so a later message with the same uid
        // replaces this notification.
        AppLogger.log("PushMsgDao", "----::" + pushMsg);

        // show notification with tag
        notificationManager.notify(pushMsg.uid, 0, notification);
    }

    /**
     * 撤销指定通知
     */
    public void cancelNotification(String tag, int notificationId) {
        // Push notifications are posted with ID 0 and the message uid as tag, so removing one
        // needs that uid and 0.
        notificationManager.cancel(tag, notificationId);
    }


    /**
     * 撤销所有通知
     */
    public void cancelAllNotifications() {
        // Clears every notification this app has posted, not only push messages.
        notificationManager.cancelAll();
    }





    //==============================================================================================
    // Private
    //==============================================================================================

    private void initNotificationManager() {
        Context context = UlifeplusApp.instance;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

}

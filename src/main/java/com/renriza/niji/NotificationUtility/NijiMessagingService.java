/*
 * Handles Firebase Cloud Messaging callbacks. A new token is saved and its registerStatus flag is
 * reset. Each message's data map is turned into a NotificationData by passing it through Gson. The
 * message is then stored in the Room notification table and announced by a broadcast. Finally it
 * is posted as a system notification whose tap opens HomeDrawerActivity with the stored item as
 * JSON.
 */
package com.renriza.niji.NotificationUtility;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.arch.persistence.room.Room;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.renriza.niji.Activities.HomeDrawerActivity;
import com.renriza.niji.LocalDatabase.AppDatabase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Receives push messages: keeps the token as "regId" in the "ah_firebase" preferences, stores each
 * message as an unread NotificationItem (row id = the message's nId) and tells the open screen to
 * refresh ("refresh_notif").
 */
public class NijiMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        // Each new token resets registerStatus to false; apply writes the change asynchronously.
        getSharedPreferences("ah_firebase", Context.MODE_PRIVATE).edit()
                .putString("regId", token).putBoolean("registerStatus", false).apply();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Gson gson = new Gson();
        // Turning the string map into JSON and parsing it back lets Gson fill the NotificationData
        // fields whose names match the message keys, for example key nTitle into field nTitle.
        String data = gson.toJson(remoteMessage.getData());
        NotificationData notificationData = gson.fromJson(data, NotificationData.class);
        NotificationItem item = new NotificationItem();
        // Long.parseLong throws if nId is missing or not a number, which ends the method before
        // anything is stored or shown.
        item.setId(Long.parseLong(notificationData.nId));
        item.setData(data);
        item.setNotifyTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        item.setNotifyStatus(1);
        // A database instance is built, used for one insert and closed for each message;
        // allowMainThreadQueries lets Room run the insert on whatever thread calls this method.
        AppDatabase db = Room.databaseBuilder(this, AppDatabase.class, AppDatabase.DB_NAME).allowMainThreadQueries().build();
        db.getNotificationDao().insertAll(item);
        db.close();
        // The broadcast follows the insert, so a receiver that reloads the table sees the new row.
        sendBroadcast(new Intent("refresh_notif"));

        Intent intent = new Intent(this, HomeDrawerActivity.class)
                .putExtra("comeFrom", "Notification").putExtra("data", gson.toJson(item))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("niji", "Niji", NotificationManager.IMPORTANCE_DEFAULT));
        }
        android.app.Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new android.app.Notification.Builder(this, "niji") : new android.app.Notification.Builder(this);
        // The same int id is used as the notification id and as the PendingIntent request code, so
        // each nId gets its own notification and intent. A repeated nId replaces the earlier
        // notification, and FLAG_UPDATE_CURRENT replaces its extras.
        manager.notify((int) item.getId(), builder.setSmallIcon(getApplicationInfo().icon)
                .setContentTitle(notificationData.nTitle).setContentText(notificationData.nDescription).setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(this, (int) item.getId(), intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)).build());
    }
}

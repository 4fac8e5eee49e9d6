/*
 * Displays one notification that arrives as a JSON string in the "notificationDetails" extra, and
 * reports to the server that it was opened. onCreate decodes the outer NotificationItem. onStart
 * decodes the JSON nested in its data field into NotificationData, fills the four text views,
 * reformats the time, then posts the notification id together with the device id. Back, the home
 * arrow and delete each broadcast a "refresh_notif" action before finishing. Delete first removes
 * the item from the local Room database, which is opened in onCreate and closed in onDestroy.
 */
package com.renriza.niji.Activities;

import android.arch.persistence.room.Room;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.gson.Gson;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.renriza.niji.LocalDatabase.AppDatabase;
import com.renriza.niji.NotificationUtility.NotificationData;
import com.renriza.niji.NotificationUtility.NotificationItem;
import com.renriza.niji.R;
import com.renriza.niji.WebUrlHelper.Config;

import java.text.SimpleDateFormat;

public class NotificationDetailedViewActivity extends AppCompatActivity {

    TextView txtTitle, txtDesc, txtType, txtTime;
    AppDatabase db;
    NotificationItem notificationItem;
    Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detailed_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Notification");


        // allowMainThreadQueries lets deleteNotification run its delete synchronously on the UI
        // thread.
        db = Room.databaseBuilder(this, AppDatabase.class, AppDatabase.DB_NAME).allowMainThreadQueries().build();

        txtTitle = findViewById(R.id.txtTitle);
        txtDesc = findViewById(R.id.txtDesc);
        txtType = findViewById(R.id.txtNotifyType);
        txtTime = findViewById(R.id.txtTime);


        gson = new Gson();
        String data = getIntent().getStringExtra("notificationDetails");
        // Without the extra, notificationItem stays null and onStart leaves every field blank.
        if (data != null) {
            notificationItem = gson.fromJson(data, NotificationItem.class);
        }

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Any JSON or date parse failure is logged, leaving the fields empty.
        try {
            // onStart runs each time the screen becomes visible again, so the views are refilled
            // and the server update is posted again.
            if (notificationItem != null) {
                // getData holds a second JSON document, so it is decoded separately from the outer
                // item.
                NotificationData notificationData = gson.fromJson(notificationItem.getData(), NotificationData.class);
                txtTitle.setText(notificationData.getnTitle());
                txtDesc.setText(notificationData.getnDescription());

                txtType.setText(notificationData.getnType() + " - " +
                        notificationData.getnName()
                );

                // Input is a 24-hour stamp, while output uses the month abbreviation and a 12-hour
                // clock with a marker, so 14:05:00 becomes 02:05 PM. Both formats use the device
                // locale.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                SimpleDateFormat sdfOut = new SimpleDateFormat("yyyy-MMM-dd hh:mm aa");
                String dateStr = sdfOut.format(sdf.parse(notificationItem.getNotifyTime()));
                txtTime.setText(dateStr);

                // Runs last inside the try, so a time that fails to parse also skips the server
                // update.
                updateNotificationFlag(notificationData.getnId());
            }
        } catch (Exception exp) {
            Log.e("NotificationDetail", "Failed to show notification", exp);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_notification_detailed, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        if (item.getItemId() == android.R.id.home) {
            Intent intent = new Intent("refresh_notif");
            sendBroadcast(intent);
            finish();
        } else if (item.getItemId() == R.id.action_delete) {
            // Deletes the item decoded in onCreate, then broadcasts and finishes through
            // deleteNotification.
            deleteNotification(notificationItem);
        }
        return super.onOptionsItemSelected(item);
    }

    private void deleteNotification(NotificationItem notificationItem) {
        db.getNotificationDao().deleteAll(notificationItem);
        Intent intent = new Intent("refresh_notif");
        sendBroadcast(intent);
        finish();
    }

    public void updateNotificationFlag(String notificationId) {
        String deviceId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // Form-encoded POST carrying the device's ANDROID_ID and the notification id, with a
        // timeout of 5 * 60 * 1000 = 300000 ms.
        Builders.Any.U  request = Ion.with(this).load("POST", Config.updateNotificationUrl)
                .setTimeout(5 * 60 * 1000).
                        setBodyParameter("DeviceID",
                                deviceId);
        request
                .setBodyParameter("NotificationId", notificationId)
                .asString()
                .withResponse()
                .setCallback(new FutureCallback<Response<String>>() {
                    @Override
                    public void onCompleted(Exception e, Response<String> result) {

                        // The request is asynchronous, and this callback only prints errors and
                        // logs the response body under resultFCM; nothing on screen changes.
                        if (e != null) {
                            e.printStackTrace();
                        } else if (result != null) {
                            Log.d("resultFCM", result.getResult().toString());
                            if (result.getResult() != null) {
                                if (result.getResult().toString().contains("Successflly")) {

                                }
                            }
                        }
                    }
                });

    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling so the refresh broadcast is sent before finishing, as
        // the home arrow does.
        Intent intent = new Intent("refresh_notif");
        sendBroadcast(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (db != null) {
            // The database built in onCreate is closed here; it is null only if onCreate did not
            // reach the builder.
            db.close();
        }
        super.onDestroy();
    }
}

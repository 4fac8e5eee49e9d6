/*
 * Room database with one table, built from NotificationItem at schema version 1, exposing a
 * NotificationDao.
 */
package com.renriza.niji.LocalDatabase;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import com.renriza.niji.NotificationUtility.NotificationItem;

@Database(entities = {NotificationItem.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase
{
	public static final String DB_NAME = "niji_android";
	public abstract NotificationDao getNotificationDao();
}

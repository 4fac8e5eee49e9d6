/*
 * Supplies the concrete Room database behind AppDatabase. It creates the notification table on
 * first open, checks the table's shape against the expected columns after a migration, forwards
 * create and open events to registered callbacks, and hands out one shared NotificationDao. Room
 * calls createOpenHelper and createInvalidationTracker while building the database, and the open
 * helper's callbacks run when SQLite creates or opens the file.
 */
package com.renriza.niji.LocalDatabase;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase
{
	/**
	 * volatile so that the unlocked null check in getNotificationDao sees a fully built instance
	 * published by another thread.
	 */
	private volatile NotificationDao _notificationDao;

	@Override
	protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration)
	{
		// Version 1 here must match the @Database version. The final string is the same value
		// stored in room_master_table, which RoomOpenHelper compares on open.
		SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1)
		{
			@Override
			public void createAllTables(SupportSQLiteDatabase db)
			{
				// This column list must stay in line with validateMigration and with the DAO's
				// bind and read code. AUTOINCREMENT keeps ids of deleted rows from being reused.
				db.execSQL(
						"CREATE TABLE IF NOT EXISTS `notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `subType` INTEGER NOT NULL, `data` TEXT, `notifyTime` TEXT, `notifyStatus` INTEGER NOT NULL)");

				db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"56f08c2f1094c71da5e648ddd4024c84\")");
			}

			@Override
			public void dropAllTables(SupportSQLiteDatabase db)
			{
				db.execSQL("DROP TABLE IF EXISTS `notification`");
			}

			@Override
			protected void onCreate(SupportSQLiteDatabase db)
			{
				if (mCallbacks != null)
				{
					int _size = mCallbacks.size();
					for (int _i = 0; _i < _size; _i++)
					{
						((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(db);
					}
				}
			}

			@Override
			public void onOpen(SupportSQLiteDatabase db)
			{
				// mDatabase is assigned first, so the invalidation tracker and the user callbacks
				// work against the opened database.
				mDatabase = db;
				internalInitInvalidationTracker(db);
				if (mCallbacks != null)
				{
					int _size = mCallbacks.size();
					for (int _i = 0; _i < _size; _i++)
					{
						((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(db);
					}
				}
			}

			@Override
			protected void validateMigration(SupportSQLiteDatabase db)
			{
				// Expected shape of notification: the boolean marks NOT NULL and the last number
				// is the primary-key position, so only id has 1.
				final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<>(6);
				_columnsNotification.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
				_columnsNotification.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
				_columnsNotification.put("subType", new TableInfo.Column("subType", "INTEGER", true, 0));
				_columnsNotification.put("data", new TableInfo.Column("data", "TEXT", false, 0));
				_columnsNotification.put("notifyTime", new TableInfo.Column("notifyTime", "TEXT", false, 0));
				_columnsNotification.put("notifyStatus", new TableInfo.Column("notifyStatus", "INTEGER", true, 0));
				final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<>(0);
				final HashSet<TableInfo.Index> _indicesNotification = new HashSet<>(0);
				final TableInfo _infoNotification = new TableInfo("notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
				final TableInfo _existingNotification = TableInfo.read(db, "notification");
				// Any difference, such as a missing column or a changed type, stops opening with
				// an IllegalStateException that lists both shapes.
				if (!_infoNotification.equals(_existingNotification))
				{
					throw new IllegalStateException("Migration didn't properly handle notification(com.renriza.niji.NotificationUtility.NotificationItem).\n"
							+ " Expected:\n" + _infoNotification + "\n"
							+ " Found:\n" + _existingNotification);
				}
			}
		}, "56f08c2f1094c71da5e648ddd4024c84");
		final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
				.name(configuration.name)
				.callback(_openCallback)
				.build();
		final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
		return _helper;
	}

	@Override
	protected InvalidationTracker createInvalidationTracker()
	{
		// Only the notification table is watched for changes.
		return new InvalidationTracker(this, "notification");
	}

	@Override
	public NotificationDao getNotificationDao()
	{
		// Double-checked locking: the fast path skips the lock once the DAO exists, and the second
		// check inside the lock stops two threads from each creating one.
		if (_notificationDao != null)
		{
			return _notificationDao;
		}
		else
		{
			synchronized (this)
			{
				if (_notificationDao == null)
				{
					_notificationDao = new NotificationDao_Impl(this);
				}
				return _notificationDao;
			}
		}
	}
}

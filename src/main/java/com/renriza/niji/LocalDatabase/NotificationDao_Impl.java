/*
 * Carries out NotificationDao against the shared RoomDatabase. Writes go through three statement
 * adapters built once in the constructor, and each write call runs inside its own transaction.
 * Reads run a fixed SQL query and copy each cursor row, column by column, into a new
 * NotificationItem. Column order in the bind methods must match the placeholders in each SQL
 * string, and the column names read must match the table created in AppDatabase_Impl. Cursors and
 * pooled query objects are released in finally blocks, even when mapping throws.
 */
package com.renriza.niji.LocalDatabase;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.renriza.niji.NotificationUtility.NotificationItem;

import java.util.ArrayList;
import java.util.List;

public class NotificationDao_Impl implements NotificationDao
{
	/**
	 * Database on which all adapters and queries run, and which supplies the transactions.
	 */
	private final RoomDatabase __db;
	private final EntityInsertionAdapter __insertionAdapterOfNotificationItem;

	private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNotificationItem;

	private final EntityDeletionOrUpdateAdapter __updateAdapterOfNotificationItem;

	public NotificationDao_Impl(RoomDatabase __db)
	{
		this.__db = __db;
		this.__insertionAdapterOfNotificationItem = new EntityInsertionAdapter<NotificationItem>(__db)
		{
			@Override
			public String createQuery()
			{
				// nullif(?, 0) turns an id of 0 into NULL so AUTOINCREMENT picks the key. An item
				// with id 0 gets the next free id, while one with id 5 is stored as 5; if 5
				// already exists, OR ABORT fails the statement with a constraint error.
				return
						"INSERT OR ABORT INTO `notification`(`id`,`type`,`subType`,`data`,`notifyTime`,`notifyStatus`) VALUES (nullif(?, 0),?,?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, NotificationItem value)
			{
				// Placeholders are bound by 1-based position in the column order of the SQL above,
				// so changing one means changing the other.
				stmt.bindLong(1, value.getId());
				stmt.bindLong(2, value.getType());
				stmt.bindLong(3, value.getSubType());
				// data and notifyTime are nullable TEXT, so null is bound explicitly with bindNull
				// instead of going through bindString.
				if (value.getData() == null)
				{
					stmt.bindNull(4);
				}
				else
				{
					stmt.bindString(4, value.getData());
				}
				if (value.getNotifyTime() == null)
				{
					stmt.bindNull(5);
				}
				else
				{
					stmt.bindString(5, value.getNotifyTime());
				}
				stmt.bindLong(6, value.getNotifyStatus());
			}
		};


		// Rows are matched by id only, so the item's other fields are ignored. An id with no row
		// deletes nothing.
		this.__deletionAdapterOfNotificationItem = new EntityDeletionOrUpdateAdapter<NotificationItem>(__db)
		{
			@Override
			public String createQuery()
			{
				String string = "DELETE FROM `notification` WHERE `id` = ?";
				return string;
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, NotificationItem item1)
			{
				stmt.bindLong(1, item1.getId());
			}
		};

		this.__updateAdapterOfNotificationItem = new EntityDeletionOrUpdateAdapter<NotificationItem>(__db)
		{
			@Override
			public String createQuery()
			{
				// id appears twice: slot 1 sets it and slot 7 selects the row. Both are bound from
				// the same getId, so the key keeps its value through this update.
				String string = "UPDATE OR ABORT `notification` SET `id` = ?,`type` = ?,`subType` = ?,`data` = ?,`notifyTime` = ?,`notifyStatus` = ? WHERE `id` = ?";
				return string;
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, NotificationItem item1)
			{
				stmt.bindLong(1, item1.getId());
				stmt.bindLong(2, item1.getType());
				stmt.bindLong(3, item1.getSubType());
				if (item1.getData() == null)
				{
					stmt.bindNull(4);
				}
				else
				{
					stmt.bindString(4, item1.getData());
				}
				if (item1.getNotifyTime() == null)
				{
					stmt.bindNull(5);
				}
				else
				{
					stmt.bindString(5, item1.getNotifyTime());
				}
				stmt.bindLong(6, item1.getNotifyStatus());
				stmt.bindLong(7, item1.getId());
			}
		};
	}


	@Override
	public void insertAll(NotificationItem... model)
	{
		// Begin, mark successful, end: endTransaction commits only if setTransactionSuccessful was
		// reached, so an exception on any item rolls back every item in the call.
		this.__db.beginTransaction();
		try
		{
			// Each item in the varargs array is bound and executed in turn. An empty call inserts
			// nothing but still opens and commits a transaction.
			this.__insertionAdapterOfNotificationItem.insert(model);
			this.__db.setTransactionSuccessful();
		}
		finally
		{
			this.__db.endTransaction();
		}
	}


	@Override
	public void deleteAll(NotificationItem... model)
	{
		this.__db.beginTransaction();
		try
		{
			// handleMultiple runs the DELETE once per item and adds up the affected rows; that
			// count is discarded here.
			this.__deletionAdapterOfNotificationItem.handleMultiple(model);
			this.__db.setTransactionSuccessful();
		}
		finally
		{
			this.__db.endTransaction();
		}
	}

	@Override
	public void updateAll(NotificationItem... model) {
		this.__db.beginTransaction();
		try {
			// Items whose id has no row are skipped without error, since an UPDATE that matches no
			// row is not a failure.
			this.__updateAdapterOfNotificationItem.handleMultiple(model);
			this.__db.setTransactionSuccessful();
		} finally {
			this.__db.endTransaction();
		}
	}

	@Override
	public List<NotificationItem> getAll()
	{
		String _sql = "SELECT * FROM notification ORDER BY notifyTime DESC";
		// Acquires a pooled query with no arguments; releasing it in finally returns it to the
		// pool.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		final Cursor _cursor = this.__db.query(_statement);
		try
		{
			// Column indexes are looked up once by name before the loop. A missing column throws
			// IllegalArgumentException rather than returning -1.
			final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
			final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
			final int _cursorIndexOfSubType = _cursor.getColumnIndexOrThrow("subType");
			final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
			final int _cursorIndexOfNotifyTime = _cursor.getColumnIndexOrThrow("notifyTime");
			final int _cursorIndexOfNotifyStatus = _cursor.getColumnIndexOrThrow("notifyStatus");
			// Capacity is presized to the row count. An empty table yields an empty list, not
			// null.
			final List<NotificationItem> _result = new ArrayList<NotificationItem>(_cursor.getCount());
			while (_cursor.moveToNext())
			{
				final NotificationItem _item;
				_item = new NotificationItem();
				final long _tmpId;
				_tmpId = _cursor.getLong(_cursorIndexOfId);
				_item.setId(_tmpId);
				final int _tmpType;
				_tmpType = _cursor.getInt(_cursorIndexOfType);
				_item.setType(_tmpType);
				final int _tmpSubType;
				_tmpSubType = _cursor.getInt(_cursorIndexOfSubType);
				_item.setSubType(_tmpSubType);
				final String _tmpData;
				// getString returns null for SQL NULL, so data and notifyTime may come back null.
				_tmpData = _cursor.getString(_cursorIndexOfData);
				_item.setData(_tmpData);
				final String _tmpNotifyTime;
				_tmpNotifyTime = _cursor.getString(_cursorIndexOfNotifyTime);
				_item.setNotifyTime(_tmpNotifyTime);
				final int _tmpNotifyStatus;
				_tmpNotifyStatus = _cursor.getInt(_cursorIndexOfNotifyStatus);
				_item.setNotifyStatus(_tmpNotifyStatus);
				_result.add(_item);
			}
			return _result;
		}
		finally
		{
			// The cursor is closed before the pooled statement is released, and both happen even
			// if mapping a row throws.
			_cursor.close();
			_statement.release();
		}
	}


	@Override
	public List<NotificationItem> getUnreadAll()
	{
		// Same mapping as getAll, filtered to notifyStatus 1 and returned in whatever order SQLite
		// yields.
		String _sql = "SELECT * FROM notification WHERE notifyStatus = 1";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		final Cursor _cursor = this.__db.query(_statement);
		try
		{
			final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
			final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
			final int _cursorIndexOfSubType = _cursor.getColumnIndexOrThrow("subType");
			final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
			final int _cursorIndexOfNotifyTime = _cursor.getColumnIndexOrThrow("notifyTime");
			final int _cursorIndexOfNotifyStatus = _cursor.getColumnIndexOrThrow("notifyStatus");
			final List<NotificationItem> _result = new ArrayList<NotificationItem>(_cursor.getCount());
			while (_cursor.moveToNext())
			{
				final NotificationItem _item;
				_item = new NotificationItem();
				final long _tmpId;
				_tmpId = _cursor.getLong(_cursorIndexOfId);
				_item.setId(_tmpId);
				final int _tmpType;
				_tmpType = _cursor.getInt(_cursorIndexOfType);
				_item.setType(_tmpType);
				final int _tmpSubType;
				_tmpSubType = _cursor.getInt(_cursorIndexOfSubType);
				_item.setSubType(_tmpSubType);
				final String _tmpData;
				_tmpData = _cursor.getString(_cursorIndexOfData);
				_item.setData(_tmpData);
				final String _tmpNotifyTime;
				_tmpNotifyTime = _cursor.getString(_cursorIndexOfNotifyTime);
				_item.setNotifyTime(_tmpNotifyTime);
				final int _tmpNotifyStatus;
				_tmpNotifyStatus = _cursor.getInt(_cursorIndexOfNotifyStatus);
				_item.setNotifyStatus(_tmpNotifyStatus);
				_result.add(_item);
			}
			return _result;
		}
		finally
		{
			_cursor.close();
			_statement.release();
		}
	}


	@Override
	public NotificationItem getNotification(int id)
	{
		String _sql = "SELECT * FROM notification WHERE id = ?";
		// One argument slot; the int id is widened to long when bound.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, id);
		final Cursor _cursor = this.__db.query(_statement);
		try
		{
			final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
			final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
			final int _cursorIndexOfSubType = _cursor.getColumnIndexOrThrow("subType");
			final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
			final int _cursorIndexOfNotifyTime = _cursor.getColumnIndexOrThrow("notifyTime");
			final int _cursorIndexOfNotifyStatus = _cursor.getColumnIndexOrThrow("notifyStatus");
			final NotificationItem _result;
			// Only the first row is read; id is the primary key, so there is at most one. No match
			// gives null, so callers must check for it.
			if(_cursor.moveToFirst()) {
				_result = new NotificationItem();
				final long _tmpId;
				_tmpId = _cursor.getLong(_cursorIndexOfId);
				_result.setId(_tmpId);
				final int _tmpType;
				_tmpType = _cursor.getInt(_cursorIndexOfType);
				_result.setType(_tmpType);
				final int _tmpSubType;
				_tmpSubType = _cursor.getInt(_cursorIndexOfSubType);
				_result.setSubType(_tmpSubType);
				final String _tmpData;
				_tmpData = _cursor.getString(_cursorIndexOfData);
				_result.setData(_tmpData);
				final String _tmpNotifyTime;
				_tmpNotifyTime = _cursor.getString(_cursorIndexOfNotifyTime);
				_result.setNotifyTime(_tmpNotifyTime);
				final int _tmpNotifyStatus;
				_tmpNotifyStatus = _cursor.getInt(_cursorIndexOfNotifyStatus);
				_result.setNotifyStatus(_tmpNotifyStatus);
			} else {
				_result = null;
			}
			return _result;
		}
		finally
		{
			_cursor.close();
			_statement.release();
		}
	}


	@Override
	public List<NotificationItem> getDateWiseDataAll()
	{
		// Same SQL and mapping as getAll, so both return equal lists for the same table contents.
		String _sql = "SELECT * FROM notification ORDER BY notifyTime DESC";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		final Cursor _cursor = this.__db.query(_statement);
		try
		{
			final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
			final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
			final int _cursorIndexOfSubType = _cursor.getColumnIndexOrThrow("subType");
			final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
			final int _cursorIndexOfNotifyTime = _cursor.getColumnIndexOrThrow("notifyTime");
			final int _cursorIndexOfNotifyStatus = _cursor.getColumnIndexOrThrow("notifyStatus");
			final List<NotificationItem> _result = new ArrayList<NotificationItem>(_cursor.getCount());
			while (_cursor.moveToNext())
			{
				final NotificationItem _item;
				_item = new NotificationItem();
				final long _tmpId;
				_tmpId = _cursor.getLong(_cursorIndexOfId);
				_item.setId(_tmpId);
				final int _tmpType;
				_tmpType = _cursor.getInt(_cursorIndexOfType);
				_item.setType(_tmpType);
				final int _tmpSubType;
				_tmpSubType = _cursor.getInt(_cursorIndexOfSubType);
				_item.setSubType(_tmpSubType);
				final String _tmpData;
				_tmpData = _cursor.getString(_cursorIndexOfData);
				_item.setData(_tmpData);
				final String _tmpNotifyTime;
				_tmpNotifyTime = _cursor.getString(_cursorIndexOfNotifyTime);
				_item.setNotifyTime(_tmpNotifyTime);
				final int _tmpNotifyStatus;
				_tmpNotifyStatus = _cursor.getInt(_cursorIndexOfNotifyStatus);
				_item.setNotifyStatus(_tmpNotifyStatus);
				_result.add(_item);
			}
			return _result;
		}
		finally
		{
			_cursor.close();
			_statement.release();
		}
	}
}

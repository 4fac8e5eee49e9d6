/*
 * Declares the reads and writes on the notification table, which NotificationDao_Impl carries out.
 * notifyTime is TEXT, so ORDER BY notifyTime sorts by string comparison, not by parsed dates.
 */
package com.renriza.niji.LocalDatabase;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.renriza.niji.NotificationUtility.NotificationItem;

import java.util.List;

@Dao
public interface NotificationDao
{
	@Query("SELECT * FROM notification ORDER BY notifyTime DESC")
	List<NotificationItem> getAll();

	/**
	 * Only rows whose notifyStatus equals 1, in no stated order.
	 */
	@Query("SELECT * FROM notification WHERE notifyStatus = 1")
	List<NotificationItem> getUnreadAll();

	/**
	 * Yields null when no row has the id.
	 */
	@Query("SELECT * FROM notification WHERE id = :id")
	NotificationItem getNotification(int id);


	@Insert
	void insertAll(NotificationItem... model);

	@Delete
	void deleteAll(NotificationItem... model);

	@Update
	void updateAll(NotificationItem... model);

	//----------------------------
	//get datewise data from DB
	//----------------------------
	@Query("SELECT * FROM notification ORDER BY notifyTime DESC")
	List<NotificationItem> getDateWiseDataAll();

}

/*
 * Room entity for stored push notifications; each private field becomes a column and is read and
 * written through its getter and setter.
 */
package com.renriza.niji.NotificationUtility;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * One stored push notification (table "notification"). data holds the NotificationData JSON,
 * notifyTime "yyyy-MM-dd HH:mm:ss", and notifyStatus 1 while unread, 0 once read.
 */
@Entity(tableName = "notification")
public class NotificationItem {

    /**
     * Room generates an id only when this is 0 at insert. NijiMessagingService sets the message's
     * nId first, so that value becomes the row id.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    /**
     * NijiMessagingService sets neither type nor subType, so the rows it stores keep 0 in both.
     */
    private int type;
    private int subType;
    private String data;
    private String notifyTime;
    private int notifyStatus;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }

    public int getSubType() { return subType; }
    public void setSubType(int subType) { this.subType = subType; }

    public String getData() { return data; }
    public void setData(String data) { this.data = data; }

    public String getNotifyTime() { return notifyTime; }
    public void setNotifyTime(String notifyTime) { this.notifyTime = notifyTime; }

    public int getNotifyStatus() { return notifyStatus; }
    public void setNotifyStatus(int notifyStatus) { this.notifyStatus = notifyStatus; }
}

package com.renriza.niji.NotificationUtility;

/**
 * The payload of a push notification as the server sends it; stored as JSON in NotificationItem.data.
 */
public class NotificationData {

    public String nId;
    public String nName;
    public String nTitle;
    public String nType;
    public String nDescription;

    public String getnId() { return nId; }
    public String getnName() { return nName; }
    public String getnTitle() { return nTitle; }
    public String getnType() { return nType; }
    public String getnDescription() { return nDescription; }
}

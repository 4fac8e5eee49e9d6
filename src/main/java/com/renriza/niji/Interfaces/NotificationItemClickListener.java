package com.renriza.niji.Interfaces;

import com.renriza.niji.NotificationUtility.NotificationItem;

/**
 * Callback that hands a clicked NotificationItem to its implementer.
 */
public interface NotificationItemClickListener
{
	void onNotificationItemClickListener(NotificationItem item);
}

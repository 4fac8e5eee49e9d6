/*
 * Holds one notification's type, date, time, title and text. Every field is null until set, except
 * notifyStatus, which starts at 0.
 */
package com.renriza.niji.Model

class Notification {

    var type: String? = null
    var subType: Int? = null
    var notificationDateAndTime: String? = null
    var notificationId: String? = null
    var notificatioTitle: String? = null
    @JvmField var notificationDate: String? = null
    var notificationTime: String? = null
    var notificationName: String? = null
    var isOpened: Int? = null
    @JvmField var header: Int? = null
    var notificationMessage: String? = null
    var notificationHeader: String? = null
    var notifyStatus: Int? = 0

    fun getNotificationDate(): String? = notificationDate
    fun setNotificationDate(v: String?) { notificationDate = v }
    fun getHeader(): Int? = header
    fun setHeader(v: Int?) { header = v }
}

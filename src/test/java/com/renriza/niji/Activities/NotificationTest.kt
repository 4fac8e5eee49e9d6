/*
 * End-to-end test of one push message. It covers registering the new messaging token for the
 * logged-in user, counting the message as unread, listing and opening it, reporting that it was
 * opened, and deleting it from the local database.
 */
package com.renriza.niji.Activities

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import com.renriza.niji.LocalDatabase.AppDatabase
import com.renriza.niji.NotificationUtility.NijiMessagingService
import com.renriza.niji.R
import com.renriza.niji.TestServer
import com.renriza.niji.TestSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.arch.persistence.room.Room

@RunWith(RobolectricTestRunner::class)
class NotificationTest {

    @Test
    fun aPushMessageIsListedOpenedReportedAndDeleted() {
        val toHome = TestSession.login("asha", "Asha@2024")
        val service = Robolectric.setupService(NijiMessagingService::class.java)
        // The token is handed over before the home activity exists; the test then waits until the
        // server has a registration for it.
        service.onNewToken("token-1")
        val home = Robolectric.buildActivity(HomeDrawerActivity::class.java, toHome).setup().get()
        TestServer.waitUntil { TestServer.server!!.fcmRegistrations().any { it["FCMID"] == "token-1" } }
        assertEquals("66", TestServer.server!!.fcmRegistrations().first { it["FCMID"] == "token-1" }["UserID"]) // asha, not a fixed user

        // The data keys carry the message's id, process name, title, type and description; the
        // title is what the list tap looks for and the description is what the detail screen
        // shows.
        service.onMessageReceived(RemoteMessage.Builder("niji").setData(mapOf("nId" to "7", "nName" to "Claims Adjudication",
            "nTitle" to "Bot stopped", "nType" to "Alert", "nDescription" to "Bot 3 stopped at 10:02")).build())
        val unread = home.findViewById<TextView>(R.id.txtUnread)
        TestServer.waitUntil { unread.visibility == View.VISIBLE }
        assertEquals("1", unread.text.toString())

        val list = home.window.decorView.rootView.findViewById<RecyclerView>(R.id.notificationRecyclerView)
        // The list is measured and laid out at 720 by 1280 so that the RecyclerView creates its
        // item views; without this the tap would find no row to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 1280)
        assertEquals(2, list.adapter!!.itemCount) // the date header and the message
        TestSession.tap(list, "Bot stopped")
        TestServer.waitUntil { shadowOf(home).peekNextStartedActivity() != null }
        val detail = Robolectric.buildActivity(NotificationDetailedViewActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        assertEquals("Bot 3 stopped at 10:02", detail.findViewById<TextView>(R.id.txtDesc).text.toString())
        // Opening the detail screen sends the status of notification 7 to the server, and the test
        // waits for that report to arrive.
        TestServer.waitUntil { TestServer.server!!.notificationStatuses().any { it["NotificationId"] == "7" } }

        // The test opens the same database name the app uses. Main-thread queries are allowed
        // because the test reads it directly on its own thread.
        val db = Room.databaseBuilder(home, AppDatabase::class.java, "niji_android").allowMainThreadQueries().build()
        assertEquals(0, db.notificationDao.getNotification(7).notifyStatus)
        // The delete menu item finishes the detail screen and removes the only stored row, which
        // brings the unread count down to zero.
        shadowOf(detail).clickMenuItem(R.id.action_delete)
        assertTrue(detail.isFinishing)
        assertTrue(db.notificationDao.getAll()!!.isEmpty())
        TestServer.waitUntil { unread.visibility == View.GONE } // nothing unread is left
    }
}

package com.renriza.niji.WearActivities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.renriza.niji.R
import com.renriza.niji.TestServer
import com.renriza.niji.TestSession
import com.renriza.niji.WearModel.GroundStation.User
import com.renriza.niji.WearSharedPreferenceHelper.UserSavedPreferences
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The watch side: a user signed in on the phone, the watch splash, the dashboard menu and its screens. */
object WearSession {

    /** The phone signs asha in; the watch saves the user the phone sends, as MobileDataSharing does (one store here for both sides). */
    fun signIn() {
        TestSession.login("asha", "Asha@2024")
        val app = RuntimeEnvironment.getApplication()
        val phoneUser = com.renriza.niji.SharedPreference.UserSavedPreferences(app).userData
        UserSavedPreferences(app).saveUserData(Gson().run { fromJson(toJson(phoneUser), User::class.java) })
    }

    /** A signed-in watch: the splash reads Remote Config and opens the dashboard, which loads its menu. */
    fun dashboard(signIn: Boolean = true): WearDashboardActivity {
        if (signIn) signIn()
        val splash = Robolectric.buildActivity(WearSplashScreen::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        if (TestServer.server == null) TestServer.start() // else it runs since the phone's login, which it keeps
        val dashboard = Robolectric.buildActivity(WearDashboardActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        TestServer.waitUntil { dashboard.mergedMenuArray!!.isNotEmpty() }
        return dashboard
    }

    /** Taps the menu row titled [title] and returns the intent it starts. */
    fun open(dashboard: WearDashboardActivity, title: String): Intent {
        val list = dashboard.findViewById<RecyclerView>(R.id.wMenuListRecyclerView)
        val position = dashboard.mergedMenuArray!!.indexOfFirst { it.applicationName == title }
        list.scrollToPosition(position)
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        assertEquals(title, row.findViewById<TextView>(R.id.notificationHeader).text)
        row.findViewById<View>(R.id.convertView).performClick()
        return shadowOf(dashboard).nextStartedActivity
    }

    /** Taps down the filter tree the dashboard shows, e.g. client, vertical, process, and waits for the server details. */
    fun chooseProcess(dashboard: WearDashboardActivity, vararg path: String) {
        TestServer.waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.container222) != null }
        val tree = ShadowDialog.getLatestDialog().findViewById<View>(R.id.container222)
        for (title in path) {
            val row = ArrayList<View>().also { tree.findViewsWithText(it, title, View.FIND_VIEWS_WITH_TEXT) }.single()
            (row.parent as View).performClick()
        }
        TestServer.waitUntil { UserSavedPreferences(dashboard).serverDetails != null }
    }

    /** The dashboard with asha's "Claims Adjudication" chosen. */
    fun withProcess(): WearDashboardActivity = dashboard().also { chooseProcess(it, "Acme Health", "Claims", "Claims Adjudication") }

    /** Opens the menu item titled [title] of the dashboard with a process chosen and starts the screen it names. */
    fun <T : Activity> screen(cls: Class<T>, title: String): T = Robolectric.buildActivity(cls, open(withProcess(), title)).setup().get()

    /** Swipes [pager] on to [page] one page at a time. */
    fun swipe(pager: ViewPager, page: Int) {
        while (pager.currentItem < page) {
            pager.currentItem = pager.currentItem + 1
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}

/*
 * Robolectric tests of the home drawer screen. They cover the drawer's groups and the fragment
 * each entry opens, the filter tree leaf saving its process key, the update dialog and logout, and
 * the forced logout when the server no longer knows the session. Each test starts from a logged-in
 * home activity. It then checks the shown fragment, the saved preferences or the next activity
 * started.
 */
package com.renriza.niji.Activities

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.renriza.niji.Fragments.AboutFragment
import com.renriza.niji.Fragments.CommandCenterFragment
import com.renriza.niji.Fragments.DbpmsFragments.ApproveRejectFragment
import com.renriza.niji.Fragments.DbpmsFragments.DBPMSDashboardFragment
import com.renriza.niji.Fragments.DbpmsFragments.MessageBroadcastingFragment
import com.renriza.niji.Fragments.DbpmsFragments.MessageInboxFragment
import com.renriza.niji.Fragments.DbpmsFragments.StandardReportDashboardFragment
import com.renriza.niji.Fragments.DbpmsFragments.TaskAllocationFragment
import com.renriza.niji.Fragments.GroundStationFragments.MainBottomMenuFragment
import com.renriza.niji.Fragments.HelpFragment
import com.renriza.niji.Fragments.Ops
import com.renriza.niji.Fragments.GroundStationFragments.MultiFactorAuthFragment
import com.renriza.niji.Fragments.SettingsFragment
import com.renriza.niji.Fragments.GroundStationFragments.VirtualResourceFragment
import com.renriza.niji.Manifest
import com.renriza.niji.R
import com.renriza.niji.SharedPreference.UserSavedPreferences
import com.renriza.niji.TestServer
import com.renriza.niji.TestSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeDrawerTest {

    @Test
    fun eachDrawerTitleOpensTheScreenItNames() {
        val home = TestSession.home()
        val adapter = TestSession.drawerList(home)!!.expandableListAdapter
        // The group titles must match exactly and in this order, so adding, renaming or moving a
        // drawer group breaks this check.
        assertEquals(listOf("Niji Operations", "DBPMS", "Help", "Settings", "About"), (0 until adapter.groupCount).map { adapter.getGroup(it) })
        // Each triple is a group title, then a child title (null where the group opens its screen
        // directly), then the fragment class that must be shown afterwards.
        val screens = listOf(
            Triple("Niji Operations", "Ground Station", MainBottomMenuFragment::class.java),
            Triple("Niji Operations", "Command Center", CommandCenterFragment::class.java),
            Triple("Niji Operations", "Multi Factor Client", MultiFactorAuthFragment::class.java),
            Triple("Niji Operations", "Virtual Resource Management", VirtualResourceFragment::class.java),
            Triple("DBPMS", "Task Allocation", TaskAllocationFragment::class.java),
            Triple("DBPMS", "Approve/Reject", ApproveRejectFragment::class.java),
            Triple("DBPMS", "Message Broadcasting", MessageBroadcastingFragment::class.java),
            Triple("DBPMS", "Message Inbox", MessageInboxFragment::class.java),
            Triple("DBPMS", "Standard Report", StandardReportDashboardFragment::class.java),
            Triple("DBPMS", "DBPMS Dashboard", DBPMSDashboardFragment::class.java),
            Triple("Help", null, HelpFragment::class.java),
            Triple("Settings", null, SettingsFragment::class.java),
            Triple("About", null, AboutFragment::class.java))
        // All entries are opened one after another on the same home activity. Each check reads
        // whichever fragment is shown after that tap, so every entry must replace the previous
        // screen.
        for ((group, child, screen) in screens) {
            TestSession.openDrawerItem(home, group, child)
            assertEquals(screen, TestSession.shown(home)!!.javaClass)
        }
    }

    @Test
    fun theFilterTreeLeafSavesTheProcessAndFetchesItsServers() {
        val home = Ops.home("Claims Adjudication") // opens with the tree, taps down to the leaf, waits for Getserverdetails
        // The leaf for Claims Adjudication carries the key "101", and that key is what ends up in
        // the saved businessMapId.
        assertEquals("101", UserSavedPreferences(home).businessMapId)
    }

    @Test
    fun aNewerVersionOpensTheUpdateDialogAndLogoutReturnsToTheSplash() {
        // login returns the intent for the screen that follows login; it is used below to build
        // the home activity.
        val intent = TestSession.login("asha", "Asha@2024")
        val prefs = UserSavedPreferences(TestSession.app())
        // The saved app version is changed before the home activity is built, so the version check
        // made while it starts up sees the newer value and shows the update dialog.
        prefs.saveFireBaseData(prefs.fireBaseData.apply { android_app_version = "150700" })
        val home = Robolectric.buildActivity(HomeDrawerActivity::class.java, intent).setup().get()
        // Several dialogs can be showing, so the update dialog is picked out as the one that has
        // the cancel button.
        val update = ShadowDialog.getShownDialogs().first { it.findViewById<View>(R.id.dialog_cl_btn_cancel) != null }
        assertTrue(update.isShowing)
        update.findViewById<TextView>(R.id.dialog_cl_btn_cancel).performClick()
        // One tap on cancel leaves the saved deferral count at "1" and closes the dialog.
        assertEquals("1", prefs.fireBaseData.user_update_later_count)
        assertTrue(!update.isShowing)

        // The logout button is found through the window's root view rather than the activity's
        // content lookup.
        home.window.decorView.rootView.findViewById<Button>(R.id.logoutBtn).performClick()
        // Logging out clears the saved user, and the splash screen is the next activity started.
        assertNull(prefs.userData)
        assertEquals(SplashScreen::class.java.name, TestSession.nextStarted(home))
    }

    @Test
    fun aLoginTheServerNoLongerKnowsLogsTheUserOut() {
        val home = Ops.home()
        // the logout and process receivers take the app's own broadcasts only
        assertEquals(listOf(Manifest.permission.APP_BROADCAST, Manifest.permission.APP_BROADCAST), shadowOf(home.application).registeredReceivers
                .filter { it.intentFilter.hasAction("logout") || it.intentFilter.hasAction("refresh_process_id") }.map { it.broadcastPermission })
        TestServer.start() // a fresh server: asha's token and Authentication are unknown to it
        TestSession.openDrawerItem(home, "Niji Operations", "Command Center")
        // The test polls until the saved user is cleared, which is the sign that the failed
        // request led to a logout.
        TestServer.waitUntil { UserSavedPreferences(home).userData == null }
        assertEquals(SplashScreen::class.java.name, TestSession.nextStarted(home))
    }
}

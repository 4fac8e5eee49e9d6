/*
 * Covers the watch dashboard: choosing a process through WearSession's filter tree, the intents
 * its menu items start, and a start with no watch token. The second test clears the token after
 * sign-in and builds the dashboard without signing in again. It then checks that a different token
 * was stored, that the filter icon leads to the tree, and that both NetworkHelper.call and
 * callDBPMS get replies.
 */
package com.renriza.niji.WearActivities

import android.widget.TextView
import com.androidnetworking.common.Priority
import com.renriza.niji.R
import com.renriza.niji.TestServer
import com.renriza.niji.WearHelper.Constants
import com.renriza.niji.WearSharedPreferenceHelper.UserSavedPreferences
import com.renriza.niji.WearWebServiceHelper.NetworkHelper
import com.renriza.niji.WearWebServiceHelper.OnNetworkResponse
import com.renriza.niji.WearWebServiceHelper.WebServicesUrl
import org.json.JSONObject
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WearDashboardTest {

    @Test
    fun theFilterTreeLeafSavesTheProcessAndEachMenuItemOpensItsScreen() {
        val dashboard = WearSession.dashboard()
        WearSession.chooseProcess(dashboard, "Acme Health", "Claims", "Claims Adjudication")
        val saved = UserSavedPreferences(dashboard)
        assertEquals("101", saved.businessMapId)
        assertEquals("Claims Adjudication", saved.businessMapName)
        val screens = listOf("Ground Station" to WGroundStationActivity::class.java, "Command Center" to WCommandCenterActivity::class.java,
                "Virtual Resource Management" to WGSVirtualResourceActivity::class.java, "Message Inbox" to WDBInboxListActivity::class.java)
        // Each menu item's intent is collected in list order and compared by class name, so the
        // pairs in screens must stay in the expected order.
        val opened = screens.map { WearSession.open(dashboard, it.first) }
        assertEquals(screens.map { it.second.name }, opened.map { it.component!!.className })
        // Only the inbox is built; the test waits until its total figure reads 6.
        val inbox = Robolectric.buildActivity(WDBInboxListActivity::class.java, opened.last()).setup().get()
        TestServer.waitUntil { inbox.findViewById<TextView>(R.id.txtGroundStationVRMTotal).text == "6" }
    }

    /** The watch's own store holds no token yet: the menu call fetches one, and the filter icon then loads the tree. */
    @Test
    fun withoutATokenTheWatchFetchesItsOwnAndTheFilterIconOpensTheTree() {
        WearSession.signIn()
        val saved = UserSavedPreferences(RuntimeEnvironment.getApplication())
        val phoneToken = saved.accessToken.access_token
        // Clearing after signIn keeps the phone's token available for comparison with the one the
        // dashboard fetches.
        saved.saveAccessToken(null)
        // signIn = false leaves the cleared store as it is.
        val dashboard = WearSession.dashboard(signIn = false)
        assertNotEquals(phoneToken, saved.accessToken.access_token)
        // A null lookup means the latest dialog does not hold container222 yet; the tap below
        // opens the tree.
        assertNull(ShadowDialog.getLatestDialog().findViewById<View>(R.id.container222)) // the latest is the phone's login dialog
        dashboard.findViewById<View>(R.id.wearIconFilter).performClick()
        WearSession.chooseProcess(dashboard, "Acme Health", "Claims", "Eligibility Verification")
        assertEquals("102", saved.businessMapId)

        // with a valid token, GET calls are sent and answered (the same token stands in the DBPMS slot)
        saved.saveDBPMSAccessToken(saved.accessToken)
        val helper = NetworkHelper(dashboard)
        val replies = ArrayList<String>()
        val listener = object : OnNetworkResponse {
            // Only the tag is recorded, so the two replies are told apart by the tags "call" and
            // "callDBPMS" and not by their content.
            override fun onNetworkResponse(responseCode: Int, response: String, tag: String) { replies.add(tag) }
        }
        helper.call(Constants.GET, WebServicesUrl.GET_SERVER_DETAILS, mapOf(), JSONObject(), Priority.HIGH, "call", listener)
        helper.callDBPMS(Constants.GET, WebServicesUrl.GET_SERVER_DETAILS, mapOf(), JSONObject(), Priority.HIGH, "callDBPMS", listener)
        // The wait ends on the count alone, so any response code, success or error, counts as a
        // reply.
        TestServer.waitUntil { replies.size == 2 }
    }
}

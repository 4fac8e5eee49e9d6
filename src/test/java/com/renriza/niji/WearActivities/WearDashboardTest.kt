package com.renriza.niji.WearActivities

import com.renriza.niji.WearSharedPreferenceHelper.UserSavedPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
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
        for ((title, screen) in listOf("Ground Station" to WGroundStationActivity::class.java, "Command Center" to WCommandCenterActivity::class.java,
                "Virtual Resource Management" to WGSVirtualResourceActivity::class.java, "Message Inbox" to WDBInboxListActivity::class.java)) {
            assertEquals(title, screen.name, WearSession.open(dashboard, title).component!!.className)
        }
    }
}

/*
 * Opens the Virtual Resource Management child of the Niji Operations drawer group from a logged-in
 * home screen. It then checks the workforce figures and the bot list shown for the process. The
 * list fills from the server, so the test waits until the list has rows and its first row is bound
 * before reading any text.
 */
package com.renriza.niji.Fragments

import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.renriza.niji.R
import com.renriza.niji.TestServer
import com.renriza.niji.TestSession
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VirtualResourceTest {

    @Test
    fun vrmShowsTheWorkforceFiguresAndList() {
        val home = Ops.home()
        TestSession.openDrawerItem(home, "Niji Operations", "Virtual Resource Management")
        val list = home.findViewById<RecyclerView>(R.id.rV_VrmBotsList)
        // Both conditions are needed, because a non-zero item count alone does not mean the first
        // view holder has been laid out.
        TestServer.waitUntil { list.adapter?.itemCount ?: 0 > 0 && list.findViewHolderForAdapterPosition(0) != null }
        val t = { id: Int -> home.findViewById<TextView>(id).text.toString() }
        // Claims Adjudication: four bots (2 AFTE, UI Path, Blue Prism) and two agents (one on premise, one remote)
        assertEquals("CLAIMS ADJUDICATION", t(R.id.vrmSelectedProcessName))
        // The values follow the order of the ids: total, RPA, human, on premise, remote, then the
        // four robotic kinds. So 6 = 4 + 2, 2 = 1 + 1, and 4 = 0 + 1 + 1 + 2.
        assertEquals(listOf("6", "4", "2", "1", "1", "0", "1", "1", "2"), listOf(R.id.txtGroundStationVRMTotal, R.id.txtGroundStationVRMRPA, R.id.txtGroundStationVRMHuman,
            R.id.txtGroundStationVRMOnPremise, R.id.txtGroundStationVRMRemote, R.id.txtGroundStationVRMRoboticWorkforceAA, R.id.txtGroundStationVRMRoboticWorkforceUIPath,
            R.id.txtGroundStationVRMRoboticWorkforceBluePrism, R.id.txtGroundStationVRMRoboticWorkforceAFTE).map(t))
        assertEquals(6, list.adapter!!.itemCount)
        assertEquals("CLM-AFTE-01", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.txtVrmListBotName).text.toString())
    }
}

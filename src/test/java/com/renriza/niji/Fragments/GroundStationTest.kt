package com.renriza.niji.Fragments

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import com.google.android.gms.maps.model.Marker
import com.luseen.spacenavigation.SpaceNavigationView
import com.renriza.niji.ActivityGauge.CustomGauge
import com.renriza.niji.Fragments.GroundStationFragments.MainBottomMenuFragment
import com.renriza.niji.R
import com.renriza.niji.TestServer
import com.renriza.niji.TestSession
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GroundStationTest {

    @Test
    fun theBarSwitchesTheFivePagesAndTheLastOneComesBack() {
        val home = Ops.home()
        TestSession.openDrawerItem(home, "Niji Operations", "Ground Station")
        Ops.later()
        var shell = TestSession.shown(home) as MainBottomMenuFragment
        val bar = home.findViewById<SpaceNavigationView>(R.id.space)
        val title = home.findViewById<TextView>(R.id.customActionBarTitle)
        // the bar's children: two items, the centre button, two items
        for ((child, page, name) in listOf(Triple(0, 1, "Bot List"), Triple(1, 2, "Map"), Triple(3, 3, "RPA Process"), Triple(4, 4, "Calculator"), Triple(2, 0, "Dashboard"), Triple(1, 2, "Map"))) {
            bar.getChildAt(child).performClick()
            assertEquals(page, shell.pager!!.currentItem)
            assertEquals(name, title.text.toString())
        }
        // choosing another process rebuilds the shell, which comes back on the Map
        home.findViewById<View>(R.id.iconFilterImag).performClick()
        Ops.choose(home, "Eligibility Verification")
        Ops.later()
        shell = TestSession.shown(home) as MainBottomMenuFragment
        assertEquals(2, shell.pager!!.currentItem)
    }

    @Test
    fun dashboardShowsTheServerLoadBotCountsTrendAndSuccessRates() {
        val home = Ops.home()
        TestSession.openDrawerItem(home, "Niji Operations", "Ground Station")
        Ops.later()
        TestServer.waitUntil { home.findViewById<LineChart>(R.id.chart1).data != null }
        val cpu = home.findViewById<TextView>(R.id.txtCpu).text.toString().toInt()
        assertEquals(cpu, home.findViewById<CustomGauge>(R.id.gsGaugeCPU).value)
        // server CHI-RPA-01 runs bots 5001-5006: three started, one ready to run, one stopped
        assertEquals(listOf("3", "1", "1"), listOf(R.id.gs_txtActive, R.id.gs_txtIdle, R.id.gs_txtStopped).map { home.findViewById<TextView>(it).text.toString() })
        assertEquals(12, home.findViewById<LineChart>(R.id.chart1).data.getDataSetByIndex(1).entryCount)
        assertEquals(2, home.findViewById<RecyclerView>(R.id.gsSuccessRateRecyclerView).adapter!!.itemCount)
    }

    @Test
    fun mapShowsOneMarkerPerBotLocationWithItsInfoWindow() {
        val home = Ops.home()
        TestSession.openDrawerItem(home, "Niji Operations", "Ground Station")
        Ops.later()
        home.findViewById<SpaceNavigationView>(R.id.space).getChildAt(1).performClick()
        val map = home.findViewById<ViewGroup>(R.id.googleMap)
        val markers = { (0 until map.childCount).map { map.getChildAt(it) }.filter { it.tag is Marker } }
        // CHI-RPA-01's bots stand in Chicago DC and Chennai DC
        TestServer.waitUntil { markers().size == 2 }
        markers()[1].performClick()
        assertEquals("Chennai DC,Chennai,Ambattur Industrial Estate", home.findViewById<TextView>(R.id.botsLocation).text.toString())
        assertEquals("Chennai", home.findViewById<TextView>(R.id.botPlace).text.toString())
    }

    @Test
    fun rpaProcessPageListsBotsByLocationAndByProcess() {
        val home = Ops.home()
        TestSession.openDrawerItem(home, "Niji Operations", "Ground Station")
        Ops.later()
        home.findViewById<SpaceNavigationView>(R.id.space).getChildAt(3).performClick()
        val page = home.findViewById<ViewGroup>(R.id.botsViewPager)
        val byLocation = page.findViewById<RecyclerView>(R.id.botLocationRecyclerview)
        TestServer.waitUntil { byLocation.adapter?.itemCount == 2 && byLocation.findViewHolderForAdapterPosition(0) != null }
        val chicago = byLocation.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(listOf("Chicago DC", "2", "1", "3"), listOf(R.id.title, R.id.location_Active, R.id.location_Failure, R.id.location_Total).map { chicago.findViewById<TextView>(it).text.toString() })

        (Ops.text(home.findViewById(R.id.botsTabs), "Process")!!).performClick()
        val byProcess = page.findViewById<RecyclerView>(R.id.botProcessRecyclerView)
        TestServer.waitUntil { byProcess?.adapter?.itemCount == 2 && byProcess.findViewHolderForAdapterPosition(0) != null }
        val claims = byProcess.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(listOf("Claims Adjudication", "2", "1", "4"), listOf(R.id.title, R.id.processAFTE, R.id.processBluePrism, R.id.processTotal).map { claims.findViewById<TextView>(it).text.toString() })
    }
}

/*
 * Opens Ground Station through `Ops.home`, which first picks a process in the filter dialog. The
 * tests then cover the bottom bar's pages: page switching and titles, dashboard figures, searching
 * for a bot and opening its details, map markers, the RPA process lists and the calculator's
 * inputs. `open` runs the main looper on by one second for the pager's delayed set-up, and only
 * then taps the bar child given by `tab`.
 */
package com.renriza.niji.Fragments

import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import com.google.android.gms.maps.model.Marker
import com.luseen.spacenavigation.SpaceNavigationView
import com.renriza.niji.Activities.BotDetailsActivity
import com.renriza.niji.Activities.HomeDrawerActivity
import com.renriza.niji.ActivityGauge.CustomGauge
import com.renriza.niji.Fragments.GroundStationFragments.MainBottomMenuFragment
import com.renriza.niji.R
import com.renriza.niji.TestServer
import com.renriza.niji.TestSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Ground Station from the drawer; [tab] is the bar's child to tap (items 0 and 1, the centre button, items 2 and 3). */
@RunWith(RobolectricTestRunner::class)
class GroundStationTest {

    /**
     * Leaving `tab` null keeps the shell on whichever page it shows first.
     */
    private fun open(tab: Int? = null): HomeDrawerActivity {
        val home = Ops.home()
        TestSession.openDrawerItem(home, "Niji Operations", "Ground Station")
        Ops.later()
        // `tab` is a child index of the bar, not a pager page: the first test shows child 2
        // leading to page 0, and children 3 and 4 leading to pages 3 and 4.
        if (tab != null) home.findViewById<SpaceNavigationView>(R.id.space).getChildAt(tab).performClick()
        return home
    }

    private fun HomeDrawerActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun theBarSwitchesTheFivePagesAndTheLastOneComesBack() {
        val home = open()
        var shell = TestSession.shown(home) as MainBottomMenuFragment
        // Each triple holds the bar child to tap, the pager page it should select and the action
        // bar title it should show. Visiting the Map again last checks that a page can be returned
        // to after the others.
        for ((child, page, name) in listOf(Triple(0, 1, "Bot List"), Triple(1, 2, "Map"), Triple(3, 3, "RPA Process"), Triple(4, 4, "Calculator"), Triple(2, 0, "Dashboard"), Triple(1, 2, "Map"))) {
            home.findViewById<SpaceNavigationView>(R.id.space).getChildAt(child).performClick()
            assertEquals(page, shell.pager!!.currentItem)
            assertEquals(name, home.text(R.id.customActionBarTitle))
        }
        // choosing another process rebuilds the shell, which comes back on the Map
        home.findViewById<View>(R.id.iconFilterImag).performClick()
        // `choose` taps through the tree in the dialog opened by the filter icon and waits until
        // preferences hold the new process. `later` then lets the rebuilt shell finish its set-up.
        Ops.choose(home, "Eligibility Verification")
        Ops.later()
        // The shell is read again, because the shown fragment is a new instance and the old
        // reference would still report the old pager.
        shell = TestSession.shown(home) as MainBottomMenuFragment
        assertEquals(2, shell.pager!!.currentItem)
    }

    @Test
    fun dashboardShowsTheServerLoadBotCountsTrendAndSuccessRates() {
        val home = open()
        // The remaining dashboard views are read only once the chart's data is set.
        TestServer.waitUntil { home.findViewById<LineChart>(R.id.chart1).data != null }
        // The gauge value must equal the CPU label read as an integer, and `toInt` throws if the
        // label holds anything but digits.
        assertEquals(home.text(R.id.txtCpu).toInt(), home.findViewById<CustomGauge>(R.id.gsGaugeCPU).value)
        // server CHI-RPA-01 runs bots 5001-5006: three started, one ready to run, one stopped
        assertEquals(listOf("3", "1", "1"), listOf(R.id.gs_txtActive, R.id.gs_txtIdle, R.id.gs_txtStopped).map { home.text(it) })
        assertEquals(12, home.findViewById<LineChart>(R.id.chart1).data.getDataSetByIndex(1).entryCount)
        assertEquals(2, home.findViewById<RecyclerView>(R.id.gsSuccessRateRecyclerView).adapter!!.itemCount)
    }

    @Test
    fun aBotFoundBySearchOpensItsOwnDetails() {
        val home = open(0)
        val list = home.findViewById<RecyclerView>(R.id.botLocationRecyclerview)
        // The list starts with six bots before the search text narrows it.
        TestServer.waitUntil { list.adapter?.itemCount == 6 }
        home.findViewById<EditText>(R.id.action_searc).setText("uip")
        // The wait also requires a view holder at position 0, so there is a laid-out row to click
        // after the filter runs.
        TestServer.waitUntil { list.adapter!!.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val intent = shadowOf(home).nextStartedActivity
        // The default of 0 means that a missing extra fails this equality rather than passing.
        assertEquals(5003L, intent.getLongExtra("RunTimeId", 0))
        val details = Robolectric.buildActivity(BotDetailsActivity::class.java, intent).setup().get()
        assertEquals("CLM-UIP-01", details.findViewById<TextView>(R.id.gsBotDetailsServerName).text.toString())
        val pager = details.findViewById<ViewPager>(R.id.pager_introduction)
        val flow = shadowOf(details.findViewById<WebView>(R.id.gsBotDetailsWebView))
        // The pager, the chart and the web view load separately, so all three are awaited together
        // before any of them is checked.
        TestServer.waitUntil { pager.adapter != null && details.findViewById<LineChart>(R.id.chart1).data != null && flow.lastLoadedUrl != null }
        assertEquals("http://127.0.0.1:8089/flow/5003", flow.lastLoadedUrl)
        assertEquals(7, details.findViewById<LineChart>(R.id.chart1).data.getDataSetByIndex(0).entryCount)
        assertEquals(2, pager.adapter!!.count)
    }

    @Test
    fun mapShowsOneMarkerPerBotLocationWithItsInfoWindow() {
        val home = open(1)
        val map = home.findViewById<ViewGroup>(R.id.googleMap)
        // Each call rescans the map's children, and only views whose tag is a `Marker` count.
        val markers = { (0 until map.childCount).map { map.getChildAt(it) }.filter { it.tag is Marker } }
        // CHI-RPA-01's bots stand in Chicago DC and Chennai DC
        TestServer.waitUntil { markers().size == 2 }
        // The marker is chosen by its child order on the map, and the second one must carry the
        // Chennai info.
        markers()[1].performClick()
        assertEquals("Chennai DC,Chennai,Ambattur Industrial Estate", home.text(R.id.botsLocation))
        assertEquals("Chennai", home.text(R.id.botPlace))
    }

    @Test
    fun rpaProcessPageListsBotsByLocationAndByProcess() {
        val home = open(3)
        val page = home.findViewById<ViewGroup>(R.id.botsViewPager)
        val byLocation = page.findViewById<RecyclerView>(R.id.botLocationRecyclerview)
        TestServer.waitUntil { byLocation.adapter?.itemCount == 2 && byLocation.findViewHolderForAdapterPosition(0) != null }
        val chicago = byLocation.findViewHolderForAdapterPosition(0)!!.itemView
        // The first location row's title, active, failure and total counts are read as strings, in
        // that order.
        assertEquals(listOf("Chicago DC", "2", "1", "3"), listOf(R.id.title, R.id.location_Active, R.id.location_Failure, R.id.location_Total).map { chicago.findViewById<TextView>(it).text.toString() })

        // `Ops.text` finds the tab label by its text, and `!!` fails the test if no such label
        // exists.
        Ops.text(home.findViewById(R.id.botsTabs), "Process")!!.performClick()
        val byProcess = page.findViewById<RecyclerView>(R.id.botProcessRecyclerView)
        // The process list can still be missing when the tab is tapped, so the safe calls keep
        // polling until it exists and has two items.
        TestServer.waitUntil { byProcess?.adapter?.itemCount == 2 && byProcess.findViewHolderForAdapterPosition(0) != null }
        val claims = byProcess.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(listOf("Claims Adjudication", "2", "1", "4"), listOf(R.id.title, R.id.processAFTE, R.id.processBluePrism, R.id.processTotal).map { claims.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun calculatorFollowsSeekBarsAndTheCappedEditDialog() {
        val home = open(4)
        // Setting `progress` in code still notifies the seek bar's listener, which updates the
        // label checked next.
        home.findViewById<SeekBar>(R.id.cal_SbProductiveHours).progress = 1
        assertEquals("1", home.text(R.id.cal_TxtProductiveHours))
        // by the dialog, each capped: productivity 1 an hour (cap 100), 1 business day (cap 31), utilization 10% (cap 100)
        for ((icon, tooMuch, value) in listOf(Triple(R.id.cal_IconExpectedProductivity, "101", "1"), Triple(R.id.cal_IconNoOfBusinessDays, "32", "1"),
                Triple(R.id.cal_IconCapacityUtilization, "101", "10"))) {
            home.findViewById<View>(icon).performClick()
            val dialog = ShadowDialog.getLatestDialog()
            val apply = dialog.findViewById<Button>(R.id.dialog_cl_btn_apply)
            dialog.findViewById<EditText>(R.id.dialog_edt_value).setText(tooMuch)
            // Typing an over-cap value must disable apply, and typing a valid value must enable it
            // again before the click.
            assertFalse(apply.isEnabled)
            dialog.findViewById<EditText>(R.id.dialog_edt_value).setText(value)
            apply.performClick()
        }
        home.findViewById<View>(R.id.cal_IconNoOfBusinessDays).performClick()
        // Apply is clicked on an emptied field, and the business-day seek bar must still read 1
        // afterwards.
        ShadowDialog.getLatestDialog().run { // an emptied value is not applied
            findViewById<EditText>(R.id.dialog_edt_value).setText("")
            findViewById<Button>(R.id.dialog_cl_btn_apply).performClick()
        }
        assertEquals("10%", home.text(R.id.cal_TxtCapacityUtilization))
        assertEquals(1, home.findViewById<SeekBar>(R.id.cal_SbNoOfBusinessDays).progress)
        // 100 inflow, 50% automated = 50, 20% handled = 10, 10% of 50 = 5: 50 * 10 / (1 * 1 * 5 * 1) = 100
        assertEquals("100", home.text(R.id.cal_TxtRequiredAFTE))
    }
}

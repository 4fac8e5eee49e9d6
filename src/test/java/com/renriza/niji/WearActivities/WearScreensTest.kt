/*
 * Opens each watch screen through WearSession.screen and checks the figures it loads for Claims
 * Adjudication: the Ground Station pager and bot list, bot details, the Command Center pages, and
 * the Virtual Resource Management counts. Pages are reached with WearSession.swipe, and each check
 * that depends on a server reply first polls the main looper with TestServer.waitUntil. Many
 * expected values are read back from the watch's UserSavedPreferences, which ties what is shown to
 * what was stored. serverErrorTrend queries the server directly with the saved token, so the
 * error-trend check runs only when the server has data.
 */
package com.renriza.niji.WearActivities

import android.app.Activity
import android.content.Intent
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.RadarChart
import com.renriza.niji.R
import com.renriza.niji.TestServer
import com.renriza.niji.WearSharedPreferenceHelper.UserSavedPreferences
import com.renriza.niji.WearFragments.WGSBDErrorTrend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.renriza.niji.WearWebServiceHelper.WebServicesUrl
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class WearScreensTest {

    /**
     * Returns null when the view is missing, so comparisons fail instead of throwing.
     */
    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id)?.text?.toString()

    /** Claims Adjudication runs on CHI-RPA-01, which also serves Eligibility Verification: 6 bots, 3 started, 1 ready, 1 stopped. */
    @Test
    fun groundStationShowsTheServerAndABotRowOpensItsDetails() {
        val gs = WearSession.screen(WGroundStationActivity::class.java, "Ground Station")
        // The idle and stopped counts are read right after this wait, without a wait of their own.
        TestServer.waitUntil { text(gs, R.id.wActiveBots) == "3" }
        assertEquals(listOf("1", "1"), listOf(text(gs, R.id.wIdleBots), text(gs, R.id.wStoppedBots)))
        // The label is built from the stored server status, so a stored value of 42 must show as
        // CPU 42%.
        assertEquals("CPU ${UserSavedPreferences(gs).gsDetails.serverStatus!!.cPUPeerc}%", text(gs, R.id.cpu))
        val pager = gs.findViewById<ViewPager>(R.id.myViewPager)
        // By default ViewPager creates only the pages next to the current one, so the chart on
        // page 3 exists only after this swipe.
        WearSession.swipe(pager, 3)
        assertEquals(12, gs.findViewById<LineChart>(R.id.anyChartPerformanceTrend).data.getDataSetByIndex(0).entryCount)
        assertEquals(2, gs.findViewById<RecyclerView>(R.id.wSuccessRecyclerView).adapter!!.itemCount)
        val details = openBot(gs, 0)
        assertEquals(WBotDetailsActivity::class.java.name, details.component!!.className)
        assertEquals(5001L, details.getLongExtra("RunTimeId", 0))
    }

    /** Swipes to the bots list, waits for CHI-RPA-01's six bots and taps row [row]. */
    private fun openBot(gs: WGroundStationActivity, row: Int): Intent {
        WearSession.swipe(gs.findViewById(R.id.myViewPager), 4)
        val bots = gs.findViewById<RecyclerView>(R.id.wBotListRecyclerView)
        TestServer.waitUntil { bots.adapter?.itemCount == 6 }
        // RecyclerView binds no view holders until it is measured and laid out. Without this,
        // findViewHolderForAdapterPosition returns null and the click fails.
        bots.measure(0, 0); bots.layout(0, 0, 1000, 1000)
        bots.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        // nextStartedActivity removes the intent from the activity's queue, so each click's intent
        // can be read only once.
        return shadowOf(gs).nextStartedActivity
    }

    @Test
    fun botDetailsShowTheBotWithStartStopAndItsTrends() {
        val gs = WearSession.screen(WGroundStationActivity::class.java, "Ground Station")
        val details = openBot(gs, 1)
        val bot = Robolectric.buildActivity(WBotDetailsActivity::class.java, details).setup().get()
        // Row 1 is CLM-AFTE-02, which is ready to run, so its button offers Start.
        assertEquals(listOf("CLM-AFTE-02", "Ready to Run", "Start"), listOf(R.id.gsBotDetailsServerName, R.id.gsBotDetailsServerStatus, R.id.statusOfButton).map { text(bot, it) })
        // The label is asserted with no wait, so the tap must change it from Start to Stop at
        // once.
        bot.findViewById<View>(R.id.linearLayoutBackground).performClick()
        assertEquals("Stop", text(bot, R.id.statusOfButton))
        val pager = bot.findViewById<ViewPager>(R.id.myViewPager)
        WearSession.swipe(pager, 1)
        // The chart data is waited on, since it can be null until the page's request is answered.
        TestServer.waitUntil { bot.findViewById<BarChart>(R.id.acPerformanceTrend)?.data != null }
        assertEquals(7, bot.findViewById<BarChart>(R.id.acPerformanceTrend).data.getDataSetByIndex(0).entryCount)
        WearSession.swipe(pager, 2)
        // The error page is found as a fragment, and its own view is searched for the chart and
        // list.
        val errors = bot.supportFragmentManager.fragments.first { it is WGSBDErrorTrend }.view!!
        // Whether today has failures depends on the server. With none, the chart may never get
        // data, so the comparison is skipped.
        if (serverErrorTrend(bot, details.getLongExtra("RunTimeId", 0)).length() > 0) { // the day's failures come from 8 o'clock on, few at weekends
            TestServer.waitUntil { errors.findViewById<BarChart>(R.id.acErrorTrend).data != null }
            // Each row in the trend list must have exactly one bar in the chart.
            assertEquals(errors.findViewById<RecyclerView>(R.id.wTrendRecyclerView).adapter!!.itemCount,
                    errors.findViewById<BarChart>(R.id.acErrorTrend).data.getDataSetByIndex(0).entryCount)
        }
    }

    /** The hours with failures that the server gives today for bot [runTimeId], asked as WGSBDErrorTrend asks. */
    private fun serverErrorTrend(bot: Activity, runTimeId: Long): JSONArray {
        val token = UserSavedPreferences(bot).accessToken
        val http = URL(WebServicesUrl.GET_GROUNDSTATION_DETAILS_ERRORTREND).openConnection() as HttpURLConnection
        // With doOutput set and a body written, HttpURLConnection sends the request as a POST.
        http.doOutput = true
        // The header is token_type and access_token joined by one space, both from the watch's
        // stored token.
        http.setRequestProperty("Authorization", "${token.token_type} ${token.access_token}")
        http.setRequestProperty("Content-Type", "application/json")
        // The body must be written before inputStream is read, because reading the input sends the
        // request.
        http.outputStream.use { it.write("""{"Authentication":"","RunTimeId":"$runTimeId"}""".toByteArray()) }
        // An error status or a missing data array throws here, which fails the test instead of
        // skipping the check.
        return JSONObject(http.inputStream.reader().readText()).getJSONArray("data")
    }

    @Test
    fun commandCenterShowsSummaryUtilizationByPeriodExecutionAndProduction() {
        val cc = WearSession.screen(WCommandCenterActivity::class.java, "Command Center")
        // The process name shows that the reply has arrived; today's inflow is read right after
        // it.
        TestServer.waitUntil { text(cc, R.id.processNameText) == "Claims Adjudication" }
        val saved = UserSavedPreferences(cc)
        // The expected value comes from the stored today summary, so the check holds whatever
        // figures the server returned.
        assertEquals(saved.commandCenterSummary.getTodaySummary()!!.inflow, text(cc, R.id.ccSubTitleValue1))
        val pager = cc.findViewById<ViewPager>(R.id.myViewPager)
        WearSession.swipe(pager, 1)
        // The safe call lets the wait keep polling while utilizationDetails is still absent.
        TestServer.waitUntil { text(cc, R.id.inflowValue) == saved.utilizationDetails?.inflow }
        // The week figure is kept so that the month view can be checked against it.
        val week = text(cc, R.id.inflowValue)!!.toInt()
        cc.findViewById<TextView>(R.id.wTxtSearchType).performClick()
        assertEquals("Month", text(cc, R.id.wTxtSearchType))
        // The month value must be strictly greater, so a month reply equal to the week value times
        // out after the default 15 seconds.
        TestServer.waitUntil { text(cc, R.id.inflowValue)!!.toInt() > week }
        WearSession.swipe(pager, 3)
        assertEquals(12, cc.findViewById<RadarChart>(R.id.wExecutionTimeRadarChart).data.getDataSetByIndex(0).entryCount)
        // The shown value is the first AFTE production entry with a percent sign added. The !!
        // fails the test if that list is null.
        assertEquals(saved.utilizationDetails.afteProduction!![0].production + "%", text(cc, R.id.gs_srValue))
    }

    @Test
    fun vrmShowsTheProcessWorkforce() {
        val vrm = WearSession.screen(WGSVirtualResourceActivity::class.java, "Virtual Resource Management")
        // The remaining counts are read once the total shows 6, without further waits.
        TestServer.waitUntil { text(vrm, R.id.txtGroundStationVRMTotal) == "6" }
        val ids = listOf(R.id.txtGroundStationVRMHuman, R.id.txtGroundStationVRMRPA, R.id.txtGroundStationVRMOnPremise, R.id.txtGroundStationVRMRemote,
                R.id.txtGroundStationVRMAA, R.id.txtGroundStationVRMUIPath, R.id.txtGroundStationVRMBluePrism, R.id.txtGroundStationVRMAFTE)
        // The values follow the order of the ids. Human 2 plus RPA 4 gives the total of 6, and on
        // premise 1 plus remote 1 gives the 2 human. AA 0, UI Path 1, Blue Prism 1 and AFTE 2 add
        // up to the 4 RPA.
        assertEquals(listOf("2", "4", "1", "1", "0", "1", "1", "2"), ids.map { text(vrm, it) })
    }
}

/*
 * Robolectric test of the command center dashboard. It checks the summary figures, the capacity
 * block and its time-range arrows, the radar and pie charts, the four analysis chart pages, and
 * the manual and timed refresh. It first waits until every section has loaded, then reads text
 * views and chart data.
 */
package com.renriza.niji.Fragments

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.TextView
import com.anychart.AnyChartView
import com.anychart.charts.Cartesian
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.charts.RadarChart
import com.github.mikephil.charting.highlight.Highlight
import com.renriza.niji.R
import com.renriza.niji.TestServer
import com.renriza.niji.TestSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommandCenterTest {

    @Test
    fun commandCenterShowsSummaryCapacityCategoriesAndAnalysisAndRefreshes() {
        val home = Ops.home()
        TestSession.openDrawerItem(home, "Niji Operations", "Command Center")
        // t reads a view's text as a string by its id.
        val t = { id: Int -> home.findViewById<TextView>(id).text.toString() }
        val pies = listOf(R.id.chart2, R.id.chart3, R.id.chart4).map { home.findViewById<PieChart>(it) }
        val analysis = home.findViewById<ViewPager>(R.id.pager_introductionBottom)
        // page asks the pager's adapter for the fragment at a position, so that the fragment's
        // view can be searched for its chart.
        val page = { i: Int -> (analysis.adapter as FragmentStatePagerAdapter).instantiateItem(analysis, i) as Fragment }
        // The wait covers each section: the allocated count, a non-zero inflow, the radar and the
        // three pies having data, two cylinder pages, four analysis pages, and the first page's
        // chart.
        TestServer.waitUntil { t(R.id.ccTotalAFTEAllocated) == "2" && t(R.id.cc_TxtCapacityInflow) != "Inflow : 0" && home.findViewById<RadarChart>(R.id.chart1).data != null
            && pies.all { it.data != null } && home.findViewById<ViewPager>(R.id.myCylinderViewPager).adapter!!.count == 2 && analysis.adapter!!.count == 4 && Ops.find(page(0).view!!, AnyChartView::class.java)!!.chart != null }
        // GetSummary: Claims Adjudication has two AFTE bots of 150 a day; today's inflow is the capacity block's
        assertEquals("150/day", t(R.id.ccPreAFTECapacity))
        val summary = home.findViewById<ViewPager>(R.id.pager_introduction)
        assertEquals(3, summary.adapter!!.count)
        val today = (summary.adapter as FragmentStatePagerAdapter).instantiateItem(summary, 0) as Fragment
        assertEquals("Inflow : " + today.view!!.findViewById<TextView>(R.id.ccSubTitleValue1).text, t(R.id.cc_TxtCapacityInflow))
        assertTrue(t(R.id.productionCounts).endsWith("%"))
        // the radar's marker tells the touched hour's value
        val radar = home.findViewById<RadarChart>(R.id.chart1)
        // This highlights the entry at x 5 of data set 0. The marker must then show that entry's y
        // value cut to a whole number, so 42.7 would show "42".
        radar.highlightValues(arrayOf(Highlight(5f, 0f, 0)))
        assertEquals(radar.data.getDataSetByIndex(0).getEntryForIndex(5).y.toInt().toString(), (radar.marker as View).findViewById<TextView>(R.id.tvContent).text.toString())
        // the four analysis pages each draw their chart
        for (i in 1..3) {
            analysis.currentItem = i
            TestServer.waitUntil { Ops.find(page(i).view!!, AnyChartView::class.java)!!.chart != null }
        }
        // inflow vs out of scope: the series stack on the axis's scale, whose maximum covers the stacked tops
        val stacked = Ops.find(page(2).view!!, AnyChartView::class.java)!!.chart as Cartesian
        // The axis must use the chart's own y scale object, not a separate one.
        assertSame(stacked.yAxis(1.0).scale(), stacked.yScale())
        // Each top is the sum of every series' value at the same index; values of 10 and 4 at one
        // index give a top of 14. The scale's maximum must be at least the largest top.
        val tops = stacked.series[0].data.indices.map { i -> stacked.series.sumByDouble { (it.data[i].getValue("value") as Number).toDouble() } }
        assertTrue((stacked.yScale().get("maximum") as Number).toDouble() >= tops.max()!!)

        // Week: seven days' inflow is more than today's; back twice wraps round to Month
        val todayInflow = t(R.id.cc_TxtCapacityInflow).substringAfter(": ").toInt()
        // The front arrow moves from today to Week. The label has a trailing space, as the
        // equality check requires.
        home.findViewById<View>(R.id.cc_ImgCapacityArrowFront).performClick()
        assertEquals("Week ", t(R.id.cc_TxtCapacitySearchType))
        TestServer.waitUntil { t(R.id.cc_TxtCapacityInflow) != "Inflow : $todayInflow" }
        assertTrue(t(R.id.cc_TxtCapacityInflow).substringAfter(": ").toInt() > todayInflow)
        // Going back twice from Week passes through today and wraps round to Month.
        home.findViewById<View>(R.id.cc_ImgCapacityArrowBack).performClick()
        home.findViewById<View>(R.id.cc_ImgCapacityArrowBack).performClick()
        assertEquals("Month", t(R.id.cc_TxtCapacitySearchType))

        // the refresh button and the timed refresh each fetch the figures again
        TestServer.waitUntil { t(R.id.ccTotalAFTEAllocated) == "2" }
        // The count is blanked so that the following wait proves the refresh wrote it again.
        home.findViewById<TextView>(R.id.ccTotalAFTEAllocated).text = ""
        home.findViewById<View>(R.id.refreshDashboard).performClick()
        TestServer.waitUntil { t(R.id.ccTotalAFTEAllocated) == "2" }
        home.findViewById<TextView>(R.id.ccTotalAFTEAllocated).text = ""
        // Ops.later(59) lets the dashboard's timed refresh run, and that refresh writes the count
        // again.
        Ops.later(59)
        TestServer.waitUntil { t(R.id.ccTotalAFTEAllocated) == "2" }
    }
}

/*
 * Runs the same filter-and-submit flow on each of three report tabs, switching the pager by index.
 * On each tab it clicks submit once before any dates are picked, then picks a seven-day range and
 * submits again. It then waits for table cells and compares the column headers with the expected
 * list. Finally, it checks that the first data row has a height and ends inside the table's
 * bounds.
 */
package com.renriza.niji.Fragments.DbpmsFragments

import android.os.Looper
import android.support.v4.view.ViewPager
import android.view.ViewGroup
import android.widget.Spinner
import com.renriza.niji.R
import com.renriza.niji.TableView.RandomDataCell
import com.renriza.niji.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ph.drametor.tableview.TableView
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class StandardReportTest {

    @Test
    fun eachTabFillsItsTableFromItsFilters() {
        val dash = Dbpms.open("Standard Report")
        val pager = dash.view!!.findViewById<ViewPager>(R.id.srViewPager)
        // Each pair holds a page fragment class and its expected headers, and the pair's index in
        // this list is the pager position selected for it.
        val tabs = listOf(ProcessFragment::class.java to listOf("Date", "Associate", "Role", "Target", "Processed", "Achieved %"),
                ProductionFragment::class.java to listOf("Date", "Target", "Achieved", "Achieved %"),
                StatusFragment::class.java to listOf("Associate", "Assigned", "Completed", "Pending", "Status"))
        for ((i, tab) in tabs.withIndex()) {
            pager.currentItem = i
            shadowOf(Looper.getMainLooper()).idle()
            // `ViewPager` keeps neighbouring pages alive as well, so the tab's fragment is found
            // by class rather than by position.
            val v = dash.childFragmentManager.fragments.first { tab.first.isInstance(it) }.view!!
            Dbpms.select(v.findViewById<Spinner>(R.id.dbpmsSRProcessSpinner), 1)      // Claims Processing
            Dbpms.select(v.findViewById<Spinner>(R.id.dbpmsSRWorkTypeSpinner), 1)     // Adjudication
            // Tabs without a queue-type spinner return null here and skip this selection.
            v.findViewById<Spinner?>(R.id.dbpmsSRQueueType)?.let { Dbpms.select(it, 1) }
            Dbpms.select(v.findViewById<Spinner>(R.id.dbpmsSRSpinnerUserRole), 1)     // Priya Raman
            v.findViewById<android.view.View>(R.id.submitStandardReport).performClick() // no dates picked yet: nothing is sent
            Dbpms.pick(v.findViewById(R.id.dbpmsSRFromDate), LocalDate.now().minusDays(6))
            Dbpms.pick(v.findViewById(R.id.dbpmsSRToDate), LocalDate.now())
            v.findViewById<android.view.View>(R.id.submitStandardReport).performClick()
            val table = v.findViewById<TableView>(R.id.random_data_tableview)
            // The wait ends once the adapter exists and holds at least one cell item.
            TestServer.waitUntil { table.adapter?.cellItems?.isNotEmpty() == true }
            // Each header is cast to `RandomDataCell`, and its `data` is compared as a string, in
            // column order.
            assertEquals(tab.second, table.adapter!!.columnHeaderItems.map { (it as RandomDataCell).data.toString() })
            // Idling lets the table lay out its rows, so the sizes measured below are real.
            shadowOf(Looper.getMainLooper()).idle()
            // The table's first child, then that child's first child, is taken as the container of
            // the rows, with the header at index 0.
            val rows = (table.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
            val row = rows.getChildAt(1)                                            // the first data row, under the header
            // A height above zero together with a bottom edge no lower than the table's height
            // means the row was laid out inside the table's visible area.
            assertTrue("row shown", row.height > 0 && row.bottom <= table.height)
        }
    }
}

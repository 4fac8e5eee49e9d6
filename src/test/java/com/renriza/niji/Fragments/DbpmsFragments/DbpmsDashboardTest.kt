/*
 * Exercises the dashboard's three bottom-navigation pages (manager, inventory, quality) in a
 * single test, all through the same `dash` fragment. For each page, `page` selects a navigation
 * item and returns that page's view. The test sets filters with `Dbpms.select` and `Dbpms.pick`,
 * then waits for the server-driven figures and for the named charts to get their chart objects.
 * For each drill-down button, `opens` checks that the button started the expected activity, builds
 * it from the recorded intent and, unless told not to, waits until `rows` finds list items
 * anywhere in its window.
 */
package com.renriza.niji.Fragments.DbpmsFragments

import android.os.Looper
import android.support.design.widget.BottomNavigationView
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.anychart.AnyChartView
import com.renriza.niji.Activities.DBPMSActivities.AssociatePerformanceActivity
import com.renriza.niji.Activities.DBPMSActivities.AssociateQualityActivity
import com.renriza.niji.Activities.DBPMSActivities.InflowOutflowStatusActivity
import com.renriza.niji.Activities.DBPMSActivities.InventoryAgeingGridActivity
import com.renriza.niji.Activities.DBPMSActivities.InventoryTrendGridActivity
import com.renriza.niji.Activities.DBPMSActivities.UserDetailsViewPagerActivity
import com.renriza.niji.Activities.DBPMSActivities.WorkTypeProductivityActivity
import com.renriza.niji.R
import com.renriza.niji.TestServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class DbpmsDashboardTest {
    /**
     * This field is assigned at the start of the test and must be set before `page` runs, because
     * `page` reads its view and its child fragment manager.
     */
    private lateinit var dash: Fragment

    /** Taps a bottom navigation item and returns the page it shows. */
    private fun page(item: Int, type: Class<out Fragment>): View {
        // Setting `selectedItemId` fires the navigation listener just as a tap would. The idle
        // call that follows runs the resulting fragment transaction, so the page fragment exists
        // before it is looked up.
        dash.view!!.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = item
        shadowOf(Looper.getMainLooper()).idle()
        // If no child fragment of the given class is present, `first` throws and the test fails at
        // this point.
        return dash.childFragmentManager.fragments.first { type.isInstance(it) }.view!!
    }

    /**
     * Adds up the adapter item counts of every `RecyclerView` in the subtree without descending
     * into a list's own children, so each list counts once. For example, two lists holding 3 and 0
     * items give 3, and plain leaf views give 0.
     */
    private fun rows(v: View): Int = when (v) {
        is RecyclerView -> v.adapter?.itemCount ?: 0
        is ViewGroup -> (0 until v.childCount).sumBy { rows(v.getChildAt(it)) }
        else -> 0
    }

    /**
     * Waits for each id in turn until its `AnyChartView` has a chart. The id must exist under `v`,
     * or `findViewById` returns null and the wait throws.
     */
    private fun charted(v: View, vararg ids: Int) = ids.forEach { id -> TestServer.waitUntil { v.findViewById<AnyChartView>(id).chart != null } }

    /** Taps [button]; it must start [screen], which is opened and returned once it shows rows. */
    private fun <T : AppCompatActivity> opens(button: View, screen: Class<T>, filled: Boolean = true): T {
        button.performClick()
        // `nextStartedActivity` removes the intent it returns, so each call consumes one start. If
        // the click started nothing, the result is null and the next line throws.
        val intent = shadowOf(Dbpms.home).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        // `setup()` runs the activity through create, start and resume, and `rows` searches the
        // whole decor view, so a list anywhere on the screen counts.
        return Robolectric.buildActivity(screen, intent).setup().get().also { a -> if (filled) TestServer.waitUntil { rows(a.window.decorView) > 0 } }
    }

    @Test
    fun managerInventoryAndQualityPagesShowTheirFiguresAndOpenTheirScreens() {
        dash = Dbpms.open("DBPMS Dashboard")
        val m = page(R.id.action_call, ManagerFragment::class.java)
        Dbpms.select(m.findViewById(R.id.dbpmsMrSpinnerProcess), 1)            // Claims Processing: four associates
        TestServer.waitUntil { m.findViewById<TextView>(R.id.mTotalUsers).text == "4" }
        Dbpms.select(m.findViewById(R.id.dbpmsManagerStatusSpinner), 1)        // Pending
        TestServer.waitUntil { m.findViewById<TextView>(R.id.ccSubTitleValue).text.isNotEmpty() }
        charted(m, R.id.any_chart_gauge_view, R.id.any_chart_hourly_production_trend_view, R.id.any_chart_pie_view, R.id.any_chart_view)
        val users = opens(m.findViewById(R.id.dbpms_ManagerActiveUsers), UserDetailsViewPagerActivity::class.java, false)
        val tabs = users.findViewById<ViewPager>(R.id.viewPager)
        // Each tab index is selected and the looper idled so the pager creates that page. The
        // visible fragment is the one with `userVisibleHint` set, and the expected counts 3, 1 and
        // 0 add up to the "4" total checked above.
        assertEquals(listOf(3, 1, 0), (0..2).map { i ->                      // active, idle, not logged in
            tabs.currentItem = i
            shadowOf(Looper.getMainLooper()).idle()
            val list = users.supportFragmentManager.fragments.first { it.userVisibleHint }.view!!.findViewById<RecyclerView>(R.id.dbpmsProductivityRecyclerView)
            // A tab's list receives its adapter only after its data arrives, so each index is read
            // once the adapter is set.
            TestServer.waitUntil { list.adapter != null }
            list.adapter!!.itemCount
        })
        opens(m.findViewById(R.id.btnInflowOutflowStatus), InflowOutflowStatusActivity::class.java)
        opens(m.findViewById(R.id.btnWorkTypeProductivity), WorkTypeProductivityActivity::class.java)
        opens(m.findViewById(R.id.btnAssociate), AssociatePerformanceActivity::class.java)
        opens(m.findViewById(R.id.btnAssociateQuality), AssociateQualityActivity::class.java)

        val inv = page(R.id.action_chat, InventoryFragment::class.java)
        inv.findViewById<View>(R.id.filterOptionIcon).performClick()
        Dbpms.select(inv.findViewById(R.id.dbpmsInventorySpinnerProcess), 1)
        Dbpms.select(inv.findViewById(R.id.dbpmsInventorySpinnerWorkType), 1)  // Adjudication
        Dbpms.select(inv.findViewById(R.id.dbpmsInventorySpinnerQueueType), 1) // New Claims
        Dbpms.pick(inv.findViewById(R.id.dbpms_TaskAllocationFromDate), LocalDate.now().minusDays(6))
        Dbpms.pick(inv.findViewById(R.id.dbpms_TaskAllocationToDate), LocalDate.now())
        inv.findViewById<View>(R.id.submitButton).performClick()
        // The inflow figure is filled from the reply to the submit, so the chart checks start only
        // after it shows.
        TestServer.waitUntil { inv.findViewById<TextView>(R.id.dbpmsIFInflowValue).text.isNotEmpty() }
        charted(inv, R.id.any_chart_inflow_vs_outflow_view, R.id.any_chart_anyChartAgeingTrendView_view, R.id.any_chart_InflowOutFlowTrend_view, R.id.any_chart_OutflowPercentage_view)
        // `getValue("x")` reads each data point's category, in the order the series holds them.
        assertEquals(listOf("Inflow", "Outflow", "Pending"), // one bar a column of the production-achieved table
                inv.findViewById<AnyChartView>(R.id.any_chart_OutflowPercentage_view).chart.series[0].data.map { it.getValue("x") })
        opens(inv.findViewById(R.id.dbpmsIFAgeingGrid), InventoryAgeingGridActivity::class.java)
        opens(inv.findViewById(R.id.dbpmsIFInflowGrid), InventoryTrendGridActivity::class.java)

        val q = page(R.id.action_contact, QualityFragment::class.java)
        Dbpms.select(q.findViewById(R.id.qfProcessSpinner), 1)
        Dbpms.select(q.findViewById(R.id.qfWorkTypeSpinner), 1)
        Dbpms.select(q.findViewById(R.id.qfQueueSpinner), 1)
        Dbpms.pick(q.findViewById(R.id.qfFromDate), LocalDate.now().minusDays(6))
        Dbpms.pick(q.findViewById(R.id.qfToDate), LocalDate.now())
        q.findViewById<View>(R.id.qfSubmit).performClick()
        // `rows` also sums a single `RecyclerView` directly, so this waits until the audit list's
        // adapter reports at least one item.
        TestServer.waitUntil { rows(q.findViewById(R.id.qfAuditRecyclerView)) > 0 }
    }
}

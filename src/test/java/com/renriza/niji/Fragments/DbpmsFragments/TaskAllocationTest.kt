/*
 * Loads pending claims for one process and work type over a ten-day range, then reads the count
 * from the "Pending Task : N" label. It allocates two tasks to an associate and waits for the
 * label to drop by exactly two. It then binds the first two rows of the adapter captured before
 * the allocation and checks that each row's task number ends with "(Allocated)".
 */
package com.renriza.niji.Fragments.DbpmsFragments

import android.support.v7.widget.RecyclerView
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.renriza.niji.Adapters.DbpmsAdapters.DBPMSTaskAllocationListAdapter
import com.renriza.niji.R
import com.renriza.niji.TestServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class TaskAllocationTest {

    @Test
    fun pendingClaimsOfAWorkTypeAreAllocatedToAnAssociateAndTheListReloads() {
        // The cast makes the test fail here with a `ClassCastException` if the drawer showed some
        // other screen.
        val v = (Dbpms.open("Task Allocation") as TaskAllocationFragment).view!!
        Dbpms.select(v.findViewById<Spinner>(R.id.dbpmsTaskAllocationSpinnerProcess), 1)    // Claims Processing
        Dbpms.select(v.findViewById<Spinner>(R.id.dbpmsTaskAllocationSpinnerWorkType), 1)   // Adjudication
        Dbpms.pick(v.findViewById(R.id.dbpms_TaskAllocationFromDate), LocalDate.now().minusDays(10))
        Dbpms.pick(v.findViewById(R.id.dbpms_TaskAllocationToDate), LocalDate.now())
        v.findViewById<Button>(R.id.submitButton).performClick()
        val pending = v.findViewById<TextView>(R.id.dbpmsTAShowPendingTask)
        TestServer.waitUntil { pending.text.isNotEmpty() }
        // The count is the text after ": ", so "Pending Task : 7" gives 7. `toInt` throws if the
        // label has any other form.
        val before = pending.text.toString().substringAfter(": ").toInt()

        Dbpms.select(v.findViewById<Spinner>(R.id.dbpmsTASpinnerUserRole), 2)                 // Karthik Subramanian
        v.findViewById<EditText>(R.id.dbpmsTANoOfTask).setText("2")
        val list = v.findViewById<RecyclerView>(R.id.dbpmsTaskAllocationRecyclerView)
        // The reload may install a new adapter, so the old one is kept to check the marks on the
        // rows that were allocated.
        val rows = list.adapter as DBPMSTaskAllocationListAdapter // the list shown before the allocation
        v.findViewById<Button>(R.id.dbpms_btn_Allocate).performClick()
        Thread.sleep(1000) // both replies are in before the first is handled and the list reloads
        // For example, a starting count of 7 waits for the exact text "Pending Task : 5".
        TestServer.waitUntil { pending.text == "Pending Task : ${before - 2}" }
        // The rows are bound by hand, with view type 0 at positions 0 and 1, so the check does not
        // depend on which children are laid out.
        assertEquals(listOf(true, true), (0..1).map { i -> // each reply marks the claim it allocated
            rows.createViewHolder(list, 0).also { rows.bindViewHolder(it, i) }.allocationTaskNumber.text.endsWith("(Allocated)") })
    }
}

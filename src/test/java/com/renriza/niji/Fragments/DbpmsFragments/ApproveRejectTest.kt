/*
 * Drives the Approve/Reject screen end to end: it picks the process, user and type filters and a
 * date range from ten days ago to today, submits, and expects exactly one listed row. It then
 * opens that row's details activity, rejects the entry with a remark, reruns the same query and
 * waits for the row's status to change. `Dbpms.open` sets `Dbpms.home`, and the test later reads
 * the intent that home activity recorded to build the details screen. The steps must run in this
 * order, because each wait relies on the server reply that the previous step triggered.
 */
package com.renriza.niji.Fragments.DbpmsFragments

import android.support.v7.widget.RecyclerView
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import com.renriza.niji.Activities.DBPMSActivities.ApproveRejectDetailsActivity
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
class ApproveRejectTest {

    @Test
    fun theChosenAssociatesDowntimeIsListedAndRejectingItChangesThatRow() {
        // `open` returns the fragment shown after the drawer navigation; its `view` must already
        // exist, or `!!` fails here.
        val v = Dbpms.open("Approve/Reject").view!!
        // Spinner position 0 is the placeholder row, so position 1 is the first real entry the
        // spinner was filled with.
        Dbpms.select(v.findViewById<Spinner>(R.id.dbpmsApprvRjctSpinnerProcess), 1)    // Claims Processing
        Dbpms.select(v.findViewById<Spinner>(R.id.dbpmsApprvRjctSpinnerUserRole), 2)   // Karthik Subramanian
        Dbpms.select(v.findViewById<Spinner>(R.id.dbpmsApprvRjctSpinnerType), 2)       // Team meeting
        Dbpms.pick(v.findViewById(R.id.dbpms_TApprvRjctFromDate), LocalDate.now().minusDays(10))
        Dbpms.pick(v.findViewById(R.id.dbpms_ApprvRjctToDate), LocalDate.now())
        val submit = v.findViewById<Button>(R.id.submitButtonApprvRjct)
        submit.performClick()
        val list = v.findViewById<RecyclerView>(R.id.dbpmsApproveRejectRecyclerView)
        // The list fills only after the server replies, so the test waits for a laid-out child
        // before it checks the adapter's count.
        TestServer.waitUntil { list.childCount > 0 }
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Karthik Subramanian", list.getChildAt(0).findViewById<TextView>(R.id.approveUserId).text)

        list.getChildAt(0).performClick()
        // Robolectric records the started intent rather than launching it, so the details activity
        // is built from that intent and receives whatever extras the row click put in.
        val details = Robolectric.buildActivity(ApproveRejectDetailsActivity::class.java, shadowOf(Dbpms.home).nextStartedActivity).setup().get()
        assertEquals("Team meeting", details.findViewById<TextView>(R.id.reasonTextDetails).text)
        details.findViewById<RadioButton>(R.id.dbpmsRadioReject).performClick()
        details.findViewById<EditText>(R.id.dbpms_ApprvRjctDetailsRemarks).setText("Not agreed with the lead")
        details.findViewById<Button>(R.id.dbpmsAppReDetailsRejectButton).performClick()
        // The details activity finishes only after rejecting, so this wait keeps the resubmit
        // below from querying before the rejection is handled.
        TestServer.waitUntil { details.isFinishing }

        // The filters are still set, so clicking the same submit button fetches the list again.
        submit.performClick()
        // Child 0 can be missing while the list reloads, so the safe calls turn that case into a
        // false check instead of a crash, and polling continues.
        TestServer.waitUntil { list.getChildAt(0)?.findViewById<TextView>(R.id.approveStatus)?.text == "Rejected" }
    }
}

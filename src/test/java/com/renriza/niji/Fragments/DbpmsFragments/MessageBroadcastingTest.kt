/*
 * Creates a queue-specific message from the broadcasting screen. Submitting with no text must be
 * refused with a toast, after which the message is saved once text is entered. The test records
 * the list's count first, then reopens the screen from the drawer and waits until that count has
 * grown by exactly one. `listed` looks up whichever broadcasting fragment is currently shown,
 * which lets it find the new list after the screen is reopened.
 */
package com.renriza.niji.Fragments.DbpmsFragments

import android.support.design.widget.FloatingActionButton
import android.support.v7.widget.RecyclerView
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import com.renriza.niji.Activities.DBPMSActivities.CreateMessageActivity
import com.renriza.niji.R
import com.renriza.niji.TestServer
import com.renriza.niji.TestSession
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class MessageBroadcastingTest {

    /**
     * The list is looked up again on every call, because reopening the drawer item shows a new
     * fragment and a kept reference would still point at the old list.
     */
    private fun listed(): RecyclerView {
        val list = TestSession.shown(Dbpms.home)!!.view!!.findViewById<RecyclerView>(R.id.dbpmsMessageBroadcastingRecyclerView)
        TestServer.waitUntil { list.adapter != null }
        return list
    }

    @Test
    fun aQueueMessageIsRefusedEmptyThenInsertedAndListed() {
        Dbpms.open("Message Broadcasting")
        // The baseline is read once the adapter is set, so the final check measures the change and
        // does not depend on how many messages the server already holds.
        val before = listed().adapter!!.itemCount
        TestSession.shown(Dbpms.home)!!.view!!.findViewById<FloatingActionButton>(R.id.dbpmsMessageBroadCastingFAB).performClick()
        val create = Robolectric.buildActivity(CreateMessageActivity::class.java, shadowOf(Dbpms.home).nextStartedActivity).setup().get()
        Dbpms.select(create.findViewById<Spinner>(R.id.dbpmsMBSpinnerProcess), 1)          // Claims Processing
        Dbpms.select(create.findViewById<Spinner>(R.id.dbpmsMBSpinnerCategory), 2)         // Process Update
        create.findViewById<RadioButton>(R.id.rbQueueSpecific).performClick()
        Dbpms.select(create.findViewById<Spinner>(R.id.dbpmsMBWorkTypeSpinner), 1)         // Adjudication
        Dbpms.select(create.findViewById<Spinner>(R.id.dbpmsQueueTypeSpinner), 2)          // Pended Claims
        Dbpms.pick(create.findViewById(R.id.dbpms_MBFromDate), LocalDate.now())
        Dbpms.pick(create.findViewById(R.id.dbpms_MBToDate), LocalDate.now())
        create.findViewById<RadioButton>(R.id.rbAcknowledgement).performClick()
        val submit = create.findViewById<Button>(R.id.dbpmsMBSubmitButton)
        submit.performClick()
        // This is checked with no wait, so the refusal toast must appear during the click itself,
        // before any reply could arrive.
        assertEquals("Please enter your message", ShadowToast.getTextOfLatestToast())

        create.findViewById<EditText>(R.id.dbpms_MbDetailsMessage).setText("Pended claims audit today at 3 PM")
        submit.performClick()
        // The latest toast before this point is the refusal text, so an earlier toast cannot
        // satisfy this condition.
        TestServer.waitUntil { ShadowToast.getTextOfLatestToast() == "Message Saved Successfully" }

        TestSession.openDrawerItem(Dbpms.home, "DBPMS", "Message Broadcasting")
        // `listed()` is called on every poll, so the check follows the reloaded fragment's
        // adapter.
        TestServer.waitUntil { listed().adapter!!.itemCount == before + 1 }
    }
}

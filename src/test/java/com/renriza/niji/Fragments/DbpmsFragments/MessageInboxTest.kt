/*
 * Opens the inbox, picks the first laid-out row whose submit layout is visible and taps that row's
 * submit button. After the success toast, the same row view must show its submit layout as
 * `INVISIBLE`. Only children currently attached to the `RecyclerView` are searched, and `first`
 * throws if none of them shows the layout.
 */
package com.renriza.niji.Fragments.DbpmsFragments

import android.support.v7.widget.RecyclerView
import android.view.View
import com.renriza.niji.R
import com.renriza.niji.TestServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MessageInboxTest {

    @Test
    fun submittingAPendingMessageAcknowledgesItAndItsButtonGoes() {
        val list = Dbpms.open("Message Inbox").view!!.findViewById<RecyclerView>(R.id.dbpmsMessageInboxRecyclerView)
        TestServer.waitUntil { list.childCount > 0 }
        // `getChildAt` covers only attached views, so a pending message scrolled out of view is
        // not considered.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.findViewById<View>(R.id.btnSubmitMessageInboxLayout).visibility == View.VISIBLE }
        row.findViewById<View>(R.id.adapterSubmitButton).performClick()
        TestServer.waitUntil { ShadowToast.getTextOfLatestToast() == "Update Successfully" }
        // The row view kept from before the tap is the one checked, so the visibility change must
        // land on that same view object, and the value must be exactly `INVISIBLE`, not `GONE`.
        assertEquals(View.INVISIBLE, row.findViewById<View>(R.id.btnSubmitMessageInboxLayout).visibility)
    }
}

package com.renriza.niji.Fragments.DbpmsFragments

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.support.v4.app.Fragment
import android.widget.Spinner
import android.widget.TextView
import com.renriza.niji.Activities.HomeDrawerActivity
import com.renriza.niji.SharedPreference.UserSavedPreferences
import com.renriza.niji.TestServer
import com.renriza.niji.TestSession
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDatePickerDialog
import java.time.LocalDate

/** Steps a user takes on the DBPMS screens. */
object Dbpms {
    lateinit var home: HomeDrawerActivity

    /** Logs in, waits for the DBPMS login, taps "DBPMS" > [child] in the drawer and returns the screen shown. */
    fun open(child: String): Fragment {
        home = TestSession.home()
        TestServer.waitUntil { UserSavedPreferences(home).getDBPMSUserId() != null }
        TestSession.openDrawerItem(home, "DBPMS", child)
        return TestSession.shown(home)!!
    }

    /** Waits for [spinner] to be filled behind its placeholder, then picks the row at [position]. */
    fun select(spinner: Spinner, position: Int) {
        TestServer.waitUntil { spinner.adapter?.count ?: 0 > position }
        Thread.sleep(300)                                   // at a user's pace: replies still on their way land first
        shadowOf(Looper.getMainLooper()).idle()
        spinner.setSelection(position, false)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps a date field and sets [date] in the picker it opens. */
    fun pick(field: TextView, date: LocalDate) {
        field.performClick()
        val dialog = ShadowDatePickerDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}

package com.renriza.niji.Fragments

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.renriza.niji.Activities.HomeDrawerActivity
import com.renriza.niji.SharedPreference.UserSavedPreferences
import com.renriza.niji.TestServer
import com.renriza.niji.TestSession
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Asha in the home drawer with a process chosen in the filter dialog, as a user does on first open. */
object Ops {
    fun home(process: String = "Claims Adjudication"): HomeDrawerActivity {
        val home = TestSession.home()
        TestServer.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true && text(ShadowDialog.getLatestDialog().window!!.decorView, process) != null }
        choose(home, process)
        return home
    }

    /** Picks [process] in the open filter dialog's tree; the drawer then fetches its server. */
    fun choose(home: HomeDrawerActivity, process: String) {
        val tree = ShadowDialog.getLatestDialog().window!!.decorView
        for (name in listOf("Acme Health", "Claims", process)) TestSession.tap(tree, name)
        TestServer.waitUntil { UserSavedPreferences(home).serverDetails != null && UserSavedPreferences(home).businessMapName == process }
    }

    /** Runs the main looper on by [seconds] (for the pager's delayed set-up). */
    fun later(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** The first TextView under [v] showing [s]. */
    fun text(v: View, s: String): TextView? = TestSession.find(v) { it is TextView && it.text.toString() == s } as TextView?

    /** The first view of class [c] under [v]. */
    fun <T : View> find(v: View, c: Class<T>): T? = TestSession.find(v) { c.isInstance(it) }?.let { c.cast(it) }
}

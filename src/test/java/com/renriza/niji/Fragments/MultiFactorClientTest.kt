/*
 * Adds a fake launchable authenticator to Robolectric's package manager so that the bot's app
 * picker lists it. The test then opens Multi Factor Client, searches the bots, and configures the
 * second match. Choosing the authenticator must start an intent for its package. After five
 * seconds of main-looper time, the application must have started `DialogActivity`. Applying in
 * that dialog shows a toast and finishes the dialog.
 */
package com.renriza.niji.Fragments

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.renriza.niji.Activities.DialogActivity
import com.renriza.niji.R
import com.renriza.niji.TestServer
import com.renriza.niji.TestSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MultiFactorClientTest {

    @Test
    fun configuringABotLaunchesTheChosenAuthenticatorAndThenTheCodeDialog() {
        val home = Ops.home()
        // The fake app is installed before the screen opens, so the picker's query for launchable
        // apps finds it.
        installAuthenticator(home.packageManager, "com.example.authenticator", "Authenticator")
        TestSession.openDrawerItem(home, "Niji Operations", "Multi Factor Client")
        val list = home.findViewById<RecyclerView>(R.id.botLocationRecyclerview)
        TestServer.waitUntil { list.adapter?.itemCount == 6 }
        // The search text narrows the six bots to two, and the row at position 1 must be the one
        // named below.
        home.findViewById<EditText>(R.id.action_search).setText("elg")
        TestServer.waitUntil { list.adapter!!.itemCount == 2 && list.findViewHolderForAdapterPosition(1) != null }
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("ELG-AA-01", row.findViewById<TextView>(R.id.title).text.toString())
        row.findViewById<View>(R.id.btnConfigureAuthApp).performClick()

        val apps = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rV_AuthenticationAppList)
        // Running the looper on lets the app list fill and lay out before the label is tapped.
        Ops.later()
        TestSession.tap(apps, "Authenticator")
        // Reading the home activity's next started intent removes the launch intent, which must
        // target the installed package.
        assertEquals("com.example.authenticator", shadowOf(home).nextStartedActivity.`package`)
        Ops.later(5)
        // The code dialog's start is recorded on the application rather than on the home activity,
        // so it is read from there.
        val next = shadowOf(home.application).nextStartedActivity
        assertEquals(DialogActivity::class.java.name, next.component!!.className)
        val dialog = Robolectric.buildActivity(DialogActivity::class.java, next).setup().get()
        dialog.findViewById<View>(R.id.dialog_cl_btn_apply).performClick()
        assertEquals("Code sent successfully", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isFinishing)
    }

    /**
     * Installs a `PackageInfo` for `pkg` and a `ResolveInfo` for a MAIN/LAUNCHER intent limited to
     * that package. A launcher lookup for `pkg` then resolves to `pkg.Main` under the given label.
     */
    private fun installAuthenticator(pm: android.content.pm.PackageManager, pkg: String, label: String) {
        val app = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        shadowOf(pm).installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = app })
        val info = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main"; applicationInfo = app } }
        shadowOf(pm).addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), info)
    }
}

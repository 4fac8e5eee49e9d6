/*
 * Drives one session from login to Settings and checks what the Settings fragment shows and what
 * its controls change. The login's next-activity intent is held back while the PIN is verified.
 * Once a dialog shows, the home activity and a process name go to Ops.choose. Each later step
 * reads state that earlier steps saved, so the order matters, and every server-dependent step
 * polls the main looper through TestServer.waitUntil.
 */
package com.renriza.niji.Fragments

import android.widget.Button
import android.widget.Switch
import android.widget.TextView
import com.renriza.niji.Activities.HomeDrawerActivity
import com.renriza.niji.Activities.PinUpdatesActivity
import com.renriza.niji.Activities.PinVerificationActivity
import com.renriza.niji.PinView.OtpView
import com.renriza.niji.R
import com.renriza.niji.SharedPreference.UserSavedPreferences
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

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Test
    fun settingsShowTheProcessAndPinExpirySwitchNotificationsOffAndChangeThePin() {
        // The returned intent stays unused until the PIN screen finishes, so the home activity is
        // built from it only after verification.
        val toHome = TestSession.login("asha", "Asha@2024")
        val verify = Robolectric.buildActivity(PinVerificationActivity::class.java).setup().get()
        verify.findViewById<OtpView>(R.id.verifyPin).setText("2580")
        verify.findViewById<Button>(R.id.l_btn_submit_code).performClick()
        TestServer.waitUntil { verify.isFinishing }
        val home = Robolectric.buildActivity(HomeDrawerActivity::class.java, toHome).setup().get()
        // Ops.choose is called only after a dialog is on screen.
        TestServer.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        Ops.choose(home, "Eligibility Verification")

        TestSession.openDrawerItem(home, "Settings")
        val settings = TestSession.shown(home)!!.view!!
        assertEquals("Eligibility Verification", settings.findViewById<TextView>(R.id.gsSelectedProcessName).text.toString())
        assertEquals("Your PIN expires in 25 days", settings.findViewById<TextView>(R.id.myPinExpiredIn).text.toString())
        val notifications = settings.findViewById<Switch>(R.id.disableNotificationSwitch)
        assertTrue(notifications.isChecked)
        notifications.performClick()
        val prefs = UserSavedPreferences(home)
        // The stored user's notifyState is polled rather than read once, since it may change only
        // after the looper has run.
        TestServer.waitUntil { prefs.userData.notifyState == "1" }

        settings.findViewById<android.view.View>(R.id.openFilterDialog).performClick()
        TestServer.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }

        settings.findViewById<android.view.View>(R.id.pinUpdate).performClick()
        // The update screen is built from the intent the home activity started, so any extras on
        // that intent reach PinUpdatesActivity.
        val update = Robolectric.buildActivity(PinUpdatesActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        update.findViewById<OtpView>(R.id.oldPin).setText("2580")
        update.findViewById<OtpView>(R.id.newPin).setText("2580")
        update.findViewById<OtpView>(R.id.confirmPin).setText("2580")
        update.findViewById<Button>(R.id.l_btn_submit_code).performClick()
        // The matching old and new PIN is rejected without any wait. The activity stays open for
        // the second try below.
        assertEquals("Old pin and new pin should not same", update.findViewById<TextView>(R.id.pinErrorText).text.toString())
        update.findViewById<OtpView>(R.id.newPin).setText("1470")
        update.findViewById<OtpView>(R.id.confirmPin).setText("1470")
        update.findViewById<Button>(R.id.l_btn_submit_code).performClick()
        // The screen finishes only with a new PIN that differs from the old one and is confirmed.
        TestServer.waitUntil { update.isFinishing }
    }
}

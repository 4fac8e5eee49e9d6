/*
 * Robolectric tests of the pin screens. They cover the rules for a new pin, the right and wrong
 * answers from verification, the expired-pin route back through login to a new pin, and the pin
 * prompt on return from the background. The helpers fill the pin fields, tap submit and read back
 * the error text or the next activity.
 */
package com.renriza.niji.Activities

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleRegistry
import android.arch.lifecycle.ProcessLifecycleOwner
import android.widget.Button
import android.widget.TextView
import com.renriza.niji.PinView.OtpView
import com.renriza.niji.R
import com.renriza.niji.SharedPreference.UserSavedPreferences
import com.renriza.niji.TestServer
import com.renriza.niji.TestSession
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PinTest {

    /**
     * Both pin fields are filled before the submit tap, and the error text is read straight after
     * it. The checks made on the device itself therefore set it at once.
     */
    private fun submit(screen: PinGenerateActivity, pin: String, confirm: String): String {
        screen.findViewById<OtpView>(R.id.newPassword).setText(pin)
        screen.findViewById<OtpView>(R.id.confirmPassword).setText(confirm)
        screen.findViewById<Button>(R.id.l_btn_submit_code).performClick()
        return screen.findViewById<TextView>(R.id.pinErrorText).text.toString()
    }

    @Test
    fun aNewPinMustBeFourDigitsNot0000AndConfirmedThenOpensHome() {
        val screen = Robolectric.buildActivity(PinGenerateActivity::class.java, TestSession.login("demo", "Demo@123")).setup().get()
        // The new pin is checked before the confirmation. "0000" is refused although it has four
        // digits, and "123" is refused for being short. Only after that are a short confirmation
        // ("43") and a mismatch ("4322" against "4321") reported.
        assertEquals("Please enter valid new pin!", submit(screen, "0000", "0000"))
        assertEquals("Please enter valid new pin!", submit(screen, "123", "123"))
        assertEquals("Please enter valid confirm pin!", submit(screen, "4321", "43"))
        assertEquals("New pin and confirm pin not matched!", submit(screen, "4321", "4322"))
        submit(screen, "4321", "4321")
        TestServer.waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(HomeDrawerActivity::class.java.name, TestSession.nextStarted(screen))
    }

    /**
     * Each call builds a fresh verification screen with no intent extras. It waits until the pin
     * field is emptied, which is taken as the sign that the server's answer was handled.
     */
    private fun verify(pin: String): PinVerificationActivity {
        val screen = Robolectric.buildActivity(PinVerificationActivity::class.java).setup().get()
        screen.findViewById<OtpView>(R.id.verifyPin).setText(pin)
        screen.findViewById<Button>(R.id.l_btn_submit_code).performClick()
        TestServer.waitUntil { screen.findViewById<TextView>(R.id.verifyPin).text.isEmpty() }
        return screen
    }

    @Test
    fun theRightPinOpensHomeAWrongOneShowsTheServersMessage() {
        TestSession.login("asha", "Asha@2024")
        UserSavedPreferences(TestSession.app()).currentActivity = "SplashScreen"
        val wrong = verify("1111")
        // The wrong-pin message is the text sent back by the server. The right pin then leads to
        // the home activity.
        assertEquals("Invalid PIN, please try again", wrong.findViewById<TextView>(R.id.pinErrorText).text.toString())
        assertEquals(HomeDrawerActivity::class.java.name, TestSession.nextStarted(verify("2580")))
    }

    @Test
    fun anExpiredPinOffersANewOneAndLoginWithPasswordResetsIt() {
        TestSession.login("ravi", "Ravi@2024")
        // This user's pin is expired on the server, so verification offers the option to make a
        // new one.
        val expired = verify("1357")
        assertEquals(android.view.View.VISIBLE, expired.findViewById<TextView>(R.id.pinGenerateNew).visibility)
        expired.findViewById<TextView>(R.id.loginWithPassword).performClick()
        val forgot = shadowOf(expired).nextStartedActivity
        // Choosing login with password opens the login screen with fromForgotPin set to "3".
        assertEquals("3", forgot.getStringExtra("fromForgotPin"))
        val login = Robolectric.buildActivity(LoginActivity::class.java, forgot).setup().get()
        // Login is only submitted once the screen's own token request has saved an access token.
        TestServer.waitUntil { UserSavedPreferences(login).accessToken != null }
        TestSession.submit(login, "ravi", "Ravi@2024")
        TestServer.waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        val reset = shadowOf(login).nextStartedActivity
        assertEquals(PinGenerateActivity::class.java.name, reset.component!!.className)
        val screen = Robolectric.buildActivity(PinGenerateActivity::class.java, reset).setup().get()
        submit(screen, "8642", "8642")
        TestServer.waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(HomeDrawerActivity::class.java.name, TestSession.nextStarted(screen))
        // The reset pin is accepted afterwards by a fresh verification screen.
        assertEquals(HomeDrawerActivity::class.java.name, TestSession.nextStarted(verify("8642")))
    }

    @Test
    fun comingBackFromTheBackgroundAsksForThePin() {
        Robolectric.buildActivity(HomeDrawerActivity::class.java, TestSession.login("asha", "Asha@2024")).setup()
        // The process lifecycle as the platform reports it: in the foreground, to the background, back.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        // Activities started so far are cleared, so the check below sees only what the return to
        // the foreground started.
        shadowOf(TestSession.app()).clearNextStartedActivities()
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        assertEquals(PinVerificationActivity::class.java.name, shadowOf(TestSession.app()).nextStartedActivity.component!!.className)
    }
}

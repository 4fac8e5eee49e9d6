package com.renriza.niji.WearActivities

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import com.google.gson.Gson
import com.renriza.niji.Activities.LoginActivity
import com.renriza.niji.R
import com.renriza.niji.SharedPreference.UserSavedPreferences as PhonePreferences
import com.renriza.niji.TestSession
import com.renriza.niji.WearDataSharingHelper.WearDataSharing
import com.renriza.niji.WearServices.WearService
import com.renriza.niji.WearSharedPreferenceHelper.UserSavedPreferences
import com.renriza.niji.WearToMobileHelper.MobileDataSharing
import com.zenlaro.sharetowear.TeleportClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The phone's WearDataSharing on one end of the data-layer stand-in, the watch's MobileDataSharing and WearService on the other. */
@RunWith(RobolectricTestRunner::class)
class WearPhoneLinkTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Runs the main looper, its clock going on, until [done] holds. */
    private fun until(done: () -> Boolean) {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting")
    }

    private fun started(): List<String> = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component!!.className }.toList()

    @Test
    fun theUserThePhoneSendsAfterItsLoginIsSavedAndTheSplashMovesOn() {
        TestSession.login("asha", "Asha@2024")
        val json = Gson().toJson(PhonePreferences(app).userData)
        // Phone and watch share one preferences file in this one process: empty it, as the watch's own store is
        UserSavedPreferences(app).saveUserData(null)
        val splash = Robolectric.buildActivity(WearSplashScreen::class.java).setup().get()
        until { splash.findViewById<View>(R.id.loginRequired).visibility == View.VISIBLE }

        WearDataSharing(app).sendUserDataToWear("comingFromMobileLoginActivity=>$json") // what LoginActivity sends after a login
        until { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(WearDashboardActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertEquals("66", UserSavedPreferences(app).userData.userID)
    }

    @Test
    fun loginTapsOnThePhoneLogTheWatchOutAndTheSecondOpensTheWatchApp() {
        Robolectric.setupService(WearService::class.java) // running, as the platform keeps it, before the watch app starts
        val dashboard = WearSession.dashboard()
        started()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<Button>(R.id.l_btn_submit).performClick()
        // the watch app and its service each take the message in their own time
        until { UserSavedPreferences(app).userData == null && dashboard.isFinishing && UserSavedPreferences(app).startFromActivity == "2" }
        assertEquals(listOf(WearSplashScreen::class.java.name), started())

        login.findViewById<Button>(R.id.l_btn_submit).performClick()
        until { UserSavedPreferences(app).startFromActivity == "3" }
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(WearSplashScreen::class.java.name, opened.component!!.className)
        assertTrue(opened.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun theProcessChosenOnThePhoneIsSavedAndTheDashboardFetchesItsServer() {
        val dashboard = WearSession.dashboard()
        val watch = UserSavedPreferences(dashboard)
        watch.saveServerDetails(null)
        WearDataSharing(app).sendUserDataToWear("comingFromDrawer=>102=>Eligibility Verification") // HomeDrawerActivity's message
        until { watch.serverDetails != null }
        assertEquals(listOf("102", "Eligibility Verification", "CHI-RPA-01"), listOf(watch.businessMapId, watch.businessMapName, watch.serverDetails.servername))
    }

    @Test
    fun thePhoneAnswersTheWatchsRequestWithItsUser() {
        TestSession.login("asha", "Asha@2024") // the phone's login screen has sent the user and listens
        MobileDataSharing(app).sendUserDataToWear("comingFromWearSplashScreen=>UserNotLoggedIn") // WearSplashScreen's request
        val heard = ArrayList<String>()
        val listener = TeleportClient(app) // on the watch's side, listening from now on
        listener.setOnGetMessageTask(Hear(listener, heard))
        listener.connect()
        until { heard.any { it.startsWith("comingFromMobileSplashScreen=>") } }
        assertEquals("66", Gson().fromJson(heard.last().split("=>")[1], com.renriza.niji.WearModel.GroundStation.User::class.java).userID)
    }

    /** Keeps each message path a listener hears (a task runs once, so it sets the next). */
    class Hear(private val listener: TeleportClient, private val heard: MutableList<String>) : TeleportClient.OnGetMessageTask() {
        override fun onPostExecute(path: String) {
            heard.add(path)
            listener.setOnGetMessageTask(Hear(listener, heard))
        }
    }
}

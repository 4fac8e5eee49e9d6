/*
 * Robolectric tests of the phone's start path. They cover the splash screen's routing, login
 * checks, and the network helper's two kinds of call. Each test sends one or more requests to the
 * test server and checks the next activity started, the saved preferences or the toast shown.
 * Tests that depend on a server answer use TestServer.waitUntil, because replies arrive
 * asynchronously.
 */
package com.renriza.niji.Activities

import android.os.Looper
import com.androidnetworking.common.Priority
import com.dorvaza.mysports.network.OnNetworkResponse
import com.google.gson.JsonObject
import com.renriza.niji.R
import com.renriza.niji.SharedPreference.UserSavedPreferences
import com.renriza.niji.TestServer
import com.renriza.niji.TestSession
import com.renriza.niji.WebUrlHelper.NetworkHelper
import com.renriza.niji.WebUrlHelper.WebServicesUrlHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PhoneStartTest {

    @Test
    fun splashSavesTheRemoteConfigAndOpensTheLoginWithoutAUser() {
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        // idleFor runs the main looper's tasks that fall due within two seconds. This lets the
        // splash screen's delayed step run, so a started activity can be read afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The splash screen saves the remote config, and the domain it holds is the test server's
        // own address.
        assertEquals("http://127.0.0.1:8089/", UserSavedPreferences(RuntimeEnvironment.getApplication()).fireBaseData.domainName)
        assertEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun loginWithANewUserGoesOnToPinCreation() {
        // A user without a pin is routed to pin creation, and the user name from the login reply
        // is already saved.
        val next = TestSession.login("demo", "Demo@123")
        assertEquals(PinGenerateActivity::class.java.name, next.component!!.className)
        assertEquals("Demo User", UserSavedPreferences(RuntimeEnvironment.getApplication()).userData.userName)
    }

    @Test
    fun splashWithASavedUserAndTokenAsksForThePin() {
        // The login leaves a saved user and token behind, so the new splash screen goes to pin
        // verification instead of login.
        TestSession.login("asha", "Asha@2024")
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(PinVerificationActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun loginRefusesShortFieldsAndWrongCredentials() {
        val login = TestSession.splashToLogin()
        // A two-letter user name is refused before any request is sent, so the toast is already
        // there. The toast is then reset so the second check cannot see the first one.
        TestSession.submit(login, "as", "Asha@2024")
        assertEquals(login.getString(R.string.error_usercredentials), ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        TestSession.submit(login, "asha", "Asha@2025")
        // A wrong password is refused only after the server answers, hence the wait for a toast.
        TestServer.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(login.getString(R.string.error_usercredentials), ShadowToast.getTextOfLatestToast())
        // Neither refused attempt may start another screen.
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun aLoginOpenedWhileTheServerWasDownFetchesItsTokenOnSubmit() {
        // The login screen is opened while the server is down, so its token request at start
        // fails; the token must therefore be fetched again when the form is submitted.
        val login = TestSession.splashToLogin(serverUp = false)
        TestSession.settle() // its token request fails
        TestServer.start()
        TestSession.submit(login, "asha", "Asha@2024")
        TestServer.waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals(HomeDrawerActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }

    @Test
    fun withValidTokensGetCallsAreSentAndAnswered() {
        TestSession.login("asha", "Asha@2024")
        val prefs = UserSavedPreferences(RuntimeEnvironment.getApplication())
        // The valid access token is saved in the DBPMS slot as well, so that callDBPMS is sent
        // with a token the server accepts.
        prefs.saveDBPMSAccessToken(prefs.accessToken) // a valid token in the DBPMS slot too
        val helper = NetworkHelper(RuntimeEnvironment.getApplication())
        val replies = ArrayList<String>()
        val listener = object : OnNetworkResponse {
            // Only the tag is recorded, so each reply is counted once and can be told apart by
            // which call made it.
            override fun onNetworkResponse(responseCode: Int, response: String, tag: String) { replies.add(tag) }
        }
        helper.call(helper.GET, WebServicesUrlHelper.GET_DRAWER_LIST, mapOf(), JsonObject(), Priority.HIGH, "call", listener)
        helper.callDBPMS(helper.GET, WebServicesUrlHelper.GET_DRAWER_LIST, mapOf(), JsonObject(), Priority.HIGH, "callDBPMS", listener)
        // The test passes once both listeners have been called.
        TestServer.waitUntil { replies.size == 2 }
    }
}

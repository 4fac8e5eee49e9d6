package com.renriza.niji.WearActivities

import android.os.Looper
import android.view.View
import com.renriza.niji.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WearStartTest {

    @Test
    fun splashAsksForALoginWithoutAUserAndOpensTheDashboardWithOne() {
        val first = Robolectric.buildActivity(WearSplashScreen::class.java).setup().get()
        // Advances the main looper by two seconds, so work the splash posts with a delay runs
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.loginRequired).visibility)
        assertEquals("http://127.0.0.1:8089/", WearSplashScreen.DOMAINNAME)

        WearSession.signIn()
        val second = Robolectric.buildActivity(WearSplashScreen::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(WearDashboardActivity::class.java.name, shadowOf(second).nextStartedActivity.component!!.className)
    }
}

package com.renriza.niji

import android.os.Looper
import com.renriza.niji.Activities.SplashScreen
import com.renriza.niji.WearActivities.WearSplashScreen
import org.robolectric.Shadows.shadowOf
import replacement.server.RestServer
import java.net.BindException

/**
 * Starts the replacement REST server once (port 8089, as res/xml/remote_config_defaults.xml says) and
 * points the addresses that are not Remote Config settings at it.
 */
object TestServer {
    const val BASE = "http://127.0.0.1:8089/"
    var server: RestServer? = null

    fun start() {
        if (server == null) {
            server = try { RestServer.start(8089) } catch (e: BindException) { null } // started by another sandbox
        }
        // The URL helpers snapshot these when first touched: set them as Remote Config would.
        SplashScreen.DOMAINNAME = BASE; SplashScreen.APIPATH = "api/"; SplashScreen.DBPMS_APIPATH = "dbpms/"
        SplashScreen.SESSIONTOKEN = BASE + "token"
        SplashScreen.ACCESSTOKEN_USERNAME = "sample_user"; SplashScreen.ACCESSTOKEN_PASSWORD = "PASSWORD_PLACEHOLDER"
        SplashScreen.FIREBASE_FCMUPDATETOKEN = BASE + "registerFcm"
        SplashScreen.FIREBASE_NOTIFICATIONSTATUS = BASE + "updateNotificationStatus"
        WearSplashScreen.DOMAINNAME = BASE; WearSplashScreen.APIPATH = "api/"
        WearSplashScreen.SESSIONTOKEN = BASE + "token"; WearSplashScreen.FIREBASE_FCMUPDATETOKEN = BASE + "registerFcm"
        WearSplashScreen.ACCESSTOKEN_USERNAME = "sample_user"; WearSplashScreen.ACCESSTOKEN_PASSWORD = "PASSWORD_PLACEHOLDER"
        for (holder in listOf(com.renriza.niji.WebUrlHelper.WebServicesUrlHelper::class.java,
                com.renriza.niji.WearWebServiceHelper.WebServicesUrl::class.java)) {
            setStatic(holder, "GETDBPMSACCESSTOKEN", BASE + "dbpms/token")
            setStatic(holder, "DBPMS_LOGIN_URL", BASE + "dbpms/login")
        }
    }

    private fun setStatic(holder: Class<*>, name: String, value: String) {
        val field = holder.getDeclaredField(name)
        field.isAccessible = true
        field.set(null, value)
    }

    /** Runs the main looper until [done] holds (replies arrive on it from the network threads). */
    fun waitUntil(seconds: Int = 15, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting")
    }
}

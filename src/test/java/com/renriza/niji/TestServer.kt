package com.renriza.niji

import android.os.Looper
import com.renriza.niji.WebUrlHelper.WebServicesUrlHelper
import org.robolectric.Shadows.shadowOf
import replacement.server.RestServer
import java.net.BindException

/**
 * Starts the replacement REST server afresh (port 8089, where res/xml/remote_config_defaults.xml points the app)
 * and points the two DBPMS addresses that are not Remote Config settings at it. Call it after SplashScreen has
 * run: WebServicesUrlHelper snapshots the addresses the splash reads from Remote Config when first touched.
 */
object TestServer {
    var server: RestServer? = null

    fun start() {
        server?.stop() // each test starts from the data file
        server = try { RestServer.start(8089) } catch (e: BindException) { null } // started by another sandbox
        setStatic("GETDBPMSACCESSTOKEN", "http://127.0.0.1:8089/dbpms/token")
        setStatic("DBPMS_LOGIN_URL", "http://127.0.0.1:8089/dbpms/login")
    }

    private fun setStatic(name: String, value: String) {
        val field = WebServicesUrlHelper::class.java.getDeclaredField(name)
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

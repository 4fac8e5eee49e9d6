/*
 * Runs the phone and watch start-up flows under Robolectric with native graphics and a fixed
 * screen configuration. Each flow hands the resulting activity to StartScreen.show. PhoneStart
 * gives the splash two seconds of looper time, starts the server, builds the login screen from the
 * splash's started intent and waits for an access token. WearStart starts the server after
 * building the watch splash, then idles before capturing.
 */
package com.renriza.niji

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.renriza.niji.Activities.LoginActivity
import com.renriza.niji.Activities.SplashScreen
import com.renriza.niji.SharedPreference.UserSavedPreferences
import com.renriza.niji.WearActivities.WearSplashScreen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start of each app, as the host would run it: the replacement server on this machine, then the app's first
 * activity. Prints what the screen shows and saves a picture of it under target/start/. Not part of `mvn -B test`
 * (the class names do not end in Test); the README gives the commands.
 */
object StartScreen {
    fun show(activity: Activity, name: String) {
        val root = activity.window.decorView
        println("== ${activity.javaClass.simpleName} shows:")
        print(root)
        // The bitmap takes the decor view's laid-out size, so the activity must already have been
        // through setup(). A zero width or height makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start/$name.png").absoluteFile
        // mkdirs creates target/start on the first run; its result is not checked.
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== picture: $file")
    }

    private fun print(view: View) {
        // A view that is not visible is skipped together with its whole subtree, since its
        // children are never visited.
        if (view.visibility != View.VISIBLE) return
        // Edit fields print as [hint: text] even when empty. Other text views print only when
        // their text is not blank.
        if (view is EditText) println("  [${view.hint ?: ""}: ${view.text}]")
        else if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i))
    }

    /**
     * Advances the main looper's clock by the given number of seconds and runs whatever falls due
     * in that time.
     */
    fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PhoneStart {
    @Test
    fun start() {
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        // The splash gets its two seconds before the server starts, the order TestServer asks for.
        StartScreen.idle(2)
        TestServer.start()
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        TestServer.waitUntil { UserSavedPreferences(login).accessToken != null }
        StartScreen.show(login, "phone")
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w227dp-h227dp-round-watch-hdpi")
class WearStart {
    @Test
    fun start() {
        val splash = Robolectric.buildActivity(WearSplashScreen::class.java).setup().get()
        TestServer.start()
        StartScreen.idle(2)
        StartScreen.show(splash, "watch")
    }
}

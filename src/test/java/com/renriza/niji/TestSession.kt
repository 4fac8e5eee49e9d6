package com.renriza.niji

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.support.v4.app.Fragment
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.TextView
import com.renriza.niji.Activities.HomeDrawerActivity
import com.renriza.niji.Activities.LoginActivity
import com.renriza.niji.Activities.SplashScreen
import com.renriza.niji.SharedPreference.UserSavedPreferences
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The way a user reaches the home drawer: splash, the server, a login with a PIN already set, the drawer's menu. */
object TestSession {

    /** The login screen after the splash; with [serverUp] false it opens while the server is down. */
    fun splashToLogin(serverUp: Boolean = true): LoginActivity {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        if (serverUp) TestServer.start() else TestServer.server?.stop()
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        if (serverUp) TestServer.waitUntil { UserSavedPreferences(login).accessToken != null }
        return login
    }

    /** Types [user] and [password] into the login screen and taps its button. */
    fun submit(login: LoginActivity, user: String, password: String) {
        login.findViewById<EditText>(R.id.l_Ed_EmailId).setText(user)
        login.findViewById<EditText>(R.id.l_Ed_Password).setText(password)
        login.findViewById<Button>(R.id.l_btn_submit).performClick()
    }

    /** Logs in through LoginActivity and returns the activity it opens next, its intent kept. */
    fun login(user: String, password: String): Intent {
        val login = splashToLogin()
        submit(login, user, password)
        TestServer.waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        return shadowOf(login).nextStartedActivity
    }

    /** Asha has a PIN: her login opens HomeDrawerActivity, which loads its menu from getapplicationmenus. */
    fun home(): HomeDrawerActivity {
        val home = Robolectric.buildActivity(HomeDrawerActivity::class.java, login("asha", "Asha@2024")).setup().get()
        TestServer.waitUntil { drawerList(home)?.expandableListAdapter?.groupCount ?: 0 > 0 }
        return home
    }

    fun drawerList(home: HomeDrawerActivity): ExpandableListView? = home.window.decorView.rootView.findViewById(R.id.navList)

    /** Taps the drawer group titled [group] and, when given, its child titled [child]. */
    fun openDrawerItem(home: HomeDrawerActivity, group: String, child: String? = null) {
        val list = drawerList(home)!!
        val adapter = list.expandableListAdapter
        val g = (0 until adapter.groupCount).first { adapter.getGroup(it) == group }
        list.performItemClick(adapter.getGroupView(g, false, null, list), list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g)), g.toLong())
        if (child != null) {
            if (!list.isGroupExpanded(g)) list.expandGroup(g)
            val c = (0 until adapter.getChildrenCount(g)).first { adapter.getChild(g, it) == child }
            list.performItemClick(adapter.getChildView(g, c, false, null, list), list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), c.toLong())
        }
        settle()
    }

    /** Lets a screen finish its set-up: its delayed steps and the replies to what it asked the server. */
    fun settle() {
        val end = System.currentTimeMillis() + 1500
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** The fragment the drawer shows in its frame. */
    fun shown(home: HomeDrawerActivity): Fragment? = home.supportFragmentManager.findFragmentById(R.id.drawerFrameLayout)

    /** Taps the view showing [text] (or the nearest parent that takes clicks). */
    fun tap(root: View, text: String) {
        var view: View = find(root) { it is TextView && it.text.toString() == text }!!
        while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun find(root: View, match: (View) -> Boolean): View? {
        if (match(root)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), match)?.let { return it }
        return null
    }

    fun app() = RuntimeEnvironment.getApplication()

    fun nextStarted(activity: Activity): String? = shadowOf(activity).nextStartedActivity?.component?.className
}

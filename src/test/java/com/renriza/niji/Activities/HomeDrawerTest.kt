package com.renriza.niji.Activities

import com.renriza.niji.Fragments.AboutFragment
import com.renriza.niji.Fragments.HelpFragment
import com.renriza.niji.Fragments.SettingsFragment
import com.renriza.niji.TestSession
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeDrawerTest {

    @Test
    fun eachGroupTitleOpensTheScreenItNames() {
        val home = TestSession.home()
        val adapter = TestSession.drawerList(home)!!.expandableListAdapter
        assertEquals(listOf("Niji Operations", "DBPMS", "Help", "Settings", "About"), (0 until adapter.groupCount).map { adapter.getGroup(it) })
        for ((title, screen) in listOf("Help" to HelpFragment::class.java, "Settings" to SettingsFragment::class.java, "About" to AboutFragment::class.java)) {
            TestSession.openDrawerItem(home, title)
            assertEquals(screen, TestSession.shown(home)!!.javaClass)
        }
    }
}

package com.renriza.niji.Fragments

import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import com.luseen.spacenavigation.SpaceNavigationView
import com.renriza.niji.Activities.BotDetailsActivity
import com.renriza.niji.R
import com.renriza.niji.TestServer
import com.renriza.niji.TestSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BotListTest {

    @Test
    fun aBotFoundBySearchOpensItsOwnDetails() {
        val home = Ops.home()
        TestSession.openDrawerItem(home, "Niji Operations", "Ground Station")
        Ops.later()
        home.findViewById<SpaceNavigationView>(R.id.space).getChildAt(0).performClick()
        val list = home.findViewById<RecyclerView>(R.id.botLocationRecyclerview)
        TestServer.waitUntil { list.adapter?.itemCount == 6 }
        home.findViewById<EditText>(R.id.action_searc).setText("uip")
        TestServer.waitUntil { list.adapter!!.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val intent = shadowOf(home).nextStartedActivity
        assertEquals(5003L, intent.getLongExtra("RunTimeId", 0))
        val details = Robolectric.buildActivity(BotDetailsActivity::class.java, intent).setup().get()
        assertEquals("CLM-UIP-01", details.findViewById<TextView>(R.id.gsBotDetailsServerName).text.toString())
        val pager = details.findViewById<ViewPager>(R.id.pager_introduction)
        TestServer.waitUntil { pager.adapter != null && details.findViewById<LineChart>(R.id.chart1).data != null && shadowOf(details.findViewById<WebView>(R.id.gsBotDetailsWebView)).lastLoadedUrl != null }
        assertTrue(shadowOf(details.findViewById<WebView>(R.id.gsBotDetailsWebView)).lastLoadedUrl.endsWith("/flow/5003"))
        assertEquals(7, details.findViewById<LineChart>(R.id.chart1).data.getDataSetByIndex(0).entryCount)
        assertEquals(2, pager.adapter!!.count)
    }
}

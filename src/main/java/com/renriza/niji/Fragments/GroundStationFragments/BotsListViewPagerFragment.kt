/*
 * Builds a two-tab pager. It inflates the layout, gives the ViewPager a VerticalTabsPagerAdapter
 * with the tab titles and tab count, and then binds the SlidingTabLayout strip to that pager. The
 * tabs share the width evenly, and the selected tab is marked in the gs_active color.
 */
package com.renriza.niji.Fragments.GroundStationFragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renriza.niji.Adapters.VerticalTabsPagerAdapter
import com.renriza.niji.R
import com.renriza.niji.Utilities.SlidingTabLayout

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * The RPA Process page of Ground Station: a tab for the bots by location and one for the bots by
 * process, in a ViewPager under a SlidingTabLayout strip.
 */
class BotsListViewPagerFragment : Fragment() {

    /**
     * Titles and Numboftabs go to the adapter together, so the two titles match the count of 2.
     */
    internal var Titles = arrayOf<CharSequence>("Location", "Process")
    internal var Numboftabs = 2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_bots_list_view_pager, container, false)
        val viewPager = view.findViewById<ViewPager>(R.id.botsViewPager)
        // childFragmentManager is used because the pages are fragments nested inside this one.
        viewPager.adapter = VerticalTabsPagerAdapter(childFragmentManager, Titles, Numboftabs)

        val tabs = view.findViewById<SlidingTabLayout>(R.id.botsTabs)
        tabs.setDistributeEvenly(true)
        tabs.setSelectedIndicatorColors(ContextCompat.getColor(activity!!, R.color.gs_active))
        tabs.setViewPager(viewPager)
        return view
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            BotsListViewPagerFragment().apply {
                // param1 and param2 are ignored, and the arguments Bundle is left empty.
                arguments = Bundle()
            }
    }
}

package com.renriza.niji.Adapters

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.PagerAdapter

import com.renriza.niji.Fragments.GroundStationFragments.BotsListViewPagerFragment
import com.renriza.niji.Fragments.GroundStationFragments.GroundStationBotsListFragment
import com.renriza.niji.Fragments.GroundStationFragments.GroundStationCalculatorFragment
import com.renriza.niji.Fragments.GroundStationFragments.GroundStationFragment
import com.renriza.niji.Fragments.GroundStationFragments.GroundStationMapFragment

class HomeScreenAdapter(
    fm: FragmentManager,
    screenLocation: String
) : FragmentStatePagerAdapter(fm) {

    private var mScreenLocation: String? = screenLocation


    /**
     * Positions 0 to 4 map to fixed pages; only the first three receive the screen location, and
     * any other position falls back to the first page.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> GroundStationFragment.newInstance(mScreenLocation!!, "")
            1 -> GroundStationBotsListFragment.newInstance(mScreenLocation!!, "")
            2 -> GroundStationMapFragment.newInstance(mScreenLocation!!, "")
            3 -> BotsListViewPagerFragment.newInstance("", "")
            4 -> GroundStationCalculatorFragment.newInstance("", "")
            else -> GroundStationFragment.newInstance(mScreenLocation!!, "")
        }
    }

    override fun getCount(): Int = 5

    /**
     * POSITION_NONE makes notifyDataSetChanged destroy and recreate every page instead of keeping
     * the existing fragments.
     */
    override fun getItemPosition(item: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

}

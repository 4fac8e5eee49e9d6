/*
 * Supplies a ViewPager with four chart pages, and every page gets the same analysisData string.
 * Pages are built lazily through getItem. Together, the empty saveState and getItemPosition
 * returning POSITION_NONE make a data set change rebuild the pages from the current analysisData
 * and not restore old fragment state.
 */
package com.renriza.niji.Adapters

import android.os.Parcelable
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.PagerAdapter

import com.renriza.niji.Fragments.GroundStationFragments.CCInflowVsFailureFragment
import com.renriza.niji.Fragments.GroundStationFragments.CCInflowVsOutOfScopeFragment
import com.renriza.niji.Fragments.GroundStationFragments.CCOutflowVsInflowFragment
import com.renriza.niji.Fragments.GroundStationFragments.CCSuccessRateFragment

/**
 * analysisData is read only when a page is created, so a new value reaches existing pages only
 * after they are recreated.
 */
class CCBarChartViewPagerAdapter(activity: FragmentManager, internal var analysisData: String) : FragmentStatePagerAdapter(activity) {


    // Page state is not kept
    override fun saveState(): Parcelable? {
        return null
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {

    }

    // Forces pages to be recreated on every data set change
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    override fun getCount(): Int {
        // The fixed count of 4 matches the three explicit cases below plus the else branch.
        return 4
    }

    override fun getItem(position: Int): Fragment {
        when (position) {
            0 -> {
                return CCOutflowVsInflowFragment.newInstance(analysisData)
            }
            1 -> {
                return CCSuccessRateFragment.newInstance(analysisData)
            }

            2 -> {
                return CCInflowVsOutOfScopeFragment.newInstance(analysisData)
            }
            else -> {
                // Position 3 lands here. So would any position past the count, since else catches
                // everything not matched above.
                return CCInflowVsFailureFragment.newInstance(analysisData)
            }
        }
    }
}

/*
 * Supplies the four pages of a command center pager: summary, utilization, execution and
 * production, each made with two empty arguments. No page state is saved or restored.
 */
package com.renriza.niji.WearAdapter

import android.os.Parcelable
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import com.renriza.niji.WearFragments.WCCExecutionFragment
import com.renriza.niji.WearFragments.WCCProductionFragment
import com.renriza.niji.WearFragments.WCCSummaryFragment
import com.renriza.niji.WearFragments.WCCUtilizationFragment

class WCommandCenterPagerAdapter(activity: android.support.v4.app.FragmentManager) : android.support.v4.app.FragmentStatePagerAdapter(activity) {

    /**
     * Ignores any saved state; since saveState returns null, nothing is ever handed back here.
     */
    override fun restoreState(state: Parcelable?, loader: ClassLoader?) { }

    // Returns the fragment for each page
    override fun getItem(i: Int): Fragment {
        when (i) {
            0 -> return WCCSummaryFragment.newInstance("","") // Summary Fragment
            1 -> return WCCUtilizationFragment.newInstance("","") // Utilization Fragment
            2 -> return WCCExecutionFragment.newInstance("","") // Execution Fragment
            3 -> return WCCProductionFragment.newInstance("","") // Production Fragment
        }
        // Positions outside 0 to 3 fall back to the summary page.
        return WCCSummaryFragment.newInstance("","") // Summary Fragment
    }

    // Returns the number of pages
    override fun getCount(): Int {
        return 4
    }

    override fun getItemPosition(`object`: Any): Int {
        // Every page reports POSITION_NONE, so a data set change makes the pager drop and recreate
        // all of its pages.
        return FragmentStatePagerAdapter.POSITION_NONE
    }

    override fun saveState(): Parcelable? {
        return null
    }
}

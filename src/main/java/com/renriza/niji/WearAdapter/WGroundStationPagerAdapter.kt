/*
 * Supplies the five ground station pages to a ViewPager, each page built fresh by its fragment's
 * newInstance with two empty strings.
 */
package com.renriza.niji.WearAdapter

import android.os.Parcelable
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import com.renriza.niji.WearFragments.WGSAnalysisFragment
import com.renriza.niji.WearFragments.WGSBotsListFragment
import com.renriza.niji.WearFragments.WGSServerDetailsFragment
import com.renriza.niji.WearFragments.WGSSuccessFragment
import com.renriza.niji.WearFragments.WGSTrendFragment

class WGroundStationPagerAdapter(activity: FragmentManager) : FragmentStatePagerAdapter(activity) {
    override fun getItem(position: Int): Fragment {

        when (position) {
            0 -> return WGSServerDetailsFragment.newInstance("", "")
            1 -> return WGSAnalysisFragment.newInstance("", "")
            2 -> return WGSTrendFragment.newInstance("", "")
            3 -> return WGSSuccessFragment.newInstance("", "")
            4 -> return WGSBotsListFragment.newInstance("", "")
        }
        // Any position outside 0 to 4 falls back to the server details page.
        return WGSServerDetailsFragment.newInstance("", "")
    }

    override fun getCount(): Int {
        return 5
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
        // all pages are rebuilt through getItem.
        return POSITION_NONE
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}

    /**
     * Saving nothing and restoring nothing means fragment state is not kept across recreation, and
     * pages start again from newInstance.
     */
    override fun saveState(): Parcelable? {
        return null
    }


}

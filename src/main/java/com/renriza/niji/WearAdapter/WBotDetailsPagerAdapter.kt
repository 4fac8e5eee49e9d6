/*
 * Supplies the three pages of a bot details pager. Page 0 is built from the run-time id and the
 * bot list. Pages 1 and 2 are trend pages built from the run-time id with an empty second
 * argument. No page state is kept, since saveState returns null and restoreState does nothing.
 */
package com.renriza.niji.WearAdapter

import android.os.Parcelable
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import com.renriza.niji.WearFragments.WGSBDErrorTrend
import com.renriza.niji.WearFragments.WGSBDPerformanceTrend
import com.renriza.niji.WearFragments.WGSBotDetails
import com.renriza.niji.WearModel.GroundStation.BotList

class WBotDetailsPagerAdapter(activity: FragmentManager,
                              private val runTimeId: String,
                              private val mBotListData: BotList) : FragmentStatePagerAdapter(activity) {

    override fun getItem(i: Int): Fragment {
        when (i) {
            0 -> return WGSBotDetails.newInstance(runTimeId,mBotListData)
            1 -> return WGSBDPerformanceTrend.newInstance(runTimeId,"")
            2 -> return WGSBDErrorTrend.newInstance(runTimeId,"")
        }
        // Any position outside 0 to 2 falls back to the details page.
        return WGSBotDetails.newInstance(runTimeId,mBotListData)
    }

    override fun getCount(): Int {
        return 3
    }

    override fun getItemPosition(`object`: Any): Int {
        return android.support.v4.app.FragmentStatePagerAdapter.POSITION_NONE
    }

    override fun saveState(): Parcelable? {
        return null
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) { }
}

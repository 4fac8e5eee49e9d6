/*
 * Supplies a ViewPager with one CCSummaryFragment page per CCSummary in botsUsages. The page count
 * follows the list size, so an empty list gives no pages. Because no state is saved and every item
 * reports POSITION_NONE, a data set change rebuilds the pages from the current list.
 */
package com.renriza.niji.Adapters

import android.os.Parcelable
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.PagerAdapter

import com.renriza.niji.Fragments.CCSummaryFragment
import com.renriza.niji.Model.CCSummary

class CCSummaryPagerAdapter(activity: FragmentManager, internal var botsUsages: ArrayList<CCSummary>) : FragmentStatePagerAdapter(activity) {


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
        return botsUsages.size
    }

    override fun getItem(position: Int): Fragment {
        // ViewPager only requests positions below getCount, so get stays inside botsUsages.
        return CCSummaryFragment.newInstance(botsUsages.get(position))
    }
}

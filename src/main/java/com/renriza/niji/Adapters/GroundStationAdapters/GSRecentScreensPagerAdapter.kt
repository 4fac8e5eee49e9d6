/*
 * Supplies a pager with one GSRecentScreenFragment per string in botsUsages. The adapter keeps no
 * saved state, since saveState returns null and restoreState does nothing.
 */
package com.renriza.niji.Adapters.GroundStationAdapters

import android.os.Parcelable
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.PagerAdapter

import com.renriza.niji.Fragments.GroundStationFragments.GSRecentScreenFragment

class GSRecentScreensPagerAdapter(activity: FragmentManager, internal var botsUsages:ArrayList<String>) : FragmentStatePagerAdapter(activity){
    public override fun getItem(position: Int): Fragment {
        return GSRecentScreenFragment.newInstance(botsUsages[position])
    }

    override fun saveState(): Parcelable? {
        return null
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}

    override fun getCount(): Int {
        return botsUsages.size
    }

    override fun getItemPosition(`object`: Any): Int {
        // Every page is reported as gone, so notifyDataSetChanged rebuilds all pages from the
        // current botsUsages list.
        return PagerAdapter.POSITION_NONE
    }
}

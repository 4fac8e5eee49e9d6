/*
 * Supplies a pager with one CCCapacityFragment per AfteCylinder in botsUsages, built as getItem is
 * called for each position. saveState returns null and restoreState ignores its input, so the
 * adapter keeps no page state across restores.
 */
package com.renriza.niji.Adapters.GroundStationAdapters

import android.os.Parcelable
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.PagerAdapter

import com.renriza.niji.Fragments.CCCapacityFragment
import com.renriza.niji.Model.GroundStationModels.CommandCenter.AfteCylinder

class CCAFTECylinderPagerAdapter(activity: FragmentManager, internal var botsUsages:ArrayList<AfteCylinder>) : FragmentStatePagerAdapter(activity){
    public override fun getItem(position: Int): Fragment {
        return CCCapacityFragment.newInstance(botsUsages[position])
    }

    override fun saveState(): Parcelable? {
        return null
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}

    override fun getCount(): Int {
        return botsUsages.size
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes notifyDataSetChanged recreate every page.
        return PagerAdapter.POSITION_NONE
    }
}

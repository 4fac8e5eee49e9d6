/*
 * Supplies pages to a FragmentStatePagerAdapter. Position 0 gets a new BotsLocationFragment, and
 * every other position gets a new BotProcessListFragment, both created with empty-string
 * arguments. The titles and the page count come from the constructor and are used as given.
 */
package com.renriza.niji.Adapters

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import com.renriza.niji.Fragments.GroundStationFragments.BotProcessListFragment
import com.renriza.niji.Fragments.GroundStationFragments.BotsLocationFragment

class VerticalTabsPagerAdapter internal constructor(fm: FragmentManager, Titles: Array<CharSequence>, NumbOfTabs: Int) : FragmentStatePagerAdapter(fm) {
    internal var Titles    : Array<CharSequence>
    internal var NumbOfTabs: Int

    init {
        this.Titles         = Titles
        this.NumbOfTabs     = NumbOfTabs
    }

    // This method has to return our Fragment based on its position
    override fun getItem(position : Int): Fragment {
        // Every position from 1 up to NumbOfTabs - 1 maps to BotProcessListFragment, so a count of
        // 3 would show it twice.
        return if (position == 0) {
            BotsLocationFragment.newInstance("","")
        } else {
            BotProcessListFragment.newInstance("","")
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Titles is indexed by position, so it needs at least NumbOfTabs entries.
        return Titles[position]
    }

    override fun getCount(): Int {
        return NumbOfTabs
    }
}

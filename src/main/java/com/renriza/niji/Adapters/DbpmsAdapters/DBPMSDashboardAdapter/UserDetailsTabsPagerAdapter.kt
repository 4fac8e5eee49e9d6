package com.renriza.niji.Adapters.DbpmsAdapters.DBPMSDashboardAdapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import com.renriza.niji.Fragments.DbpmsFragments.ManagerUserDetailsFragment

class UserDetailsTabsPagerAdapter(fm: FragmentManager, internal var Titles: Array<CharSequence>, internal var NumbOfTabs: Int, internal var selectedProcessID: String,
internal var selectedUserStatus: String): FragmentStatePagerAdapter(fm) {

    override fun getPageTitle(position: Int): CharSequence? {
        return Titles[position]
    }

    /**
     * Tabs 0 and 1 pass selectedProcessID with codes "2" and "3". Every later position passes
     * it with "4". Titles must hold at least NumbOfTabs entries, or getPageTitle
     * goes out of bounds.
     */
    override fun getItem(position: Int): Fragment {
        return if (position == 0) {
            ManagerUserDetailsFragment.newInstance(selectedProcessID,"2")
        }else if (position == 1){
            ManagerUserDetailsFragment.newInstance(selectedProcessID,"3")
        }else {
            ManagerUserDetailsFragment.newInstance(selectedProcessID,"4")

        }
    }


    /**
     * The tab count comes from the caller and is not checked against the length of Titles.
     */
    override fun getCount(): Int {
        return NumbOfTabs
    }
}

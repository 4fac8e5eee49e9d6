/*
 * Swaps the screen shown in a HomeDrawerActivity's drawerFrameLayout container, with one
 * NavigationManager method per destination. Callers get the shared instance through obtain, which
 * rebinds it to the given activity's fragment manager on every call. Each show method builds its
 * fragment and hands it to showFragment, which replaces the container's content and runs the
 * transaction at once. Nothing is added to the back stack.
 */
package com.renriza.niji.NavigationManager

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import java.lang.ref.WeakReference

import com.renriza.niji.Activities.HomeDrawerActivity
import com.renriza.niji.Fragments.AboutFragment
import com.renriza.niji.Fragments.CommandCenterFragment
import com.renriza.niji.Fragments.DbpmsFragments.ApproveRejectFragment
import com.renriza.niji.Fragments.DbpmsFragments.DBPMSDashboardFragment
import com.renriza.niji.Fragments.DbpmsFragments.MessageBroadcastingFragment
import com.renriza.niji.Fragments.DbpmsFragments.MessageInboxFragment
import com.renriza.niji.Fragments.DbpmsFragments.StandardReportDashboardFragment
import com.renriza.niji.Fragments.DbpmsFragments.TaskAllocationFragment
import com.renriza.niji.Fragments.GroundStationFragments.MainBottomMenuFragment
import com.renriza.niji.Fragments.GroundStationFragments.MultiFactorAuthFragment
import com.renriza.niji.Fragments.GroundStationFragments.VirtualResourceFragment
import com.renriza.niji.Fragments.HelpFragment
import com.renriza.niji.Fragments.SettingsFragment
import com.renriza.niji.Interfaces.NavigationManager
import com.renriza.niji.R

class FragmentNavigationManager : NavigationManager {

    /**
     * This is set only by configure, so a show method reached before obtain hits the !! in
     * showFragment and throws.
     */
    private var mFragmentManager: FragmentManager? = null
    private var mActivity: HomeDrawerActivity? = null

    private fun configure(activity: HomeDrawerActivity?) {
        mActivity = activity
        mFragmentManager = activity!!.supportFragmentManager
    }

    override fun showFragmentGroundStationView(title: String) {
        // Ignores title and always opens the bottom-menu fragment with the arguments "0" and "1".
        showFragment(MainBottomMenuFragment.newInstance(0.toString() + "", "1"), true)
    }

    override fun showFragmentSetting(title: String) {
        showFragment(SettingsFragment.newInstance(title, ""), false)
    }

    override fun showFragmentHelp(title: String) {
        showFragment(HelpFragment.newInstance(title, ""), false)
    }

    override fun showFragmentAbout(title: String) {
        showFragment(AboutFragment.newInstance(title, ""), false)
    }

    override fun showFragmentCommandCenter(title: String) {
        // An instance is created first because newInstance is called here as a member of
        // CommandCenterFragment. The title is not passed on.
        showFragment( CommandCenterFragment().newInstance(0,""), false)
    }

    override fun showFragmentMyBuddy(title: String) {
        // Passes the fixed label VRM in place of title.
        showFragment(VirtualResourceFragment.newInstance("VRM", ""), false)
    }

    override fun showFragmentMultiFactorAuth(title: String) {
        showFragment(MultiFactorAuthFragment.newInstance(title, ""), false)
    }

    override fun showFragmentDBPMSDashboard(title: String) {
        showFragment(DBPMSDashboardFragment.newInstance(title, ""), false)
    }

    override fun showFragmentDBPMSTaskAllocation(title: String) {
        showFragment(TaskAllocationFragment.newInstance(title, ""), false)
    }

    override fun showFragmentDBPMSApproveList(title: String) {
        showFragment(ApproveRejectFragment.newInstance(title, ""), false)
    }

    override fun showFragmentDBPMSMessageBroadcastingList(title: String) {
        showFragment(MessageBroadcastingFragment.newInstance(title, ""), false)
    }

    override fun showFragmentDBPMSMessageInboxList(title: String) {
        showFragment(MessageInboxFragment.newInstance(title, ""), false)
    }

    override fun showFragmentDBPMSStandardReports(title: String) {
        showFragment(StandardReportDashboardFragment.newInstance(title, ""), false)
    }

    // State loss is always allowed, whatever allowStateLoss says
    private fun showFragment(fragment: Fragment?, allowStateLoss: Boolean) {
        val fm = mFragmentManager
        val ft = fm!!.beginTransaction()

        // replace removes whatever fragment the container holds. Without addToBackStack, pressing
        // Back will not return to it.
        ft.replace(R.id.drawerFrameLayout, fragment!!)
        ft.commitAllowingStateLoss()
        // Runs the commit synchronously, so the new fragment is attached before this method
        // returns.
        fm.executePendingTransactions()
    }

    companion object {

        /**
         * Held weakly, so the static slot does not keep the manager, or the activity it refers to,
         * alive. Once the manager is collected, obtain creates a fresh one.
         */
        private var sInstance:WeakReference<FragmentNavigationManager>? = null

        fun obtain(activity: HomeDrawerActivity): FragmentNavigationManager {
            var instance = sInstance?.get()
            if (instance == null) {
                instance = FragmentNavigationManager()
                sInstance = WeakReference(instance)
            }
            // Reconfigured on every call, so even a reused instance targets the activity passed
            // most recently.
            instance.configure(activity)
            return instance
        }
    }
}

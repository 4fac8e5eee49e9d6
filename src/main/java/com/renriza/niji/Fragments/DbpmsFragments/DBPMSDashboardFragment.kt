/*
 * Hosts three dashboard pages (manager, inventory and quality) in a ViewPager and keeps a
 * BottomNavigationView in step with it. The view is inflated in onCreateView and wired in
 * onActivityCreated, because initComponents dereferences rootViewDashboard. A tap on a navigation
 * item moves the pager, and a page change checks the matching menu item. Each side drives the
 * other, and prevMenuItem records which item is currently checked.
 */
package com.renriza.niji.Fragments.DbpmsFragments

import android.os.Bundle
import android.support.design.widget.BottomNavigationView
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import com.renriza.niji.Adapters.DbpmsAdapters.DbpmsDashboardPagerAdapter
import com.renriza.niji.R

class DBPMSDashboardFragment : Fragment() {

    private var rootViewDashboard: View ?= null
    private var viewPager:ViewPager?= null
    private var bottomNavigationView: BottomNavigationView ?= null
    private var managerFragment: ManagerFragment ?= null
    private var inventoryFragment: InventoryFragment ?= null
    private var qualityFragment: QualityFragment ?= null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        rootViewDashboard = inflater.inflate(R.layout.fragment_dbpms_dashboard, container, false)
        return rootViewDashboard
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initComponents()
    }

    private fun initComponents(){
        viewPager = rootViewDashboard!!.findViewById(R.id.viewpager) as ViewPager?
        bottomNavigationView = rootViewDashboard!!.findViewById(R.id.bottom_navigation) as BottomNavigationView?
        bottomNavigationView!!.setOnNavigationItemSelectedListener(object : BottomNavigationView.OnNavigationItemSelectedListener {
            // Returns false so the navigation view does not mark the tapped item itself; the check
            // mark is set only in onPageSelected, once the pager has moved.
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
               when (item.itemId) {
                    // The menu ids map to page indexes 0, 1 and 2. These must match the order in
                    // which setupViewPager adds the fragments.
                    R.id.action_call -> viewPager!!.currentItem = 0
                    R.id.action_chat -> viewPager!!.currentItem = 1
                    R.id.action_contact -> viewPager!!.currentItem = 2
                }
                return false
            }
        })
        viewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // On the first page change there is no previous item yet, so the first menu item
                // is unchecked instead.
                if (prevMenuItem != null) {
                    prevMenuItem!!.isChecked = false
                } else {
                    bottomNavigationView!!.menu.getItem(0).isChecked = false
                }
               Log.d("page", "onPageSelected: $position")
                // getItem(position) assumes the menu has at least as many items as the adapter has
                // pages.
                bottomNavigationView!!.menu.getItem(position).isChecked = true
                prevMenuItem = bottomNavigationView!!.menu.getItem(position)
            }

        })
        setupViewPager(viewPager!!)

    }

    private fun setupViewPager(viewPager: ViewPager) {
        // childFragmentManager makes the pages children of this fragment rather than of the host
        // activity.
        val adapter = DbpmsDashboardPagerAdapter(childFragmentManager)
        //Adding the Fragments
        managerFragment = ManagerFragment()
        inventoryFragment = InventoryFragment()
         qualityFragment = QualityFragment()

        adapter.addFragment(managerFragment!!)
        adapter.addFragment(inventoryFragment!!)
        adapter.addFragment(qualityFragment!!)

        viewPager.adapter = adapter
    }

    /**
     * The menu item checked by the last page change; it is null until onPageSelected first runs.
     */
    private var prevMenuItem: MenuItem? = null


    companion object{
        /**
         * Builds the fragment with an empty arguments Bundle.
         */
        @JvmStatic fun newInstance(param1: String, param2: String)=
                DBPMSDashboardFragment().apply {
                    arguments=Bundle()
                }
    }
}

/*
 * Builds a tabbed report screen once the activity exists. initComponents fills a pager adapter
 * with three report fragments, attaches it to the ViewPager, styles a SlidingTabLayout and finally
 * links the strip to the pager. Tab titles come from the same addFragment calls that add the
 * pages.
 */
package com.renriza.niji.Fragments.DbpmsFragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.renriza.niji.Adapters.DbpmsAdapters.DbpmsDashboardPagerAdapter
import com.renriza.niji.R
import com.renriza.niji.Utilities.SlidingTabLayout

/**
 * The Standard Report screen: the Process, Production and Status reports as three tabs of a
 * ViewPager under a SlidingTabLayout strip.
 */
class StandardReportDashboardFragment : Fragment() {

    /**
     * Set in onCreateView and read by initComponents, which expects it to be non-null by the time
     * onActivityCreated runs.
     */
    private var rootViewDashboard: View? = null
    private var viewPager: ViewPager? = null
    private var tabs: SlidingTabLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootViewDashboard = inflater.inflate(R.layout.fragment_standard_report_dashboard, container, false)
        return rootViewDashboard
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initComponents()
    }

    private fun initComponents() {
        viewPager = rootViewDashboard!!.findViewById(R.id.srViewPager) as ViewPager
        // childFragmentManager ties the report pages to this fragment's lifecycle.
        val adapter = DbpmsDashboardPagerAdapter(childFragmentManager)
        // Tabs follow the order of these calls: position 0 is Process, 1 Production and 2 Status.
        // Each page is created with empty parameters.
        adapter.addFragment(ProcessFragment.newInstance("", ""), "Process")
        adapter.addFragment(ProductionFragment.newInstance("", ""), "Production")
        adapter.addFragment(StatusFragment.newInstance("", ""), "Status")
        viewPager!!.adapter = adapter

        tabs = rootViewDashboard!!.findViewById(R.id.srSlidingTabs) as SlidingTabLayout
        tabs!!.setDistributeEvenly(true)
        tabs!!.setCustomTabView(R.layout.custom_tab_title, R.id.textView2)
        // ContextCompat.getColor resolves the colour resource on every API level; activity!!
        // throws if the fragment is detached.
        tabs!!.setSelectedIndicatorColors(ContextCompat.getColor(activity!!, R.color.gooeyMenuColor))
        tabs!!.setViewPager(viewPager)
    }

    companion object {
        /**
         * param1 and param2 are ignored; the fragment gets an empty arguments bundle.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            StandardReportDashboardFragment().apply {
                arguments = Bundle()
            }
    }
}

/*
 * Lists a ground station's success rates in a RecyclerView inside a scroll view that responds to
 * rotary input. It uses the same load path as the server details screen: saved preferences if
 * present, otherwise JSON parsed with Gson. The successRate list is then wrapped in a new
 * WGSSuccessRecyclerAdapter and attached to the list. A refresh broadcast, handled while the view
 * exists, rebuilds the adapter from freshly loaded details. onDestroy unregisters the receiver.
 */
package com.renriza.niji.WearFragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

import com.google.gson.Gson
import com.renriza.niji.R
import com.renriza.niji.WearAdapter.WGSSuccessRecyclerAdapter
import com.renriza.niji.WearHelper.CommonHelper
import com.renriza.niji.WearModel.GroundStation.GroundStationDetails
import com.renriza.niji.WearModel.GroundStation.SuccessRate
import com.renriza.niji.WearSharedPreferenceHelper.UserSavedPreferences
import com.renriza.niji.WearWebServiceHelper.ConnectionDetector

import java.util.ArrayList

import kotlin.jvm.JvmStatic

/**
 * These hold the same literals that newInstance writes into the arguments bundle.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [WGSSuccessFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class WGSSuccessFragment : Fragment() {
    private var groundStationDetails: GroundStationDetails? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    /**
     * Holds the same view that onCreateView returns.
     */
    private var rootViewDashboard: View? = null
    private var cd: ConnectionDetector? = null
    private var wGSSuccessRecyclerAdapter: WGSSuccessRecyclerAdapter? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        rootViewDashboard = inflater.inflate(R.layout.fragment_wgs_successrate, container, false)
        return rootViewDashboard
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getUserSavedPreferenceData()
        groundStationDetailsFromLocal()
        // Runs after the list is built, and needs onCreateView to have produced a view containing
        // the scrollView id.
        CommonHelper.scrollRotaryListeners(activity!!,view!!.findViewById<ScrollView>(R.id.scrollView))
    }

    private fun groundStationDetailsFromLocal() {
        // Saved preference details take priority, and the bundled JSON is read only when none are
        // saved.
        if (userSavedPreferences!!.gsDetails != null) {
            groundStationDetails = userSavedPreferences!!.gsDetails
            setupBotsProcessListView(groundStationDetails!!.successRate)
        } else {
            val groundStationDetails = CommonHelper.loadGroundStationDetails()
            this.groundStationDetails = Gson().fromJson(groundStationDetails, GroundStationDetails::class.java)
            setupBotsProcessListView(this.groundStationDetails!!.successRate)
        }
    }

    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity!!)
        userSavedPreferences = UserSavedPreferences(activity)
        activity!!.registerReceiver(mRefreshData,IntentFilter("referesh_localdata"))
    }

    private fun setupBotsProcessListView(successRate: ArrayList<SuccessRate>?) {
        // successRate!! throws if the details carry no list, and each call builds a fresh adapter,
        // so a refresh replaces the list's contents entirely.
        wGSSuccessRecyclerAdapter  = WGSSuccessRecyclerAdapter(activity!!, successRate!!)
        setUpRecyclerView()
    }

    private fun setUpRecyclerView() {
        // Dereferences view with !!, so this must run only while the fragment's view exists, which
        // the receiver's view check ensures for refreshes.
        view!!.findViewById<RecyclerView>(R.id.wSuccessRecyclerView)!!.setLayoutManager(LinearLayoutManager(activity))
        view!!.findViewById<RecyclerView>(R.id.wSuccessRecyclerView)!!.setAdapter(wGSSuccessRecyclerAdapter)
        // Tells RecyclerView that adapter changes do not alter its own size, letting it skip a
        // relayout.
        view!!.findViewById<RecyclerView>(R.id.wSuccessRecyclerView)!!.setHasFixedSize(true)
        wGSSuccessRecyclerAdapter!!.notifyDataSetChanged()
    }

    companion object {

        /**
         * Stores both strings in the arguments bundle under "param1" and "param2".
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                WGSSuccessFragment().apply {
                    arguments = Bundle().apply {
                        putString("param1", param1)
                        putString("param2", param2)
                    }
                }
    }


    /**
     *  Local Receiver
     */

    private val mRefreshData: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Without the view check, the refresh would reach view!! in setUpRecyclerView and
            // throw once the view is destroyed.
            if (view != null) groundStationDetailsFromLocal()

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // An unregistered receiver makes Android throw IllegalArgumentException, which is
            // printed so destruction still completes.
            activity!!.unregisterReceiver(mRefreshData)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (exce: Exception) {
            exce.printStackTrace()
        }
    }

}

/*
 * Displays the started, paused and stopped counts from a ground station's performance analysis in
 * three text views. When the activity is created, it builds the preference and connection helpers
 * and registers a refresh receiver on the activity. It then loads the details and binds them to
 * the views. The details come from saved preferences, or from JSON parsed with Gson when none are
 * saved. A "referesh_localdata" broadcast repeats the load and bind while the view exists, and
 * onDestroy unregisters the receiver.
 */
package com.renriza.niji.WearFragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.gson.Gson
import com.renriza.niji.R
import com.renriza.niji.WearHelper.CommonHelper
import com.renriza.niji.WearModel.GroundStation.GroundStationDetails
import com.renriza.niji.WearSharedPreferenceHelper.UserSavedPreferences
import com.renriza.niji.WearWebServiceHelper.ConnectionDetector

/**
 * Keys under which newInstance stores its two strings in the fragment arguments; nothing in this
 * class reads them back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [WGSAnalysisFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class WGSAnalysisFragment : Fragment() {

    private var cd: ConnectionDetector? = null
    private var groundStationDetails : GroundStationDetails? = null



    private var userSavedPreferences: UserSavedPreferences? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_wgs_analysis, container, false)
    }



    /**
     * Order matters: getUserSavedPreferenceData must run first, because
     * groundStationDetailsFromLocal dereferences userSavedPreferences with !!.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getUserSavedPreferenceData()
        groundStationDetailsFromLocal()
    }

    private fun groundStationDetailsFromLocal() {
        // Saved details take priority, and the JSON is parsed only when gsDetails is null. Each
        // call replaces groundStationDetails, so a refresh shows the latest saved data.
        if(userSavedPreferences!!.gsDetails!=null){
            groundStationDetails = userSavedPreferences!!.gsDetails
            bindAnalysisData()
        }else{
            val gson = Gson()
            val json = CommonHelper.loadGroundStationDetails()
            groundStationDetails = gson.fromJson(
                json,
                GroundStationDetails::class.java
            )
            bindAnalysisData()

        }
    }

    private fun bindAnalysisData() {
        // Requires a created view and non-null performanceAnalysis, otherwise the !! throws; the
        // refresh receiver skips this call while the view is destroyed.
        view!!.findViewById<TextView>(R.id.wActiveBots).text = groundStationDetails!!.performanceAnalysis!!.started
        view!!.findViewById<TextView>(R.id.wIdleBots).text = groundStationDetails!!.performanceAnalysis!!.paused
        view!!.findViewById<TextView>(R.id.wStoppedBots).text = groundStationDetails!!.performanceAnalysis!!.stopped
    }

    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity as Context)
        userSavedPreferences = UserSavedPreferences(activity as Context)
        // The receiver is registered on the activity rather than the fragment, so it stays active
        // until onDestroy unregisters it.
        val intentFilter = IntentFilter("referesh_localdata")
        activity!!.registerReceiver(mRefreshData, intentFilter)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment WGSAnalysisFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            WGSAnalysisFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    private val mRefreshData = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast can arrive after the view is destroyed but before onDestroy; skipping it
            // here keeps view!! in bindAnalysisData from throwing.
            if (view != null) groundStationDetailsFromLocal()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, for example when onActivityCreated did not run.
        try {
            activity!!.unregisterReceiver(mRefreshData)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
}

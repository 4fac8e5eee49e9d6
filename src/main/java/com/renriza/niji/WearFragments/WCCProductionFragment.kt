/*
 * Shows one production percentage from saved user preferences on an arc progress bar and in a text
 * label. onActivityCreated creates the preference reader and registers a receiver for
 * "refresh_command_cen", then binds the value. Each later broadcast rebinds while the view exists,
 * and onDestroy unregisters the receiver.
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

import com.renriza.niji.R
import com.renriza.niji.WearHelper.ColorArcProgressBar
import com.renriza.niji.WearModel.CommandCenter.UtilizationDetails
import com.renriza.niji.WearSharedPreferenceHelper.UserSavedPreferences
import com.renriza.niji.WearWebServiceHelper.ConnectionDetector

import kotlin.jvm.JvmStatic

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class WCCProductionFragment : Fragment() {
    private var rootViewDashboard: View? = null
    private lateinit var cd: ConnectionDetector
    private lateinit var userSavedPreferences: UserSavedPreferences
    private var utilizationDetails: UtilizationDetails? = null

    /**
     * The view check stops a broadcast that arrives after the view is gone from reaching
     * requireView, which would throw.
     */
    private val mRefreshData = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (view != null) bindProductionChart()
        }
    }

    /**
     * Unregistering throws IllegalArgumentException if registration never happened; that and any
     * other failure is printed and swallowed.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {

            activity!!.unregisterReceiver(mRefreshData)

        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        rootViewDashboard = inflater.inflate(R.layout.fragment_wcc_production, container, false)
        return rootViewDashboard
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must run first: userSavedPreferences is lateinit and is set only there.
        getUserSavedPreferenceData()
        bindProductionChart()
    }

    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)

        activity!!.registerReceiver(mRefreshData, IntentFilter("refresh_command_cen"))
    }

    /**
     * With no saved details, the bar and text keep whatever they showed before.
     */
    private fun bindProductionChart() {
        if (userSavedPreferences.utilizationDetails != null) {
            utilizationDetails = userSavedPreferences.utilizationDetails
            // Only the first element of afteProduction is shown; an empty list is skipped.
            if (!utilizationDetails!!.afteProduction.isNullOrEmpty()) {
                bindDataToProgressBar(utilizationDetails!!.afteProduction!![0].production)
            }

        }
    }

    /**
     * The string is parsed with toFloat, so a null throws and a non-numeric string throws
     * NumberFormatException. For example, "85" sets the bar to 85f, its unit to "85" and the label
     * to "85%".
     */
    private fun bindDataToProgressBar(production: String?) {
        requireView().findViewById<ColorArcProgressBar>(R.id.bar2)
            .setCurrentValues(production!!.toFloat())
        requireView().findViewById<ColorArcProgressBar>(R.id.bar2).setUnit(production)
        requireView().findViewById<TextView>(R.id.gs_srValue).text =
            production + "%"
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment WCCProductionFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            WCCProductionFragment().apply {
                // Stores both strings in the fragment's arguments under ARG_PARAM1 and ARG_PARAM2.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}

/*
 * Fragment that shows a command-center summary: on activity creation it sets up helpers, registers
 * a refresh receiver, posts a fetch request and binds any summary already stored in preferences.
 * Results come back through onNetworkResponse, which parses the "data" object with Gson, binds it
 * into the text views and stores it for the next launch. A broadcast re-runs the fetch while the
 * view exists. The fields userSavedPreferences and networkHelper are filled by
 * getUserSavedPreferenceData and are dereferenced with !! everywhere else, so that method must run
 * first. onDestroy unregisters the receiver and cancels the request by its tag.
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
import android.widget.ScrollView
import android.widget.TextView

import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.renriza.niji.R
import com.renriza.niji.WearCircleLoader.AnimatedCircleLoadingView
import com.renriza.niji.WearHelper.CommonHelper
import com.renriza.niji.WearHelper.Constants
import com.renriza.niji.WearModel.CommandCenter.CommandCenterDetails
import com.renriza.niji.WearSharedPreferenceHelper.UserSavedPreferences
import com.renriza.niji.WearWebServiceHelper.ConnectionDetector
import com.renriza.niji.WearWebServiceHelper.NetworkHelper
import com.renriza.niji.WearWebServiceHelper.OnNetworkResponse
import com.renriza.niji.WearWebServiceHelper.WebServicesUrl

import org.json.JSONException
import org.json.JSONObject

/**
 * Argument keys written only by newInstance; nothing here reads them back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class WCCSummaryFragment : Fragment(), OnNetworkResponse {

    /**
     * Created in getUserSavedPreferenceData.
     */
    private var cd: ConnectionDetector? = null
    /**
     * Stays null until onActivityCreated; onDestroy uses it to cancel the in-flight request by
     * tag.
     */
    var networkHelper: NetworkHelper? = null

    private var userSavedPreferences: UserSavedPreferences? = null

    /**
     * Holds the summary last bound, whether it came from preferences, the server or the
     * CommonHelper fallback.
     */
    private var commandCenterDetails: CommandCenterDetails? = null

    /**
     * Same view that requireView() returns after onCreateView, which every binding step looks up
     * through.
     */
    private var rootViewDashboard: View? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        rootViewDashboard = inflater.inflate(R.layout.fragment_wcc_summary, container, false)
        return rootViewDashboard
    }

    /**
     * Runs after onCreateView, so requireView() lookups below have a view to search.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must come first: the next two calls use userSavedPreferences and networkHelper with !!,
        // which throw while they are still null.
        getUserSavedPreferenceData()
        getCommandCenterDetails()
        // Cached values are shown now; a later successful response rebinds the views with fresh
        // data.
        bindSavedSummary()
        CommonHelper.scrollRotaryListeners(activity!!, requireView().findViewById<ScrollView>(R.id.scrollView))

        // The loader is made visible in getCommandCenterDetails and hidden again only in
        // onNetworkResponse on a code-0 reply for this request's tag.
        requireView().findViewById<AnimatedCircleLoadingView>(R.id.circle_loading_view).startDeterminate();
    }

    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity as Context?)
        userSavedPreferences = UserSavedPreferences(activity as Context?)

        networkHelper = NetworkHelper(activity!!)

        // Each broadcast with this action string triggers a refetch; onDestroy unregisters the
        // receiver.
        activity!!.registerReceiver(mRefreshData, IntentFilter("referesh_commandcenter"))
    }

    /*Bind saved command center details*/
    private fun bindSavedSummary() {
        // With nothing cached the summary views keep their layout defaults until a response
        // arrives.
        if (userSavedPreferences!!.commandCenterSummary != null) {
            commandCenterDetails = userSavedPreferences!!.commandCenterSummary
            bindSummaryDetails(commandCenterDetails)
        }
    }

    private fun getCommandCenterDetails() {
        // Shown on every fetch, including refreshes from the receiver.
        requireView().findViewById<AnimatedCircleLoadingView>(R.id.circle_loading_view).visibility = View.VISIBLE
        val headerHashMap = HashMap<String, String>()
        // The header is sent only when a token is stored; its value is the type, a space and the
        // token, e.g. "Bearer abc123".
        if (userSavedPreferences!!.accessToken != null) {
            headerHashMap[Constants.OAUTH] = userSavedPreferences!!.accessToken.token_type + " " + userSavedPreferences!!.accessToken.access_token
        }

        val requestBody = JSONObject()
        try {
            // A null authentication makes !! throw a NullPointerException, which the JSONException
            // catch below does not handle.
            requestBody.put(Constants.AUTHENTICATION, userSavedPreferences!!.userData.authentication!!)
            requestBody.put(Constants.GETBUSINESSMAPID, userSavedPreferences!!.businessMapId)
            requestBody.put(Constants.SEARCHTYPE, "0")
            requestBody.put(Constants.AFTENAME, "")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The tag "GetCCenterData" must match the check in onNetworkResponse and the cancel in
        // onDestroy.
        networkHelper!!.call(Constants.POST, WebServicesUrl.GET_COMMANCENTER_DETAILS, headerHashMap,
                requestBody, Priority.HIGH, "GetCCenterData", this)
    }

    /**
     * A null argument leaves every view unchanged. Today-summary values are written only when
     * non-null, so earlier text survives a missing field. The other sections are read with !!, so
     * a response lacking any of those section objects throws.
     */
    private fun bindSummaryDetails(commandCenterDetails: CommandCenterDetails?) {
        if (commandCenterDetails != null) {
            // With no stored map name the title row is hidden instead of showing blank text.
            if (userSavedPreferences!!.businessMapName != null) {
                requireView().findViewById<TextView>(R.id.processNameText).text = userSavedPreferences!!.businessMapName
            } else {
                requireView().findViewById<TextView>(R.id.processNameText).visibility = View.GONE
            }
            if (commandCenterDetails.getTodaySummary()!!.inflow != null)
                requireView().findViewById<TextView>(R.id.ccSubTitleValue1).text = commandCenterDetails.getTodaySummary()!!.inflow
            if (commandCenterDetails.getTodaySummary()!!.carryForward != null)
                requireView().findViewById<TextView>(R.id.ccSubTitleValue2).text = commandCenterDetails.getTodaySummary()!!.carryForward
            if (commandCenterDetails.getTodaySummary()!!.outflow != null)
                requireView().findViewById<TextView>(R.id.ccSubTitleValue3).text = commandCenterDetails.getTodaySummary()!!.outflow
            if (commandCenterDetails.getTodaySummary()!!.pendingAfte != null)
                requireView().findViewById<TextView>(R.id.ccSubTitleValue4).text = commandCenterDetails.getTodaySummary()!!.pendingAfte
            if (commandCenterDetails.getTodaySummary()!!.pendingAgent != null)
                requireView().findViewById<TextView>(R.id.ccSubTitleValue5).text = commandCenterDetails.getTodaySummary()!!.pendingAgent
            if (commandCenterDetails.getTodaySummary()!!.totalPending != null)
                requireView().findViewById<TextView>(R.id.ccSubTitleTotalValue).text = commandCenterDetails.getTodaySummary()!!.totalPending
            // Unlike the block above, these values are assigned without null checks.
            requireView().findViewById<TextView>(R.id.ccSubTitleValueAgeing1).text = commandCenterDetails.getAgingSummary()!!.lessOneDay
            requireView().findViewById<TextView>(R.id.ccSubTitleValueAgeing2).text = commandCenterDetails.getAgingSummary()!!.oneToTwoDays
            requireView().findViewById<TextView>(R.id.ccSubTitleValueAgeing3).text = commandCenterDetails.getAgingSummary()!!.threeToFourDays
            requireView().findViewById<TextView>(R.id.ccSubTitleValueAgeing4).text = commandCenterDetails.getAgingSummary()!!.fiveToSixDays
            requireView().findViewById<TextView>(R.id.ccSubTitleValueAgeing5).text = commandCenterDetails.getAgingSummary()!!.aboveSixDays
            requireView().findViewById<TextView>(R.id.ccSubTitleTotalValueAgeing).text = commandCenterDetails.getAgingSummary()!!.total
            requireView().findViewById<TextView>(R.id.ccSubTitleValueSuccessRate1).text = commandCenterDetails.getSuccessRate()!!.hundredPercent
            requireView().findViewById<TextView>(R.id.ccSubTitleValueSuccessRate2).text = commandCenterDetails.getSuccessRate()!!.fiftyPercent
            requireView().findViewById<TextView>(R.id.ccSubTitleValueSuccessRate3).text = commandCenterDetails.getSuccessRate()!!.unsuccessful
            requireView().findViewById<TextView>(R.id.ccSubTitleValueSuccessRate4).text = commandCenterDetails.getSuccessRate()!!.outOfScope
            requireView().findViewById<TextView>(R.id.ccSubTitleValueSuccessRate5).text = commandCenterDetails.getSuccessRate()!!.manualQueue
            requireView().findViewById<TextView>(R.id.ccSubTitleTotalValueSuccessRate).text = commandCenterDetails.getSuccessRate()!!.successRate
            requireView().findViewById<TextView>(R.id.ccMTDCapacityUtilization).text = commandCenterDetails.getProductionDetails()!!.mtd
            requireView().findViewById<TextView>(R.id.ccYTDCapacityUtilization).text = commandCenterDetails.getProductionDetails()!!.ytd
            requireView().findViewById<TextView>(R.id.ccPreAFTECapacity).text = commandCenterDetails.getAfteDetails()!!.perAfteCapacity
            requireView().findViewById<TextView>(R.id.ccTotalAFTEAllocated).text = commandCenterDetails!!.getAfteDetails()!!.totalAfteAllocated
        }
    }

    //receiver call on update
    private val mRefreshData = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // After the view is destroyed the broadcast is ignored, because the fetch relies on
            // requireView().
            if (view != null) getCommandCenterDetails()
        }
    }

    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // Only code 0 counts as success; other codes are ignored and the loader stays visible.
        if (responseCode == 0) {
            //data received successfully
            if (tag == "GetCCenterData" && view != null) {
                requireView().findViewById<AnimatedCircleLoadingView>(R.id.circle_loading_view).visibility = View.GONE
                // org.json throws a JSONException here on a non-JSON body, and get below throws if
                // "Authentication" is absent; neither is caught.
                val jObject = JSONObject(response)
                if (jObject.get("Authentication") != ("Authentication Failed")) {
                    // Covers both a missing key and a JSON null, whose toString is "null".
                    if(jObject.has("data") && jObject.get("data").toString() != "null") {
                        commandCenterDetails = Gson().fromJson(jObject.getJSONObject("data").toString(), CommandCenterDetails::class.java)
                        bindSummaryDetails(commandCenterDetails)
                        // Only server data is stored, so the next launch binds it through
                        // bindSavedSummary.
                        userSavedPreferences!!.saveCommandCenterSummary(commandCenterDetails!!)
                    } else {
                        // Fallback JSON from CommonHelper.getCCenterData() is bound but not saved
                        // to preferences.
                        commandCenterDetails = Gson().fromJson(CommonHelper.getCCenterData(), CommandCenterDetails::class.java)
                        bindSummaryDetails(commandCenterDetails)
                    }
                }
            }
        }
    }

    /**
     * Runs for every destroy, so the receiver from getUserSavedPreferenceData is released with the
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; if it throws, the cancel on the next line is skipped.
            activity!!.unregisterReceiver(mRefreshData)
            networkHelper!!.cancel("GetCCenterData")
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    companion object {

        /**
         * Packs the two strings into the fragment's arguments bundle under ARG_PARAM1 and
         * ARG_PARAM2.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                WCCSummaryFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }
}

/*
 * Shows capacity utilization as inflow and outflow values plus a list of cylinders, using data
 * cached in saved preferences and refreshed by a POST request. onActivityCreated creates the
 * helpers, sends the first request, wires the period toggle and binds any cached data.
 * onNetworkResponse saves the parsed reply back to preferences, then rebinds from them, so the
 * screen is always drawn from stored values. currentItem is the shared period code sent with every
 * request. getUserSavedPreferenceData must run before any request, because it creates the
 * preference and network helpers that later calls dereference with !!.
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
import android.widget.TextView

import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renriza.niji.R
import com.renriza.niji.WearAdapter.WCCUtilizationRecyclerAdapter
import com.renriza.niji.WearCircleLoader.AnimatedCircleLoadingView
import com.renriza.niji.WearHelper.CommonHelper
import com.renriza.niji.WearHelper.Constants
import com.renriza.niji.WearModel.CommandCenter.AfteCylinder
import com.renriza.niji.WearModel.CommandCenter.UtilizationDetails
import com.renriza.niji.WearSharedPreferenceHelper.UserSavedPreferences
import com.renriza.niji.WearWebServiceHelper.ConnectionDetector
import com.renriza.niji.WearWebServiceHelper.NetworkHelper
import com.renriza.niji.WearWebServiceHelper.OnNetworkResponse
import com.renriza.niji.WearWebServiceHelper.WebServicesUrl

import org.json.JSONException
import org.json.JSONObject

/**
 * Keys under which newInstance stores its two strings in the arguments Bundle.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [WCCUtilizationFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class WCCUtilizationFragment : Fragment(),OnNetworkResponse {

    private var cd: ConnectionDetector? = null
    private var rootViewDashboard: View? = null
    /**
     * Supplies the token, user authentication, business map id and cached utilization data, and is
     * written back by onNetworkResponse.
     */
    private var userSavedPreferences: UserSavedPreferences? = null
    private var utilizationDetails: UtilizationDetails? = null
    /**
     * Replaced with a freshly parsed list each time cylinder JSON is bound, and handed to a new
     * adapter.
     */
    var myCylinderArrayList: java.util.ArrayList<AfteCylinder>? = null
    /**
     * Period code sent as SEARCHTYPE: the labels map 1 to Today, 2 to Week and 3 to Month, and the
     * start value 2 matches the initial "Week " label.
     */
    var currentItem: Int? = 2
    var networkHelper: NetworkHelper? = null
    var mAdapter: WCCUtilizationRecyclerAdapter? = null

    /**
     * Registered for "referesh_commandcenter" in getUserSavedPreferenceData and unregistered in
     * onDestroy; each broadcast re-requests data for the current period.
     */
    private val mRefreshData = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            getUtilizationDetails()
        }
    }

    /**
     * Keeps the inflated view in rootViewDashboard, because every later view lookup goes through
     * it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootViewDashboard = inflater.inflate(R.layout.fragment_wcc_utilization, container, false)
        return rootViewDashboard            // Inflate the layout for this fragment

    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Must come first, since the request on the next line uses the helpers it creates.
        getUserSavedPreferenceData()
        getUtilizationDetails()
        bindButtonFunctionality()
        // Shows cached values right away while the request is still pending.
        bindUtilizationDetails()


        CommonHelper.scrollRotaryListeners(activity!!, rootViewDashboard!!.findViewById<ScrollView>(R.id.scrollView))
        // The loader stays up until the tagged response arrives and hides it.
        rootViewDashboard!!.findViewById<AnimatedCircleLoadingView>(R.id.circle_loading_view).startDeterminate()

    }


    //Binding button and it's functionality
    private fun bindButtonFunctionality() {

        rootViewDashboard!!.findViewById<TextView>(R.id.wTxtSearchType).text = ("Week ")
        rootViewDashboard!!.findViewById<TextView>(R.id.wTxtSearchType).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Each click advances the period and wraps past 3 back to 1. From the start value
                // 2, clicks give 3 (Month), then 4, which resets to 1 (Today), then 2 (Week).
                if(currentItem!=null) {
                    currentItem = currentItem!! + 1
                }
                if(currentItem!!<=3) {
                    if(currentItem!! ==1){ rootViewDashboard!!.findViewById<TextView>(R.id.wTxtSearchType).text = ("Today") }
                    if(currentItem!! ==2){ rootViewDashboard!!.findViewById<TextView>(R.id.wTxtSearchType).text = ("Week ") }
                    if(currentItem!! ==3){ rootViewDashboard!!.findViewById<TextView>(R.id.wTxtSearchType).text = ("Month") }

                }else{
                    currentItem=1
                    rootViewDashboard!!.findViewById<TextView>(R.id.wTxtSearchType).text = ("Today")

                }
                 // Every click requests fresh data for the newly chosen period.
                 getUtilizationDetails()

            }
        })
    }
    //Calling web service for Capacity Utilization
    private fun getUtilizationDetails() {
        rootViewDashboard!!.findViewById<AnimatedCircleLoadingView>(R.id.circle_loading_view).visibility = View.VISIBLE
        val tokens = HashMap<String, String>()
        // The auth header is added only when a token is saved. Its value is token_type, a space,
        // then access_token, so "Bearer" and "abc" give "Bearer abc".
        if (userSavedPreferences?.getAccessToken() != null){
            tokens.put(Constants.OAUTH, userSavedPreferences?.getAccessToken()!!.token_type + " " + userSavedPreferences?.getAccessToken()!!.access_token)
        }

        val authParse = JSONObject()
        try {
            // Requires saved user data with a non-null authentication value. Only JSONException is
            // caught, so a null here throws before any request is sent.
            authParse.put(Constants.AUTHENTICATION, userSavedPreferences?.getUserData()!!.authentication!!)
            authParse.put(Constants.GETBUSINESSMAPID, userSavedPreferences?.getBusinessMapId())
            // Sent as the string "1", "2" or "3".
            authParse.put(Constants.SEARCHTYPE, currentItem.toString())
            authParse.put(Constants.AFTENAME, "string")
        } catch (e: JSONException) {
            e.printStackTrace()
        }


        // The tag ties this call to the matching branch in onNetworkResponse and to the cancel in
        // onDestroy.
        networkHelper!!.call(Constants.POST, WebServicesUrl.GET_COMMANCENTER_CAPACITY_UTILIZATION, tokens, authParse, Priority.HIGH, "GetCapacityUtilizationData", this)

    }

    //getting saved User Preferences and initializing
    private fun getUserSavedPreferenceData() {

        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
        networkHelper = NetworkHelper(activity!!)
        // Registered on the activity, so it must be unregistered there, which onDestroy does.
        activity!!.registerReceiver(mRefreshData, IntentFilter("referesh_commandcenter"))

    }
    //binding and displaying Capacity Utilization details
    private fun bindUtilizationDetails() {
        // Binds only when a command center summary is cached; otherwise nothing is shown until a
        // response is saved.
        if (userSavedPreferences!!.getCommandCenterSummary() != null) {
            utilizationDetails = userSavedPreferences!!.utilizationDetails
            bindInflowOutflowData()
           // The cylinder string can be null, or the literal text "null" written by
           // onNetworkResponse when afteCylinder is absent. Either case falls back to cylinder
           // data loaded by business map name.
           if((userSavedPreferences!!.cylinderArray!="null")&&(userSavedPreferences!!.cylinderArray!=null)){
               bindUtilizationRecyclerView(userSavedPreferences!!.cylinderArray)
           }else{
               val cylinderString = CommonHelper.loadCCCylinderData(userSavedPreferences!!.businessMapName)
               // The fallback result is asserted non-null here.
               bindUtilizationRecyclerView(cylinderString!!)

           }


        }
    }
    //binding UtilizationDetails
    private fun bindInflowOutflowData() {
        // Each value is written only when present, so a missing one leaves the previous text on
        // screen.
        if (utilizationDetails != null) {
            if (utilizationDetails!!.inflow != null) { rootViewDashboard!!.findViewById<TextView>(R.id.inflowValue).text = utilizationDetails!!.inflow  }
        }
        if (utilizationDetails != null) {
            if (utilizationDetails!!.outflow != null) { rootViewDashboard!!.findViewById<TextView>(R.id.outflowValue).text = utilizationDetails!!.outflow }

        }
    }
    //binding Utilization RecyclerView
    private fun bindUtilizationRecyclerView(afteCylinder: String?) {

        // A null or empty string leaves the current list and adapter unchanged.
        if (!afteCylinder.isNullOrEmpty()) {
            val gson = Gson()
            myCylinderArrayList?.clear()
            // The TypeToken keeps the element type so Gson builds AfteCylinder objects rather than
            // maps.
            myCylinderArrayList = gson.fromJson<Any>(
                    afteCylinder,
                    object : TypeToken<ArrayList<AfteCylinder>>() {

                    }.type
            ) as java.util.ArrayList<AfteCylinder>
            mAdapter = WCCUtilizationRecyclerAdapter(activity!!, myCylinderArrayList!!)
            setUpRecyclerView()
        }

    }
    //setup Utilization RecyclerView
    private fun setUpRecyclerView() {
        rootViewDashboard!!.findViewById<RecyclerView>(R.id.wUtilizationRecyclerView).visibility = View.VISIBLE
        // Each bind reassigns the layout manager and the new adapter on the same RecyclerView.
        rootViewDashboard!!.findViewById<RecyclerView>(R.id.wUtilizationRecyclerView)!!.layoutManager = LinearLayoutManager(activity)
        rootViewDashboard!!.findViewById<RecyclerView>(R.id.wUtilizationRecyclerView)!!.adapter = mAdapter
        rootViewDashboard!!.findViewById<RecyclerView>(R.id.wUtilizationRecyclerView)!!.setHasFixedSize(true)
        rootViewDashboard!!.findViewById<RecyclerView>(R.id.wUtilizationRecyclerView)!!.isFocusable = false
        mAdapter!!.notifyDataSetChanged()
    }
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // Only code 0 is handled; any other code changes nothing, so the loader stays visible.
        if (responseCode === 0) {

            if (tag.equals("GetCapacityUtilizationData")) {
                rootViewDashboard!!.findViewById<AnimatedCircleLoadingView>(R.id.circle_loading_view).visibility = View.GONE

                val obj = JSONObject(response)
                // Replies marked "Authentication Failed" are dropped. JSONObject.get throws
                // JSONException if the key is missing.
                if (obj.get("Authentication") != "Authentication Failed") {
                    // A JSON null comes back as JSONObject.NULL, whose toString is "null", so the
                    // string check is what filters it out.
                    if (obj.get("data") != null && !obj.get("data").toString().equals("null")) {
                        utilizationDetails = Gson()
                                .fromJson(obj.getJSONObject("data").toString(), UtilizationDetails::class.java)
                        userSavedPreferences!!.saveUtilizationDetails(utilizationDetails)


                        // Stores the raw afteCylinder JSON text, or "null" when absent, which
                        // bindUtilizationDetails treats as missing.
                        userSavedPreferences!!.cylinderArray= JSONObject(obj.get("data").toString()).optString("afteCylinder", "null")

                        // This action differs from the one mRefreshData listens for, so this
                        // broadcast does not re-trigger this fragment's own request.
                        val intent = Intent("refresh_command_cen")
                        activity!!.sendBroadcast(intent)
                        // Rebinds from the values just saved to preferences.
                        bindUtilizationDetails()

                    }
                }

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {

        // Unregistering a receiver that is not registered throws IllegalArgumentException, which
        // is caught here. In that case the cancel on the next line does not run.
        activity!!.unregisterReceiver(mRefreshData)
            networkHelper!!.cancel("GetCapacityUtilizationData")
        }catch (ex: IllegalArgumentException){
            ex.printStackTrace()
        }catch (ex: Exception){
            ex.printStackTrace()
        }

    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment WCCUtilizationFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                WCCUtilizationFragment().apply {
                    // Stores both strings in the arguments Bundle under the two file-level keys.
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }
}

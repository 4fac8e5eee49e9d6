/*
 * Shows a set of workforce figures fetched from a web service. On creation the activity builds its
 * helpers, registers a refresh broadcast receiver, wires rotary scrolling and a back button,
 * starts the loader and POSTs a request. The reply comes back through onNetworkResponse, where
 * Gson parses it into wearVRMDetails. Three setters then copy its fields into text views. A
 * "referesh_groundstation" broadcast repeats the request while the activity is alive, and
 * onDestroy removes the receiver.
 */
package com.renriza.niji.WearActivities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.renriza.niji.R
import com.renriza.niji.WearCircleLoader.AnimatedCircleLoadingView
import com.renriza.niji.WearHelper.CommonHelper
import com.renriza.niji.WearHelper.Constants
import com.renriza.niji.WearModel.GroundStation.VRMDetails
import com.renriza.niji.WearSharedPreferenceHelper.UserSavedPreferences
import com.renriza.niji.WearWebServiceHelper.ConnectionDetector
import com.renriza.niji.WearWebServiceHelper.NetworkHelper
import com.renriza.niji.WearWebServiceHelper.OnNetworkResponse
import com.renriza.niji.WearWebServiceHelper.WebServicesUrl
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements OnNetworkResponse so that NetworkHelper can hand results back here, told apart by the
 * tag passed with each call.
 */
class WDBInboxListActivity : FragmentActivity(), OnNetworkResponse {
    private lateinit var serverName: String
    private lateinit var userSavedPreferences: UserSavedPreferences
    private lateinit var cd: ConnectionDetector
    /**
     * Stays null until the first accepted response is parsed, and each later accepted response
     * replaces it.
     */
    private var wearVRMDetails: VRMDetails? = null
    var networkHelper: NetworkHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wear_gsvrm)
        initComponents()
    }

    /**
     * Must run before getGroundStationDetails, which reads userSavedPreferences and networkHelper;
     * reading the lateinit field earlier would throw.
     */
    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(this@WDBInboxListActivity)
        userSavedPreferences = UserSavedPreferences(this@WDBInboxListActivity)
        networkHelper = NetworkHelper(this@WDBInboxListActivity)
        registerReceiver(mRefreshData, IntentFilter("referesh_groundstation"))
    }

    /**
     * Any broadcast with the refresh action re-sends the whole request, showing the loader again
     * and rebinding every view once the reply arrives.
     */
    private val mRefreshData = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            getGroundStationDetails()
        }
    }

    private fun initComponents() {
        // Called first so that the helpers and the receiver exist before the initial request on
        // the last step.
        getUserSavedPreferenceData()
        /*scroll view*/CommonHelper.scrollRotaryListeners(this@WDBInboxListActivity, findViewById<View>(R.id.scrollView) as ScrollView)
        (findViewById<View>(R.id.backButton) as ImageView).setOnClickListener { finish() }
        (findViewById<View>(R.id.circle_loading_view) as AnimatedCircleLoadingView).startDeterminate()
        getGroundStationDetails()
    }

    /**
     * Runs only after a successful parse; each setter fills its own group of text views from one
     * part of the parsed details.
     */
    private fun bindVrmDataFromServer() {
        setViacomRpnData()
        setHumanWorkforceData()
        setRoboticWorkforceData()
    }

    /**
     * Fills the human, RPA and total counts, or writes "0" to all three when rpa is null.
     */
    private fun setViacomRpnData() {

        if (wearVRMDetails!!.rpa != null && wearVRMDetails != null) {
            (findViewById<View>(R.id.txtGroundStationVRMHuman) as TextView).text = wearVRMDetails!!.human
            (findViewById<View>(R.id.txtGroundStationVRMRPA) as TextView).text = wearVRMDetails!!.rpa
            (findViewById<View>(R.id.txtGroundStationVRMTotal) as TextView).text = wearVRMDetails!!.total!!
        } else {
            (findViewById<View>(R.id.txtGroundStationVRMHuman) as TextView).text = "0"
            (findViewById<View>(R.id.txtGroundStationVRMRPA) as TextView).text = "0"
            (findViewById<View>(R.id.txtGroundStationVRMTotal) as TextView).text = "0"
        }
    }

    /**
     * Fills the on-premise and remote counts from humanData, or writes "0" to both when humanData
     * is null.
     */
    private fun setHumanWorkforceData() {
        if (wearVRMDetails!!.humanData != null && wearVRMDetails != null) {
            (findViewById<View>(R.id.txtGroundStationVRMOnPremise) as TextView).text = wearVRMDetails!!.humanData!!.onPremise
            (findViewById<View>(R.id.txtGroundStationVRMRemote) as TextView).text = wearVRMDetails!!.humanData!!.remote
        } else {
            (findViewById<View>(R.id.txtGroundStationVRMOnPremise) as TextView).text = "0"
            (findViewById<View>(R.id.txtGroundStationVRMRemote) as TextView).text = "0"
        }
    }

    /**
     * Fills the four counts from rpaData, or writes "0" to each when rpaData is null.
     */
    private fun setRoboticWorkforceData() {
        if(wearVRMDetails!!.rpaData!=null && wearVRMDetails!=null) {
            (findViewById<View>(R.id.txtGroundStationVRMAA) as TextView).text = wearVRMDetails!!.rpaData!!.AA
            (findViewById<View>(R.id.txtGroundStationVRMUIPath) as TextView).text = wearVRMDetails!!.rpaData!!.UIpath
            (findViewById<View>(R.id.txtGroundStationVRMBluePrism) as TextView).text = wearVRMDetails!!.rpaData!!.bluePrism
            (findViewById<View>(R.id.txtGroundStationVRMAFTE) as TextView).text = wearVRMDetails!!.rpaData!!.AFTE
        }else{
            (findViewById<View>(R.id.txtGroundStationVRMAA) as TextView).text="0"
            (findViewById<View>(R.id.txtGroundStationVRMUIPath) as TextView).text="0"
            (findViewById<View>(R.id.txtGroundStationVRMBluePrism) as TextView).text="0"
            (findViewById<View>(R.id.txtGroundStationVRMAFTE) as TextView).text="0"
        }
    }

    /**
     * Builds the authorised POST request; NetworkHelper answers later through onNetworkResponse
     * under the tag "GetVRMData".
     */
    private fun getGroundStationDetails() {
        (findViewById<View>(R.id.circle_loading_view) as AnimatedCircleLoadingView).visibility = View.VISIBLE
        val headerMap = HashMap<String, String>()
        // The header is added only when a token is stored; for example, a type "Bearer" and token
        // "abc" give "Bearer abc".
        if (userSavedPreferences.accessToken != null) {
            headerMap[Constants.OAUTH] = userSavedPreferences.accessToken.token_type + " " + userSavedPreferences.accessToken.access_token
        }
        var body = JSONObject()
        // The body carries the stored authentication value, the business map id and the user id; a
        // JSONException is only printed, and the call is still made.
        try {
            body.put(Constants.AUTHENTICATION, userSavedPreferences.userData.authentication!!)
            body.put(Constants.GETBUSINESSMAPID, userSavedPreferences.businessMapId)
            body.put(Constants.USERID, userSavedPreferences.userData.userID!!)
        } catch (e1: JSONException) {
            e1.printStackTrace()
        }
        networkHelper!!.call(Constants.POST, WebServicesUrl.GET_GROUNDSTATION_VRM_DETAILS, headerMap, body, Priority.HIGH, "GetVRMData", this)
    }

    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // The loader is hidden only for code 0 on this tag; other codes leave it visible and the
        // views unchanged.
        if (responseCode == 0 && tag == "GetVRMData") {
            (findViewById<View>(R.id.circle_loading_view) as AnimatedCircleLoadingView).visibility = View.GONE
            try {
                val jsonObject = JSONObject(response)
                // The reply is accepted unless Authentication equals "Authentication Failed" or data
                // is absent; the "null" string check rejects a JSON null, whose text form is "null".
                if (jsonObject.get("Authentication") != "Authentication Failed" && jsonObject.get("data") != null && jsonObject.get("data")!!.toString() != "null")
                {
                    wearVRMDetails = Gson().fromJson(jsonObject.getJSONObject("data").toString(), VRMDetails::class.java)
                    bindVrmDataFromServer()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // IllegalArgumentException is caught because unregisterReceiver throws it for a
            // receiver that is not registered.
            unregisterReceiver(mRefreshData)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }
}

/*
 * Shows ground-station figures on a wearable screen, fetched from a server. On creation the
 * activity builds its helpers, registers a refresh receiver, starts the loader and posts a
 * request. The reply comes back through onNetworkResponse, where the "data" object is parsed into
 * VRMDetails and spread over three groups of text views. A broadcast with the registered action
 * repeats the same request-and-bind cycle. The receiver registered during setup is unregistered in
 * onDestroy.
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
 * The activity is itself the OnNetworkResponse callback passed to NetworkHelper.call, so replies
 * arrive here and are routed by their tag.
 */
class WGSVirtualResourceActivity : FragmentActivity(), OnNetworkResponse {

    var networkHelper : NetworkHelper? = null
    private var serverName: String = ""
    private var cd: ConnectionDetector?=null
    private var userSavedPreferences: UserSavedPreferences? = null
    /**
     * Null until the first successful reply, and replaced on each refresh.
     */
    private var wearVRMDetails: VRMDetails? = null


    /**
     * Each matching broadcast triggers a new request, which shows the loader again and rebinds the
     * views when the reply arrives.
     */
    private val mRefreshData = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            getGroundStationDetails()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wear_gsvrm)
        initComponents()
    }

    /**
     * Must run before getGroundStationDetails, because that method dereferences
     * userSavedPreferences and networkHelper with !!.
     */
    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(this@WGSVirtualResourceActivity)
        userSavedPreferences = UserSavedPreferences(this@WGSVirtualResourceActivity)
        networkHelper = NetworkHelper(this)
        registerReceiver(mRefreshData, IntentFilter("referesh_groundstation"))
    }

    private fun initComponents() {
        getUserSavedPreferenceData()

        val mScrollView : ScrollView = findViewById(R.id.scrollView)
        CommonHelper.scrollRotaryListeners(this@WGSVirtualResourceActivity,mScrollView)

        findViewById<ImageView>(R.id.backButton).setOnClickListener {
            finish()
        }

        // The loader animation starts here. getGroundStationDetails makes it visible and
        // onNetworkResponse hides it.
        findViewById<AnimatedCircleLoadingView>(R.id.circle_loading_view).startDeterminate()
        getGroundStationDetails()
    }

    /**
     * Called only after wearVRMDetails has been assigned from a parsed reply.
     */
    private fun bindVrmDataFromServer(){
        setViacomRpnData()
        setHumanWorkforceData()
        setRoboticWorkforceData()
    }

    /**
     * When rpa is present, the human, RPA and total values are shown as received. Otherwise all
     * three fields show "0".
     */
    private fun setViacomRpnData(){
        if (wearVRMDetails!!.rpa != null && wearVRMDetails != null) {
            findViewById<TextView>(R.id.txtGroundStationVRMHuman).text = wearVRMDetails!!.human
            findViewById<TextView>(R.id.txtGroundStationVRMRPA).text = wearVRMDetails!!.rpa
            findViewById<TextView>(R.id.txtGroundStationVRMTotal).text = wearVRMDetails!!.total!!
        }else{
            findViewById<TextView>(R.id.txtGroundStationVRMHuman).text = "0"
            findViewById<TextView>(R.id.txtGroundStationVRMRPA).text = "0"
            findViewById<TextView>(R.id.txtGroundStationVRMTotal).text = "0"
        }
    }

    /**
     * Both counts come from the nested humanData object, or both show "0" when it is absent.
     */
    private fun setHumanWorkforceData(){
        if (wearVRMDetails!!.humanData != null && wearVRMDetails != null) {
            findViewById<TextView>(R.id.txtGroundStationVRMOnPremise).text = wearVRMDetails!!.humanData!!.onPremise
            findViewById<TextView>(R.id.txtGroundStationVRMRemote).text = wearVRMDetails!!.humanData!!.remote
        }else{
            findViewById<TextView>(R.id.txtGroundStationVRMOnPremise).text = "0"
            findViewById<TextView>(R.id.txtGroundStationVRMRemote).text = "0"
        }
    }

    /**
     * The four values come from rpaData, or each shows "0" when rpaData is absent.
     */
    private fun setRoboticWorkforceData(){
        if (wearVRMDetails!!.rpaData != null && wearVRMDetails != null) {
            findViewById<TextView>(R.id.txtGroundStationVRMAA).text = wearVRMDetails!!.rpaData!!.AA
            findViewById<TextView>(R.id.txtGroundStationVRMUIPath).text = wearVRMDetails!!.rpaData!!.UIpath
            findViewById<TextView>(R.id.txtGroundStationVRMBluePrism).text = wearVRMDetails!!.rpaData!!.bluePrism
            findViewById<TextView>(R.id.txtGroundStationVRMAFTE).text = wearVRMDetails!!.rpaData!!.AFTE
        }else{
            findViewById<TextView>(R.id.txtGroundStationVRMAA).text = "0"
            findViewById<TextView>(R.id.txtGroundStationVRMUIPath).text = "0"
            findViewById<TextView>(R.id.txtGroundStationVRMBluePrism).text = "0"
            findViewById<TextView>(R.id.txtGroundStationVRMAFTE).text = "0"
        }
    }

    private fun getGroundStationDetails() {
        findViewById<AnimatedCircleLoadingView>(R.id.circle_loading_view).visibility = View.VISIBLE
        val mapParams = HashMap<String, String>()
        val mapHeaders = HashMap<String, String>()

        // The header value is the token type, a space, then the token, for example "Bearer
        // abc123". With no saved token, the request is sent without this header.
        if (userSavedPreferences!!.accessToken != null) {
            mapHeaders[Constants.OAUTH] =
                userSavedPreferences!!.accessToken.token_type + " " + userSavedPreferences!!.accessToken.access_token
        }

        val jsonObject = JSONObject()
        // A JSONException is only logged, so the request is still sent with whatever fields were
        // put before the failure.
        try {
            jsonObject.put(Constants.AUTHENTICATION, userSavedPreferences!!.userData.authentication!!)
            jsonObject.put(Constants.GETBUSINESSMAPID, userSavedPreferences!!.businessMapId)
            jsonObject.put(Constants.USERID, userSavedPreferences!!.userData.userID!!)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The "GetVRMData" tag is what onNetworkResponse matches to recognise this reply.
        networkHelper!!.call(
            Constants.POST,
            WebServicesUrl.GET_GROUNDSTATION_VRM_DETAILS,
            mapHeaders,
            jsonObject,
            Priority.HIGH,
            "GetVRMData",
            this
        )
    }


    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // Only responseCode 0 is handled. Any other code leaves the loader visible and the views
        // unchanged.
        if (responseCode == 0) {
            if (tag == "GetVRMData") {
                findViewById<AnimatedCircleLoadingView>(R.id.circle_loading_view).visibility = View.GONE
                val jsonObject = JSONObject(response)
                // When Authentication reads "Authentication Failed", the loader is already hidden
                // but nothing is bound.
                if (jsonObject.opt("Authentication") != "Authentication Failed") {
                    // This check rejects both a missing Java null and a JSON null, whose string
                    // form is "null", so only a real object reaches Gson.
                    if (jsonObject.opt("data") != null && jsonObject.opt("data").toString() != "null") {

                        wearVRMDetails = Gson().fromJson(
                            jsonObject.getJSONObject("data").toString(),
                            VRMDetails::class.java
                        )

                        bindVrmDataFromServer()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. The exception is logged here so that teardown does not crash.
        try {
            unregisterReceiver(mRefreshData)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}

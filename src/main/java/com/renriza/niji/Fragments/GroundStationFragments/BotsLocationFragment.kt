/*
 * Fetches a business map's bot locations from the ground-station web service and shows them, one
 * row per distinct location, in a RecyclerView inside a StatefulLayout. The lifecycle drives it:
 * onActivityCreated builds the preference and connectivity helpers, registers a broadcast
 * receiver, and starts a POST request only when a business map id and server details are saved.
 * The fragment itself is the network callback. onNetworkResponse parses the "data" array with Gson
 * into gsBotLocationArrayList, removes duplicate locations and hands the result to the adapter.
 * Every error, empty and offline state shares one retry listener that repeats the request.
 */
package com.renriza.niji.Fragments.GroundStationFragments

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
import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.renriza.niji.Adapters.BotsLocationRecyclerAdapter
import com.renriza.niji.Model.GroundStationModels.GroundStation.BotLocationList
import com.renriza.niji.R
import com.renriza.niji.SharedPreference.UserSavedPreferences
import com.renriza.niji.StatefulLayout.CustomStateOptions
import com.renriza.niji.StatefulLayout.StatefulLayout
import com.renriza.niji.WebUrlHelper.ConnectionDetector
import com.renriza.niji.WebUrlHelper.Constants
import com.renriza.niji.WebUrlHelper.NetworkHelper
import com.renriza.niji.WebUrlHelper.WebServicesUrlHelper
import com.dorvaza.mysports.network.OnNetworkResponse
import org.json.JSONException
import org.json.JSONObject

class BotsLocationFragment : Fragment(), OnNetworkResponse {

    /**
     * Holds the full parsed response, repeated locations included; only the deduplicated copy
     * reaches the adapter.
     */
    var gsBotLocationArrayList: ArrayList<BotLocationList>? = null
    private var param1: String? = null
    private var param2: String? = null
    private var cd: ConnectionDetector? = null
    private var clickListenerError: View.OnClickListener? = null
    var networkHelper: NetworkHelper? = null
    private var rootView: View? = null
    /**
     * Set on each request, either from the saved server details or from a fixed fallback when none
     * are saved.
     */
    private var serverName: String? = null
    private var listView: RecyclerView? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    private var adapter: BotsLocationRecyclerAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_bots_location, container, false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The order matters. cd and userSavedPreferences must exist before checkInternetConnection
        // dereferences them, and InitComponents must create networkHelper and listView before a
        // request can start or its response be shown.
        getUserSavedPreferenceData()
        InitComponents(rootView!!)
        checkInternetConnection()
    }

    private fun checkInternetConnection() {
        // Built first so that every state view's button can retry. When online it repeats the
        // request; when offline it shows the failure view rather than the no-internet view.
        clickListenerError = View.OnClickListener {
            if (cd!!.isConnectedToInternet) {
                getGroundStationBotLocationWiseStatusList()
            } else {
                showFailedMessage()
            }
        }

        // Without a non-empty business map id and saved server details, no request is made and no
        // state view is chosen here.
        if (userSavedPreferences!!.businessMapId!=null && userSavedPreferences!!.businessMapId?.isNotEmpty()!! &&
            userSavedPreferences!!.serverDetails !=null){
            if (cd!!.isConnectedToInternet) {
                getGroundStationBotLocationWiseStatusList()
            } else {
                showNoInternetConnection()
            }
        }
    }

    /**
     * It does not refetch. When the saved current fragment is "Dashboard" and the device is
     * offline, it only switches to the no-internet view.
     */
    private val mRefreshBotLocationListData: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (userSavedPreferences!!.currentFragment.equals("Dashboard")) {
                if (!cd!!.isConnectedToInternet) {
                    showNoInternetConnection()
                }
            }
        }
    }


    private fun InitComponents(rootView: View) {
        // Registered on the activity, so it stays active until onDestroy unregisters it.
        activity!!.registerReceiver(
            mRefreshBotLocationListData,
            IntentFilter("refresh_locationwise_fragment")
        )
        listView = rootView.findViewById<View>(R.id.botLocationRecyclerview) as RecyclerView
        networkHelper = NetworkHelper(activity!!)
    }

    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
    }

    private fun setupBotsLocationListView() {
        val uniqueLocations = ArrayList<BotLocationList>()
        // Keeps the first entry for each location value and preserves order. For example, entries
        // with locations x, y, x in that order yield two rows: x, then y. The check compares each
        // entry against all kept ones, so its cost is quadratic in the list size.
        for (location in gsBotLocationArrayList!!) {
            var alreadyPresent = false
            for (kept in uniqueLocations) {
                //check if this location is already present in the list
                if (kept.location == location.location ||
                    kept == location) {
                    alreadyPresent = true
                    break
                }
            }
            //now if not present then add to the list
            if (!alreadyPresent) {
                uniqueLocations.add(location)
            }
        }

        adapter = BotsLocationRecyclerAdapter(
            activity!!,
            uniqueLocations
        )

        setUpRecyclerView()
    }

    private fun setUpRecyclerView() {
        // Each call installs a new layout manager and adapter, so a fresh response replaces the
        // whole list rather than updating individual rows.
        listView!!.layoutManager = LinearLayoutManager(activity)
        listView!!.adapter = adapter
        listView!!.setHasFixedSize(true)
        adapter!!.notifyDataSetChanged()
    }

    //get ground station bot location wise status list
    private fun getGroundStationBotLocationWiseStatusList() {
        // The loading view is shown before the request; the callback later replaces it with
        // content or a message view.
        requireView().findViewById<StatefulLayout>(R.id.stateful).showLoading()

        val header: MutableMap<String, String> = HashMap()
        if (userSavedPreferences!!.serverDetails == null) {
            serverName = "203.0.113.10"
        } else {
            serverName = userSavedPreferences!!.serverDetails.servername!!
        }
        // The header value is the token type and the access token joined by a single space; with
        // no saved token the request is sent without this header.
        if (userSavedPreferences!!.accessToken != null) {
            header[Constants.OAUTH] = userSavedPreferences!!.accessToken.token_type + " " +
                    userSavedPreferences!!.accessToken.access_token
        }

        val json_request = JsonObject()
        try {
            json_request.addProperty(Constants.AUTHENTICATION, userSavedPreferences!!.userData.authentication!!)
            json_request.addProperty(Constants.GETBUSINESSMAPID, userSavedPreferences!!.businessMapId)
            json_request.addProperty(Constants.USERID, userSavedPreferences!!.userData.userID!!)
            json_request.addProperty(Constants.GETSERVERNAME, serverName)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // onNetworkResponse matches on the tag "GetBotLocationData", and passing this routes the
        // reply back to this fragment.
        networkHelper!!.call(
            Constants.POST,
            WebServicesUrlHelper.GET_GROUNDSTATION_BOTLOCATION_LIST,
            header,
            json_request,
            Priority.HIGH,
            "GetBotLocationData",
            this
        )
    }

    /**
     * Response code 0 with the "GetBotLocationData" tag fills the list. Any other code for that tag
     * shows the failure view with a retry button.
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // The reply can arrive after the fragment is detached or its view destroyed; requireView
        // would then throw, so the response is dropped.
        if (!isAdded || view == null) return
        when (responseCode) {
            0 -> {
                if (tag == "GetBotLocationData") {
                    val responseObject = JSONObject(response)

                    // A JSON null value prints as "null", so the string check separates it from a
                    // real array.
                    if (responseObject["data"] != null && responseObject["data"].toString() != "null" ) {

                        // An empty array counts as no data and shows the refresh view instead of
                        // an empty list.
                        if (responseObject["data"].toString() != "[]"){
                            val gson = Gson()
                            // clear the previous list first, otherwise we might get duplicated values
                            if (gsBotLocationArrayList != null) {
                                gsBotLocationArrayList!!.clear()
                            }
                            //now parse the new bot location list
                            val myType =
                                object : TypeToken<ArrayList<BotLocationList>>() {}.type
                            // The TypeToken keeps the ArrayList element type at runtime, so Gson
                            // builds BotLocationList objects instead of generic maps.
                            gsBotLocationArrayList =
                                gson.fromJson<ArrayList<BotLocationList>>(responseObject.getJSONArray("data").toString(), myType) as ArrayList<BotLocationList>

                            setupBotsLocationListView()
                            requireView().findViewById<StatefulLayout>(R.id.stateful).showContent()
                        }else{
                            showNoDataFoundMessage()
                        }
                    } else {
                        showNoDataFoundMessage()
                    }
                }
            }
            else -> if (tag == "GetBotLocationData") showFailedMessage()
        }
    }


    /**
     * Uses the same retry listener as the other state views.
     */
    private fun showTimeOutException() {
        requireView().findViewById<StatefulLayout>(R.id.stateful).showCustom(
            CustomStateOptions()
                .image(R.drawable.ic_timeout, 200, 200)
                .title("OPERATION TIMED OUT!")
                .message("A communication error occurred: \"Operation timed out\"")
                .buttonText("Try Again")
                .buttonClickListener(clickListenerError)
        )
    }

    /**
     * Reached both when "data" is JSON null and when it is an empty array.
     */
    private fun showNoDataFoundMessage() {
        requireView().findViewById<StatefulLayout>(R.id.stateful).showCustom(
            CustomStateOptions()
                .image(R.drawable.ic_nodata, 200, 200)
                .message("There are no location list here, please refresh it")
                .buttonText("Refresh")
                .buttonClickListener(clickListenerError)
        )
    }

    /**
     * Reached for any non-zero response code carrying this request's tag, and when a retry is
     * tapped while offline.
     */
    private fun showFailedMessage() {
        requireView().findViewById<StatefulLayout>(R.id.stateful).showCustom(
            CustomStateOptions()
                .image(R.drawable.ic_failed, 200, 200)
                .title("Failed!")
                .message("Something went wrong, please try again")
                .buttonText("Try Again")
                .buttonClickListener(clickListenerError)
        )
    }

    /**
     * Shown at startup when the device is offline, and by the refresh broadcast.
     */
    private fun showNoInternetConnection() {
        requireView().findViewById<StatefulLayout>(R.id.stateful).showCustom(
            CustomStateOptions()
                .image(R.drawable.icon_nointernet, 200, 200)
                .title("NO INTERNET")
                .message("You are not connected to Internet, please try later")
                .buttonText("Try Again")
                .buttonClickListener(clickListenerError)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            activity!!.unregisterReceiver(mRefreshBotLocationListData)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Factory method to create a new instance of this fragment.
         *
         * @return A new instance of fragment BotsLocationFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            BotsLocationFragment().apply {
                // The new fragment gets an empty arguments Bundle; its inputs come from
                // UserSavedPreferences instead.
                arguments = Bundle()
            }
    }
}

/*
 * Shows the ground station bot processes as a list with one row per process name, inside a
 * StatefulLayout that switches between loading, content and error states. Once the activity
 * exists, the fragment reads saved preferences and creates the list view and network helper. If a
 * business map id and server details are saved and the device is online, it posts a request tagged
 * GetProcessListData. onNetworkResponse parses the reply's data array with Gson, drops repeated
 * process names and passes the result to the adapter. All four error states share one retry
 * listener.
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
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.renriza.niji.Adapters.BotsProcessRecyclerAdapter
import com.renriza.niji.Model.GroundStationModels.GroundStation.BotProcessList
import com.renriza.niji.R
import com.renriza.niji.SharedPreference.UserSavedPreferences
import com.renriza.niji.StatefulLayout.CustomStateOptions
import com.renriza.niji.StatefulLayout.StatefulLayout
import com.renriza.niji.WebUrlHelper.ConnectionDetector
import com.renriza.niji.WebUrlHelper.Constants
import com.renriza.niji.WebUrlHelper.NetworkHelper
import com.renriza.niji.WebUrlHelper.WebServicesUrlHelper
import com.dorvaza.mysports.network.OnNetworkResponse

import java.util.ArrayList
import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

class BotProcessListFragment : Fragment(), OnNetworkResponse {
    private var userSavedPreferences: UserSavedPreferences? = null
    private var rootView: View? = null
    private var cd: ConnectionDetector? = null
    var networkHelper: NetworkHelper? = null
    private var clickListenerError: View.OnClickListener? = null
    private var listView: RecyclerView? = null
    private var adapter: BotsProcessRecyclerAdapter? = null
    /**
     * Holds the full parsed server list, repeats included; the adapter gets a separate filtered
     * copy.
     */
    var gsBotProcessArrayList: ArrayList<BotProcessList>? = null
    /**
     * Set on each request, either from the saved server details or from a fixed fallback.
     */
    private var serverName: String? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_bots_process, container, false)
        return rootView
    }

    /**
     * Order matters: preferences and the connection detector are read first, then the list view
     * and network helper are created, because checkInternetConnection and the request use all of
     * them. rootView is non-null here because onCreateView has already returned it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getUserSavedPreferenceData()
        InitComponents(rootView!!)
        checkInternetConnection()
    }

    private fun checkInternetConnection() {
        // When offline, the retry action shows the failed state, not the no-internet state.
        clickListenerError = object : View.OnClickListener {
            override fun onClick(view: View) {
                if (cd!!.isConnectedToInternet) {
                    getGroundStationBotProcessWiseStatusList()
                } else {
                    showFailedMessage()
                }
            }
        }
        // The first load runs only with a non-empty business map id and saved server details;
        // otherwise this method requests nothing and shows no state.
        if (userSavedPreferences!!.businessMapId != null && userSavedPreferences!!.businessMapId!!.length != 0) {
            if (userSavedPreferences!!.serverDetails != null) {
                if (cd!!.isConnectedToInternet) {
                    getGroundStationBotProcessWiseStatusList()
                } else {
                    showNoInternetConnection()
                }
            }
        }
    }

    private fun InitComponents(rootView: View) {
        activity!!.registerReceiver(mRefreshBotProcessListData, IntentFilter("refresh"))
        listView = rootView.findViewById<View>(R.id.botProcessRecyclerView) as RecyclerView
        networkHelper = NetworkHelper(activity!!)
    }

    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
    }

    private fun setupBotsProcessListView() {
        // Keep only the first entry per process name
        val uniqueProcesses = ArrayList<BotProcessList>()
        // For example, entries named A, B, A, C yield A, B, C: the second A is dropped and the
        // order is kept. The equals check also drops any entry equal to one already kept.
        for (process in gsBotProcessArrayList!!) {
            var alreadyPresent = false
            for (kept in uniqueProcesses) {
                if (kept.process.equals(process.process) || kept.equals(process)) {
                    alreadyPresent = true
                    break
                }
            }
            if (!alreadyPresent) uniqueProcesses.add(process)
        }
        // The adapter receives the filtered copy, not gsBotProcessArrayList.
        adapter = BotsProcessRecyclerAdapter(activity!!, uniqueProcesses)
        setUpRecyclerView()
    }

    private fun setUpRecyclerView() {
        // A new layout manager and adapter are attached on every successful response, replacing
        // the previous ones.
        listView!!.layoutManager = LinearLayoutManager(activity)
        listView!!.adapter = adapter
        listView!!.setHasFixedSize(true)
        adapter!!.notifyDataSetChanged()
    }

    private fun getGroundStationBotProcessWiseStatusList() {
        (view!!.findViewById<View>(R.id.stateful) as StatefulLayout).showLoading()
        if (userSavedPreferences!!.serverDetails == null) {
            serverName = "203.0.113.10"
        } else {
            serverName = userSavedPreferences!!.serverDetails.servername
        }

        val headers = HashMap<String, String>()
        // The header is added only when an access token is saved. Its value joins token_type and
        // access_token with a space, so "Bearer" and "abc" give "Bearer abc".
        if (userSavedPreferences!!.accessToken != null) headers[Constants.OAUTH] = userSavedPreferences!!.accessToken.token_type + " " + userSavedPreferences!!.accessToken.access_token
        val `object` = JsonObject()
        try {
            // authentication and userID must be non-null, since !! throws otherwise.
            `object`.addProperty(Constants.AUTHENTICATION, userSavedPreferences!!.userData.authentication!!)
            `object`.addProperty(Constants.GETBUSINESSMAPID, userSavedPreferences!!.businessMapId)
            `object`.addProperty(Constants.USERID, userSavedPreferences!!.userData.userID!!)
            `object`.addProperty(Constants.GETSERVERNAME, serverName!!)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The reply arrives in onNetworkResponse with this tag, and that method checks the tag
        // before parsing.
        networkHelper!!.call(Constants.POST, WebServicesUrlHelper.GET_GROUNDSTATION_BOTPROCESS_LIST, headers, `object`, Priority.HIGH, "GetProcessListData", this)
    }

    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // A reply can arrive after the view is gone. It is then dropped, because every state
        // change below needs the view.
        if (view == null) return
        // Only response code 0 with this request's tag counts as success; any other code or tag
        // shows the timeout state.
        if (responseCode == 0 && tag == "GetProcessListData") {
            // Text that cannot be parsed becomes an empty object, whose missing data leads to the
            // no-data state.
            var jsonObject = try { JSONObject(response) } catch (e: JSONException) { JSONObject() }
            // An absent, null or empty-array "data" shows the no-data state. opt returns null
            // when the key is missing.
            if (jsonObject.opt("data") != null && jsonObject.get("data").toString() != "null" && jsonObject.get("data").toString() != "[]") {
                Log.e("ProcessList", jsonObject.get("data").toString())
                val gson = Gson()
                if (gsBotProcessArrayList != null) {
                    gsBotProcessArrayList!!.clear()
                }
                // The type token supplies the generic list type, so Gson builds BotProcessList
                // elements.
                gsBotProcessArrayList = gson.fromJson<Any>(jsonObject.getJSONArray("data").toString(), BotProcessListTypeToken().type) as ArrayList<BotProcessList>
                (view!!.findViewById<View>(R.id.stateful) as StatefulLayout).showContent()
                setupBotsProcessListView()
            } else {
                showNoDataFoundMessage()
            }
        } else {
            showTimeOutException()
        }
    }

    /**
     * Each show method acts only if the stateful layout is found, and its button runs the shared
     * retry listener.
     */
    private fun showTimeOutException() {
        if (view!!.findViewById<StatefulLayout?>(R.id.stateful) != null) view!!.findViewById<StatefulLayout>(R.id.stateful).showCustom(CustomStateOptions()
                .image(R.drawable.ic_timeout, 200, 200)
                .title("OPERATION TIMED OUT!")
                .message("A communication error occurred: \"Operation timed out\"")
                .buttonText("Try Again")
                .buttonClickListener(clickListenerError))
    }

    private fun showNoDataFoundMessage() {
        if (view!!.findViewById<StatefulLayout?>(R.id.stateful) != null) view!!.findViewById<StatefulLayout>(R.id.stateful).showCustom(CustomStateOptions()
                .image(R.drawable.ic_nodata, 200, 200)
                .message("There are no process list here, please refresh it")
                .buttonText("Refresh")
                .buttonClickListener(clickListenerError))
    }

    private fun showFailedMessage() {
        if (view!!.findViewById<StatefulLayout?>(R.id.stateful) != null) view!!.findViewById<StatefulLayout>(R.id.stateful).showCustom(CustomStateOptions()
                .image(R.drawable.ic_failed, 200, 200)
                .title("Failed!")
                .message("Something went wrong, please try again")
                .buttonText("Try Again")
                .buttonClickListener(clickListenerError))
    }

    private fun showNoInternetConnection() {
        if (view!!.findViewById<StatefulLayout?>(R.id.stateful) != null) view!!.findViewById<StatefulLayout>(R.id.stateful).showCustom(CustomStateOptions()
                .image(R.drawable.icon_nointernet, 200, 200)
                .title("NO INTERNET")
                .message("You are not connected to Internet, please try later")
                .buttonText("Try Again")
                .buttonClickListener(clickListenerError))
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered; here that exception is caught and printed.
            activity!!.unregisterReceiver(mRefreshBotProcessListData)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private val mRefreshBotProcessListData: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Acts only when the saved current fragment is Dashboard, and then only to show the
            // no-internet state when offline with the view present. It never reloads the list.
            if (userSavedPreferences!!.currentFragment == "Dashboard") {
                if (view != null && !cd!!.isConnectedToInternet) {
                    showNoInternetConnection()
                }
            }
        }
    }

    companion object {
        /**
         * Creates a new instance of this fragment; the parameters are only logged.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): BotProcessListFragment {
            val fragment = BotProcessListFragment()
            val args = Bundle()
            Log.e("", param1)
            Log.e("", param2)
            // The arguments Bundle stays empty.
            fragment.arguments = args
            return fragment
        }
    }
}

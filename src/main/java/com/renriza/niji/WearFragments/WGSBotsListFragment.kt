/*
 * Shows a ground station's bots as a list on a wearable screen, loaded from a web service. Once
 * the activity exists, saved preferences and helpers are set up, a broadcast receiver is
 * registered and a POST request is sent. The reply comes back through onNetworkResponse, which
 * parses the JSON "data" array with Gson, drops duplicate entries and binds the result to a
 * RecyclerView. The same broadcast triggers a fresh request, and tapping a row opens a details
 * activity for that entry. onDestroy cancels the pending request and unregisters the receiver.
 */
package com.renriza.niji.WearFragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renriza.niji.R
import com.renriza.niji.WearActivities.WBotDetailsActivity
import com.renriza.niji.WearAdapter.WGSBotsListRecyclerAdapter
import com.renriza.niji.WearHelper.CommonHelper
import com.renriza.niji.WearHelper.Constants
import com.renriza.niji.WearInterface.OnClickListener
import com.renriza.niji.WearModel.GroundStation.BotList
import com.renriza.niji.WearSharedPreferenceHelper.UserSavedPreferences
import com.renriza.niji.WearWebServiceHelper.ConnectionDetector
import com.renriza.niji.WearWebServiceHelper.NetworkHelper
import com.renriza.niji.WearWebServiceHelper.OnNetworkResponse
import com.renriza.niji.WearWebServiceHelper.WebServicesUrl

import java.io.Serializable

import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.fragment_wgs_botlist.*

import org.json.JSONObject

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [WGSBotsListFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class WGSBotsListFragment : Fragment(), OnClickListener, OnNetworkResponse {

    /**
     * Host name sent in the request body; set on every fetch, from the saved server details or a
     * fixed fallback string.
     */
    private var serverName: String? = null

    private lateinit var cd: ConnectionDetector

    /**
     * Rebuilt on each successful response from the deduplicated list.
     */
    internal var mAdapter: WGSBotsListRecyclerAdapter? = null
    var networkHelper: NetworkHelper? = null

    private var userSavedPreferences: UserSavedPreferences? = null


    private lateinit var rootViewDashboard: View
    /**
     * Any broadcast with the "referesh_localdata" action reloads the list from the server;
     * registered in getUserSavedPreferenceData and removed in onDestroy.
     */
    private val mRefreshData = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            getBotListFromServer()
        }
    }

    /**
     * After setupBotsLocationListView this holds the same deduplicated list the adapter shows, so
     * click positions map to the right entries.
     */
    var gsBotListArrayList: ArrayList<BotList>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        rootViewDashboard = inflater!!.inflate(R.layout.fragment_wgs_botlist, container, false)
        return rootViewDashboard
    }

    /**
     * The fetch starts here because it needs activity and the synthetic view references such as
     * progressLoader and scrollView, which exist only after onCreateView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        getUserSavedPreferenceData()
        getBotListFromServer()
        CommonHelper.scrollRotaryListeners(activity!!, scrollView)
    }

    /**
     * Must run before getBotListFromServer, which dereferences userSavedPreferences and
     * networkHelper with !!.
     */
    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
        networkHelper = NetworkHelper(activity!!)
        activity!!.registerReceiver(mRefreshData, IntentFilter("referesh_localdata"))
    }

    private fun getBotListFromServer() {
        // The loader stays visible until onNetworkResponse hides it, on success and on any other
        // code or tag.
        progressLoader.visibility = View.VISIBLE

        if (userSavedPreferences!!.serverDetails == null) {
            serverName = "203.0.113.4"
        } else {
            serverName = userSavedPreferences!!.serverDetails.servername
        }
        var headerMap = HashMap<String, String>()
        var dataMap = HashMap<String, String>()

        // The header value is the token type and the token joined by a space, so type "Bearer" and
        // token "abc" give "Bearer abc". Without a saved token the header map stays empty.
        if (userSavedPreferences!!.accessToken != null) {
            headerMap[Constants.OAUTH] = userSavedPreferences!!.accessToken.token_type + " " + userSavedPreferences!!.accessToken.access_token
        }

        var jsonObjMain = JSONObject()

        // A null authentication or user id makes !! throw inside this try. The exception is only
        // printed, and the request is still sent with whatever fields were added before it.
        try {
            jsonObjMain.put(Constants.AUTHENTICATION, userSavedPreferences!!.userData.authentication!!)

            jsonObjMain.put(Constants.GETBUSINESSMAPID, userSavedPreferences!!.businessMapId)

            jsonObjMain.put(Constants.USERID, userSavedPreferences!!.userData.userID!!)

            jsonObjMain.put(Constants.GETSERVERNAME, serverName!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The tag "GetBotListData" links this request to the check in onNetworkResponse and to the
        // cancel in onDestroy.
        networkHelper!!.call(Constants.POST, WebServicesUrl.GET_GROUNDSTATION_BOTLIST, headerMap, jsonObjMain, Priority.HIGH, "GetBotListData", this)

    }

    /**
     * Keeps the original order and the first entry for each instance name. For example, names A,
     * B, A yield A, B, so three rows become two. The nested scan takes time quadratic in the list
     * size.
     */
    private fun setupBotsLocationListView() {

        // Drop entries whose instance name (or whole entry) is already listed
        var tmpList = ArrayList<BotList>()
        for (botlist in gsBotListArrayList!!) {
            var isExist = false
            for (exitStatus in tmpList) {
                if (exitStatus.instanceName.equals(botlist.instanceName) || exitStatus.equals(botlist)) {
                    isExist = true
                    break
                }
            }
            if (!isExist)
                tmpList.add(botlist)
        }

        // Replacing the field keeps OnClickCompleted positions aligned with the adapter's rows.
        gsBotListArrayList = tmpList
        mAdapter = WGSBotsListRecyclerAdapter(this@WGSBotsListFragment, tmpList)
        setUpRecyclerView()
    }


    private fun setUpRecyclerView() {
        wBotListRecyclerView.visibility = View.VISIBLE
        // The layout manager and adapter are set again on every refresh, so the whole list is
        // redrawn with the new adapter.
        wBotListRecyclerView!!.layoutManager = LinearLayoutManager(activity)
        wBotListRecyclerView!!.adapter = mAdapter
        wBotListRecyclerView!!.setHasFixedSize(true)
        wBotListRecyclerView.isFocusable = false
        mAdapter!!.notifyDataSetChanged()
    }

    /**
     * position indexes gsBotListArrayList, which is the adapter's list. The extras are the run
     * time id, the saved authentication and the whole BotList entry.
     */
    override fun OnClickCompleted(position: Int, flag: Boolean) {
        var intent = Intent(activity, WBotDetailsActivity::class.java)
        intent.putExtra("RunTimeId", gsBotListArrayList!![position].runTimeId as Serializable)
        intent.putExtra("authenticationKey", userSavedPreferences!!.userData.authentication)
        intent.putExtra("botListData", gsBotListArrayList!![position])
        startActivity(intent)
    }

    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // A reply arriving after the screen has gone has nothing to draw into.
        if (view == null) return
        // A response code of 0 with the matching tag counts as success; anything else only hides
        // the loader.
        if (responseCode == 0 && tag == "GetBotListData") {
            var jsonObject = JSONObject(response)
            progressLoader.visibility = View.GONE
            // On an "Authentication Failed" reply the loader is hidden and no list is shown. A
            // missing "data" field, or a JSON null whose toString is "null", shows the empty
            // message instead.
            if (jsonObject.opt("Authentication") == "Authentication Failed") {

            } else if (jsonObject.opt("data") == null || jsonObject.opt("data").toString() == "null") {
                noDataFound.visibility = View.VISIBLE
            } else {
                val gson = Gson()
                gsBotListArrayList?.clear()
                // getJSONArray throws if "data" is present but is not an array. Gson maps each
                // element to BotList through the TypeToken's generic type.
                gsBotListArrayList = gson.fromJson<Any>(jsonObject.getJSONArray("data").toString(), object : TypeToken<ArrayList<BotList>>() {

                }.type) as ArrayList<BotList>
                setupBotsLocationListView()

            }


        } else {
            progressLoader.visibility = View.GONE
        }
    }

    /**
     * Cancelling by tag drops a reply that is still pending. An IllegalArgumentException, as
     * unregisterReceiver throws for a receiver that is not registered, is printed rather than
     * rethrown.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            networkHelper!!.cancel("GetBotListData")
            activity!!.unregisterReceiver(mRefreshData)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment WGSBotsListFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                WGSBotsListFragment().apply {
                    // Values stored in arguments are kept by the framework when it recreates the
                    // fragment.
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }

}

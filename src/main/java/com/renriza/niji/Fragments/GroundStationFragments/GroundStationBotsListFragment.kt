/*
 * Shows a searchable list of bots for the saved business map, fetched from a web service and shown
 * in a RecyclerView inside a stateful layout that switches between loading, content and error
 * states. onActivityCreated sets up preferences, the connection detector, the search box and a
 * "refresh" broadcast receiver, and then fetches only when a business map id and server details
 * are saved. The POST request goes through NetworkHelper under the tag "GetBotListData".
 * onNetworkResponse parses the "data" array with Gson, drops repeated bots and hands the rest to a
 * new adapter. Tapping a row opens BotDetailsActivity for that bot, and each of the four error
 * states has a button that retries the fetch when online.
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
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.renriza.niji.Activities.BotDetailsActivity
import com.renriza.niji.Adapters.BotsListRecyclerAdapter
import com.renriza.niji.Interfaces.OnClickListener
import com.renriza.niji.Model.GroundStationModels.GroundStation.BotList
import com.renriza.niji.R
import com.renriza.niji.SharedPreference.UserSavedPreferences
import com.renriza.niji.StatefulLayout.CustomStateOptions
import com.renriza.niji.StatefulLayout.StatefulLayout
import com.renriza.niji.WebUrlHelper.ConnectionDetector
import com.renriza.niji.WebUrlHelper.Constants
import com.renriza.niji.WebUrlHelper.NetworkHelper
import com.renriza.niji.WebUrlHelper.WebServicesUrlHelper
import com.dorvaza.mysports.network.OnNetworkResponse

import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

import org.json.JSONObject

/**
 * The fragment is its own adapter click listener and its own network callback, so rows and
 * responses both come back into this class.
 */
class GroundStationBotsListFragment : Fragment(), OnClickListener, OnNetworkResponse {

    private var param1: String? = null
    private var param2: String? = null


    /**
     * Set in onCreateView and read in onActivityCreated, which runs later, so the lateinit is
     * always initialized by the time it is read there.
     */
    private lateinit var rootView: View

    private var listView: RecyclerView? = null
    private var listener: OnClickListener? = null
    private var mAdapter: BotsListRecyclerAdapter? = null
    private lateinit var cd: ConnectionDetector
    private var serverName: String? = null
    private lateinit var userSavedPreferences: UserSavedPreferences
    /**
     * Holds the full parsed list from the latest successful response, duplicates included; it is
     * replaced on each response, while the adapter only gets the deduplicated copy.
     */
    var gsBotListArrayList: ArrayList<BotList>? = null

    /**
     * Created in InitComponents; getGroundStationBotList dereferences it with !!, so no fetch may
     * start before InitComponents has run.
     */
    var networkHelper: NetworkHelper? = null

    /**
     * One retry handler shared by all four error states; it is assigned in checkInternetConnection
     * and checks connectivity again at the moment of the tap.
     */
    private var clickListenerError: View.OnClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_ground_station_bots_list, container, false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Order matters: cd, userSavedPreferences and networkHelper must all exist before
        // checkInternetConnection, which can start the request at once, and the search box needs
        // the view that onCreateView returned.
        getUserSavedPreferenceData()
        InitComponents(this.rootView)
        setSearchViewFunctionality()
        listener = this
        checkInternetConnection()
    }

    private fun checkInternetConnection() {
        clickListenerError = View.OnClickListener {
            if (cd.isConnectedToInternet) {
                getGroundStationBotList()
            } else {
                showFailedMessage()
            }
        }

        // The first fetch runs only with a non-empty business map id and saved server details;
        // otherwise no request is made and no state is set here.
        if (userSavedPreferences.businessMapId != null && userSavedPreferences.businessMapId!!.isNotEmpty() && userSavedPreferences.serverDetails != null) {
            if (cd.isConnectedToInternet) {
                getGroundStationBotList()
            } else {
                showNoInternetConnection()
            }
        }
    }

    private fun InitComponents(rootView: View) {
        // Registered on the host activity for the "refresh" action and unregistered in onDestroy,
        // so each fragment instance adds exactly one registration and removes it again.
        activity!!.registerReceiver(mRefreshBotListData, IntentFilter("refresh"))
        listView = rootView.findViewById<View>(R.id.botLocationRecyclerview) as RecyclerView
        networkHelper = NetworkHelper(activity!!)
    }


    /**
     * Pairwise check keeps the first bot seen for each instance name, or for equal objects. For
     * example, [A(name x), B(name y), C(name x)] becomes [A, B], so the cost grows with the square
     * of the list size.
     */
    private fun setupBotsLocationListView() {
        val uniqueBots = ArrayList<BotList>()
        for (allDvc in gsBotListArrayList!!) {
            var contains = false
            for (uniqueDvc in uniqueBots) {
                if (uniqueDvc.instanceName.equals(allDvc.instanceName) || uniqueDvc == allDvc) {
                    contains = true
                    break
                }
            }
            if (!contains) {
                uniqueBots.add(allDvc)
            }
        }
        // The adapter only gets the deduplicated list; OnClickCompleted reads the row it shows.
        mAdapter = BotsListRecyclerAdapter(this, uniqueBots)
        setUpRecyclerView()
    }

    /**
     * Runs after every successful response: it installs a fresh layout manager and points the list
     * at the newly built adapter.
     */
    private fun setUpRecyclerView() {
        listView!!.layoutManager = LinearLayoutManager(activity)
        listView!!.adapter = mAdapter
        listView!!.setHasFixedSize(true)
        mAdapter!!.notifyDataSetChanged()


    }

    private fun setSearchViewFunctionality() {

        // view!! relies on onCreateView having returned a view. Text typed before the first
        // response is not filtered, because mAdapter is still null then.
        view!!.findViewById<EditText>(R.id.action_searc).addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(arg0: Editable) {}

            override fun beforeTextChanged(s: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

            }

            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

                if (mAdapter != null) {
                    // The adapter's Filter narrows the visible rows; those filtered rows are the
                    // ones OnClickCompleted indexes into.
                    mAdapter!!.getFilter().filter(cs)
                    mAdapter!!.notifyDataSetChanged()
                }
            }
        })

    }

    override fun OnClickCompleted(position: Int, flag: Boolean) {
        // Extras are read from the row shown at the clicked position (the filtered list after a search).
        val gson = com.google.gson.Gson()
        val bot = mAdapter!!.contactListFiltered!![position]
        val intent = Intent(activity, BotDetailsActivity::class.java)
        // The run-time id is sent as a Serializable extra, the authentication value as a plain
        // extra, and the whole BotList object under "botListData" for BotDetailsActivity to read.
        intent.putExtra("RunTimeId", bot.runTimeId as Serializable)
        intent.putExtra("authenticationKey", userSavedPreferences.userData.authentication)
        intent.putExtra("botListData", bot)
        startActivity(intent)
    }

    /**
     * Getting User detail saved in Shared Preferences
     */
    private fun getUserSavedPreferenceData() {
        // Both helpers are built from the host activity, so this must run while the fragment is
        // attached and before any other method here uses cd or userSavedPreferences.
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
    }

    /**
     * For accessing ground station bot list
     */
    private fun getGroundStationBotList() {
        // Without saved server details, a fixed fallback host is used as the server name in the
        // request body.
        if (userSavedPreferences.serverDetails == null) {
            serverName = "203.0.113.4"
        } else {
            serverName = userSavedPreferences.serverDetails!!.servername
        }
        // The loading state shows at once; onNetworkResponse later replaces it with content, the
        // no-data state or the failed state.
        view!!.findViewById<StatefulLayout>(R.id.stateful)
            .showLoading()
        val params = HashMap<String, String>()
        val headers = HashMap<String, String>()
        // Added only when a token is saved. The value is the token type, a space and the token,
        // for example "Bearer abc123".
        if (userSavedPreferences.accessToken != null) {
            headers[Constants.OAUTH] =
                userSavedPreferences.accessToken!!.token_type + " " + userSavedPreferences.accessToken!!.access_token
        }

        val postdata = JsonObject()
        // If authentication or user id is null, the !! throws, the trace is printed, and the
        // request is still sent with only the properties added before the throw. For example, a
        // null authentication value sends an empty body.
        try {
            postdata.addProperty(Constants.AUTHENTICATION, userSavedPreferences.userData.authentication!!)
            postdata.addProperty(Constants.GETBUSINESSMAPID, userSavedPreferences.businessMapId)
            postdata.addProperty(Constants.USERID, userSavedPreferences.userData.userID!!)
            postdata.addProperty(Constants.GETSERVERNAME, serverName!!)

        } catch (e: Exception) {

            e.printStackTrace()
        }


        // The call is asynchronous. The result arrives in onNetworkResponse together with the
        // "GetBotListData" tag, which is used there to pick the handler.
        networkHelper!!.call(
            Constants.POST,
            WebServicesUrlHelper.GET_GROUNDSTATION_BOTLIST,
            headers,
            postdata,
            Priority.HIGH,
            "GetBotListData",
            this
        )
    }


    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // Only response code 0 is handled. Any other code shows the failure state with a retry button.
        if (view == null) return
        if (responseCode == 0) {

            if (tag == "GetBotListData") {
                val jsonObject =
                    JSONObject(response.toString())
                // The broadcast and the list update happen only when "Authentication" is not that
                // failure string. get throws if the key is absent, and on failure the failure
                // state is shown.
                if (jsonObject.get("Authentication") != "Authentication Failed") {
                    // The map-refresh broadcast goes out before the data check, so listeners are
                    // told to refresh even when the list turns out to be empty.
                    val intent = Intent("refresh_map_fragment")
                    activity!!.sendBroadcast(intent)
                    // A JSON null stored under "data" turns into a string "null", so an explicit
                    // null goes to the no-data state. getJSONArray throws if "data" is present but
                    // is not an array.
                    if (jsonObject.get("data") != null && jsonObject.get("data").toString() != "null") {
                        val gson = Gson()
                        if (gsBotListArrayList != null) {
                            gsBotListArrayList!!.clear()
                        }
                        gsBotListArrayList = gson.fromJson(
                            jsonObject.getJSONArray("data").toString(),
                            object : TypeToken<ArrayList<BotList>>() {

                            }.type
                        )
                        setupBotsLocationListView()
                        view!!.findViewById<StatefulLayout>(R.id.stateful)
                            .showContent()
                    } else {
                        showNoDataFoundMessage()
                    }

                } else {
                    showFailedMessage()
                }
            }

        } else {
            showFailedMessage()
        }
    }


    private fun showTimeOutException() {
        view!!.findViewById<StatefulLayout>(R.id.stateful)
            .showCustom(
                CustomStateOptions()
                    .image(R.drawable.ic_timeout, 200, 200)
                    .title("OPERATION TIMED OUT!")
                    .message("A communication error occurred: \"Operation timed out\"")
                    .buttonText("Try Again")
                    .buttonClickListener(this.clickListenerError)
            )
    }


    private fun showNoDataFoundMessage() {

        view!!.findViewById<StatefulLayout>(R.id.stateful)
            .showCustom(
                CustomStateOptions()
                    .image(R.drawable.ic_nodata, 200, 200)
                    .message("There are no bot list here, please refresh it")
                    .buttonText("Refresh")
                    .buttonClickListener(this.clickListenerError)
            )
    }


    /**
     * Shows the failure state with a retry button
     */
    private fun showFailedMessage() {
        view!!.findViewById<StatefulLayout>(R.id.stateful)
            .showCustom(
                CustomStateOptions()
                    .image(R.drawable.ic_failed, 200, 200)
                    .title("Failed!")
                    .message("Something went wrong, please try again")
                    .buttonText("Try Again")
                    .buttonClickListener(this.clickListenerError)
            )
    }

    private fun showNoInternetConnection() {

        view!!.findViewById<StatefulLayout>(R.id.stateful)
            .showCustom(
                CustomStateOptions()
                    .image(R.drawable.icon_nointernet, 200, 200)
                    .title("NO INTERNET")
                    .message("You are not connected to Internet, please try later")
                    .buttonText("Try Again")
                    .buttonClickListener(this.clickListenerError)
            )

    }


    /**
     * Acts only while the saved current fragment is "Dashboard". Even then it only swaps in the
     * no-internet state when offline and the view exists; when online it does nothing.
     */
    private val mRefreshBotListData = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            if (userSavedPreferences.currentFragment == "Dashboard") {
                if (!cd.isConnectedToInternet && view != null) {
                    // if internet is not connected
                    showNoInternetConnection()
                }
            }

        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, for example if InitComponents never ran. A null activity throws from the !!,
        // which the second catch handles.
        try {
            activity!!.unregisterReceiver(mRefreshBotListData)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment. The parameters are not stored.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment GroundStationBotsListFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            GroundStationBotsListFragment().apply {

                arguments = Bundle()
            }
    }
}

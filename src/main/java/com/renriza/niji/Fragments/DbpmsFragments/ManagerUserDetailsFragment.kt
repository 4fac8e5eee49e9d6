/*
 * Shows a list of user groups fetched from a DBPMS endpoint for the two strings passed to
 * newInstance. Once the activity exists, initComponents reads those arguments, builds the
 * preference and network helpers, and posts a request whose body holds the saved user and client
 * ids plus both arguments. The reply comes back through onNetworkResponse. It moves the
 * StatefulLayout from loading to content, no-data or failed, and turns each data entry after the
 * first into a list of ManagerUserDetails for the adapter. The buttons on the no-data and failed
 * states run the same request again.
 */
package com.renriza.niji.Fragments.DbpmsFragments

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
import com.renriza.niji.Adapters.DbpmsAdapters.DBPMSDashboardAdapter.DBPMSManagerUserDetailsAdapter
import com.renriza.niji.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager.ManagerUserDetails
import com.renriza.niji.R
import com.renriza.niji.SharedPreference.UserSavedPreferences
import com.renriza.niji.StatefulLayout.CustomStateOptions
import com.renriza.niji.StatefulLayout.StatefulLayout
import com.renriza.niji.WebUrlHelper.ConnectionDetector
import com.renriza.niji.WebUrlHelper.Constants
import com.renriza.niji.WebUrlHelper.NetworkHelper
import com.renriza.niji.WebUrlHelper.WebServicesUrlHelper
import com.dorvaza.mysports.network.OnNetworkResponse

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Bundle key for the first argument, which is read into selectedProcessID and sent under
 * Constants.DBPMS_MR_TEAMID.
 */
private const val ARG_PARAM1 = "param1"

/**
 * Bundle key for the second argument, which is read into selectedUserStatus and sent under
 * Constants.DBPMS_MR_SUBMITSTATUS.
 */
private const val ARG_PARAM2 = "param2"

class ManagerUserDetailsFragment : Fragment(), OnNetworkResponse {
    private var selectedProcessID: String? = null
    /**
     * Also forms the suffix of the request tag, so onNetworkResponse accepts only replies whose
     * tag ends in this status.
     */
    private var selectedUserStatus: String? = null
    private var rootViewDashboard: View? = null
    private var auditInfoRecyclerView: RecyclerView? = null
    /**
     * Assigned only when a reply carries data, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listItems: ArrayList<ArrayList<ManagerUserDetails>>
    private var adapter: DBPMSManagerUserDetailsAdapter? = null
    private var cd: ConnectionDetector? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    var networkHelper: NetworkHelper? = null
    /**
     * Stays null until initComponents runs, so any state shown earlier would have a button with no
     * action.
     */
    private var clickListenerError: View.OnClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootViewDashboard = inflater.inflate(R.layout.content_dbpms_manager_userdetails, container, false)
        return rootViewDashboard
    }

    /**
     * Runs after onCreateView, so the view and activity that initComponents dereferences with !!
     * already exist.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initComponents()
    }

    private fun initComponents() {
        // arguments!! throws if the fragment was made without a Bundle. A missing key yields null,
        // which later fails at the !! on selectedProcessID or selectedUserStatus when the request
        // is built.
        selectedProcessID = arguments!!.get(ARG_PARAM1) as String?
        selectedUserStatus = arguments!!.get(ARG_PARAM2) as String?
        getUserSavedPreferenceData()
        // Built before the first request so that every state shown from its reply has a working
        // retry.
        clickListenerError = View.OnClickListener { mGetUserDetailsFromServer() }
        mGetUserDetailsFromServer()
    }

    /**
     * Must run before mGetUserDetailsFromServer, which dereferences userSavedPreferences and
     * networkHelper with !!.
     */
    private fun getUserSavedPreferenceData() {

        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
        networkHelper = NetworkHelper(activity!!)
    }

    private fun mGetUserDetailsFromServer() {
        // The loading state is shown before the request goes out, and is replaced by the content,
        // no-data or failed state in onNetworkResponse.
        view!!.findViewById<StatefulLayout>(R.id.stateful).showLoading()

        val headers = HashMap<String, String>()
        // The header is added only when a token is saved. Its value is token_type, a space, then
        // access_token, e.g. "Bearer xyz".
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headers[Constants.OAUTH] = userSavedPreferences!!.dbpmsAccessToken!!.token_type + " " + userSavedPreferences!!.dbpmsAccessToken!!.access_token
        }
        val requestBody = JsonObject()
        try {
            requestBody.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            requestBody.addProperty(Constants.DBPMS_PASSWORD, "")

            requestBody.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
            // A null argument throws a NullPointerException here, which the JSONException catch
            // below does not handle.
            requestBody.addProperty(Constants.DBPMS_MR_TEAMID, selectedProcessID!!)
            requestBody.addProperty(Constants.DBPMS_MR_SUBMITSTATUS, selectedUserStatus!!)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The status in the tag ties the reply to this request. For example, status "P" gives the
        // tag "GetDBPMSManagerUserDetailsP", the same string onNetworkResponse compares against.
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_MR_USESDETAILSPOPUP,
            headers,
            requestBody,
            Priority.HIGH,
            "GetDBPMSManagerUserDetails$selectedUserStatus",
            this
        )
    }

    /**
     * Each call creates a new adapter and replaces the old one, so a retry shows only the latest
     * reply.
     */
    private fun bindAuditInfoRecyclerView(listItems: ArrayList<ArrayList<ManagerUserDetails>>) {
        auditInfoRecyclerView = rootViewDashboard!!.findViewById<View>(R.id.dbpmsProductivityRecyclerView) as RecyclerView
        adapter = DBPMSManagerUserDetailsAdapter(activity!!, listItems)
        auditInfoRecyclerView!!.layoutManager = LinearLayoutManager(activity!!)
        auditInfoRecyclerView!!.adapter = adapter
        auditInfoRecyclerView!!.setHasFixedSize(true)
    }

    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // A reply that arrives after the view is gone is ignored.
        if (view == null) return
        // Response code 0 is handled below; any other code replaces the loading state shown by the
        // request with the failed message.
        if (responseCode == 0) {
            // Replies with any other tag fall through untouched, and the loading state stays up.
            if (tag == "GetDBPMSManagerUserDetails$selectedUserStatus") {
                val jsonObject = JSONObject(response)
                // An absent, null or empty-string "data" value reaches the no-data message.
                if (jsonObject.isNull("data") || (jsonObject.get("data").toString() == "")) {
                    showNoDataFoundMessage()
                } else {
                    view!!.findViewById<StatefulLayout>(R.id.stateful).showContent()
                    val gson = Gson()
                    // The data value must be a JSON array whose entries from index 1 are
                    // themselves arrays of user objects. For example, [x, [u1, u2], [u3]] gives
                    // two lists, of sizes 2 and 1.
                    val jsonarray = JSONArray(jsonObject.get("data").toString())
                    listItems = arrayListOf()
                    for (i in 0 until jsonarray.length()) {
                        // The first entry of the data array is not a user list
                        if (i == 0) {
                        } else {
                            try {
                                val type = object : TypeToken<List<ManagerUserDetails>>() {

                                }.type
                                // The element is parsed again from the data string on each pass.
                                // An entry that fails to parse is printed and skipped, so
                                // listItems can hold fewer lists than data has entries after the
                                // first.
                                val tempListInfo =
                                    gson.fromJson<Any>(
                                        JSONArray(jsonObject.get("data").toString()).get(i).toString(),
                                        type
                                    ) as ArrayList<ManagerUserDetails>
                                listItems.add(tempListInfo)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                    }
                    // When data has one entry or every entry fails, an empty list is bound while
                    // the content state is already showing.
                    bindAuditInfoRecyclerView(listItems)
                }
            }
        } else if (tag == "GetDBPMSManagerUserDetails$selectedUserStatus") {
            showFailedMessage()
        }
    }

    /**
     * Uses the same listener as the other states, so "Try Again" repeats the request with the
     * current arguments.
     */
    private fun showTimeOutException() {
        // The retry button sends the request again.
        if (view!!.findViewById<StatefulLayout>(R.id.stateful) != null) {
            view!!.findViewById<StatefulLayout>(R.id.stateful).showCustom(
                CustomStateOptions()
                    .image(R.drawable.ic_timeout, 150, 150)
                    .title("OPERATION TIMED OUT!")
                    .message("A communication error occurred: \"Operation timed out\"")
                    .buttonText("Try Again")
                    .buttonClickListener(clickListenerError)
            )
        }
    }

    /**
     * "Refresh" reruns the same request, which may again return empty data and land back here.
     */
    private fun showNoDataFoundMessage() {
        if (view!!.findViewById<StatefulLayout>(R.id.stateful) != null) {
            view!!.findViewById<StatefulLayout>(R.id.stateful).showCustom(
                CustomStateOptions()
                    .image(R.drawable.ic_nodata, 150, 150)
                    .title("NO DATA")
                    .message("There are no users available here")
                    .buttonText("Refresh")
                    .buttonClickListener(clickListenerError)
            )
        }
    }

    /**
     * Shown for any non-zero response code on this request's tag.
     */
    private fun showFailedMessage() {
        if (view!!.findViewById<StatefulLayout>(R.id.stateful) != null) {
            view!!.findViewById<StatefulLayout>(R.id.stateful).showCustom(
                CustomStateOptions()
                    .image(R.drawable.ic_failed, 150, 150)
                    .title("Failed!")
                    .message("Something went wrong, please try again")
                    .buttonText("Try Again")
                    .buttonClickListener(clickListenerError)
            )
        }
    }

    /**
     * Shows the no-internet state with the same retry listener as the other states.
     */
    private fun showNoInternetConnection() {
        if (view!!.findViewById<StatefulLayout>(R.id.stateful) != null) {
            view!!.findViewById<StatefulLayout>(R.id.stateful).showCustom(
                CustomStateOptions()
                    .image(R.drawable.icon_nointernet, 150, 150)
                    .title("NO INTERNET")
                    .message("You are not connected to Internet, please try later")
                    .buttonText("Try Again")
                    .buttonClickListener(clickListenerError)
            )
        }
    }

    /**
     * newInstance stores both strings in the fragment's arguments Bundle, which the framework
     * keeps when it re-creates the fragment, so initComponents reads them from there.
     */
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ManagerUserDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}

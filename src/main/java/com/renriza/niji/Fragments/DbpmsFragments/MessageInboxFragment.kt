/*
 * Loads the signed-in user's DBPMS message inbox into a list and lets a tapped row be marked as
 * submitted on the server. Once the activity is created, the fragment builds its connection,
 * preference and network helpers, then posts the user and client ids to the inbox-list endpoint.
 * Both server replies come back through onNetworkResponse and are told apart by their string tag.
 * A list reply is parsed with Gson into MessageInbox rows before the RecyclerView is bound. An
 * adapter click posts that row's message id, and an exact success message flips the row's isSubmit
 * flag locally.
 */
package com.renriza.niji.Fragments.DbpmsFragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.renriza.niji.Adapters.DbpmsAdapters.DBPMSMessageInboxListAdapter
import com.renriza.niji.Interfaces.OnClickListenerForApproveList
import com.renriza.niji.Model.DBPMSMoldels.MessageInbox
import com.renriza.niji.R
import com.renriza.niji.SharedPreference.UserSavedPreferences
import com.renriza.niji.WebUrlHelper.ConnectionDetector
import com.renriza.niji.WebUrlHelper.Constants
import com.renriza.niji.WebUrlHelper.NetworkHelper
import com.renriza.niji.WebUrlHelper.WebServicesUrlHelper
import com.dorvaza.mysports.network.OnNetworkResponse

import es.dmoral.toasty.Toasty

import kotlin.jvm.JvmStatic

import org.json.JSONException
import org.json.JSONObject

/**
 * Bundle keys under which newInstance stores its two string arguments.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class MessageInboxFragment : Fragment(), OnClickListenerForApproveList, OnNetworkResponse {

    private var userSavedPreferences: UserSavedPreferences? = null
    var networkHelper: NetworkHelper? = null
    private var rootViewDashboard: View? = null
    private var cd: ConnectionDetector? = null
    /**
     * Rows from the latest list reply; it stays null until a list reply with non-null data
     * arrives, and binding and updates both dereference it with !!.
     */
    private var myAuditInfoArrayList: List<MessageInbox>? = null
    private var dbpmsMessageInboxRecyclerView: RecyclerView? = null
    private var adapter: DBPMSMessageInboxListAdapter? = null
    /**
     * Index of the row whose update reply is being handled, read by onNetworkResponse to find the
     * row to mark.
     */
    var position: Int? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        rootViewDashboard = inflater.inflate(R.layout.fragment_message_inbox, container, false)
        return rootViewDashboard
    }

    /**
     * This runs after onCreateView, so rootViewDashboard is already inflated when a list reply
     * later binds the RecyclerView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initComponents()
    }

    /**
     * Order matters: mGetInboxListFromServer dereferences userSavedPreferences and networkHelper
     * with !!, so they must be created first.
     */
    private fun initComponents() {
        getUserSavedPreferenceData()
        mGetInboxListFromServer()
    }

    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
        // activity!! throws if the fragment is not attached at this point.
        networkHelper = NetworkHelper(activity!!)
    }


    /**
     * Runs on every successful list reply, building a new adapter around the freshly parsed list
     * and passing this fragment as its click listener.
     */
    private fun bindAuditInfoRecyclerView() {
        dbpmsMessageInboxRecyclerView = rootViewDashboard!!.findViewById<View>(R.id.dbpmsMessageInboxRecyclerView) as RecyclerView
        adapter = DBPMSMessageInboxListAdapter(this as OnClickListenerForApproveList, myAuditInfoArrayList!!)
        dbpmsMessageInboxRecyclerView!!.layoutManager = LinearLayoutManager(activity)
        dbpmsMessageInboxRecyclerView!!.adapter = adapter
        dbpmsMessageInboxRecyclerView!!.setHasFixedSize(true)
    }


    private fun mGetInboxListFromServer() {
        val headersList = HashMap<String, String>()
        // The OAuth header is added only when a token is saved; e.g. token_type "Bearer" and
        // access_token "abc" give the value "Bearer abc".
        if (userSavedPreferences!!.getDBPMSAccessToken() != null) {
            headersList[Constants.OAUTH] = userSavedPreferences!!.getDBPMSAccessToken().token_type + " " + userSavedPreferences!!.getDBPMSAccessToken().access_token
        }
        val paramsObject = JsonObject()
        try {
            paramsObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.getDBPMSUserId())
            paramsObject.addProperty(Constants.DBPMS_PASSWORD,"")
            paramsObject.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.getDBPMSClientId())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The tag "GetDBPMSMIDetails" is what onNetworkResponse matches to treat this reply as the
        // inbox list.
        networkHelper!!.callDBPMS(Constants.POST, WebServicesUrlHelper.POST_DBPMS_MESSAGE_INBOX_LIST, headersList, paramsObject, Priority.HIGH, "GetDBPMSMIDetails", this)
    }


    /**
     * Adapter click callback carrying the tapped row index, forwarded unchanged to the update
     * request.
     */
    override fun OnClickCompletedForApproveList(position: Int, flag: Boolean) {

        mUpdateMessageBoxIntoServer(position, flag)

    }

    /**
     * The tapped position is stored in a field so the response handler can find the same row. Each
     * request's listener restores its own position before the handler runs.
     */
    private fun mUpdateMessageBoxIntoServer(pos: Int, flag: Boolean) {

        position = pos

        val headersList = HashMap<String, String>()
        if (userSavedPreferences!!.getDBPMSAccessToken() != null) {
            headersList[Constants.OAUTH] = userSavedPreferences!!.getDBPMSAccessToken().token_type + " " + userSavedPreferences!!.getDBPMSAccessToken().access_token
        }
        val paramsObject = JsonObject()
        try {
            paramsObject.addProperty(Constants.DBPMS_PASSWORD,"")
            // pos must be a valid index into the loaded list, or this throws before any request is
            // sent; the row's messageID identifies the message to update.
            paramsObject.addProperty(Constants.DBPMS_MI_MSGID, myAuditInfoArrayList!![position!!].messageID)
            paramsObject.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.getDBPMSClientId())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.callDBPMS(Constants.POST, WebServicesUrlHelper.POST_DBPMS_MESSAGE_INBOX_UPDATE, headersList, paramsObject, Priority.HIGH, "GetDBPMSUpdateMessageBox", object : OnNetworkResponse {
            override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
                position = pos
                this@MessageInboxFragment.onNetworkResponse(responseCode, response, tag)
            }
        })
    }


    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        try {
        // Only responseCode 0 with one of the two known tags is handled; any other code or tag is
        // dropped without feedback.
        if (responseCode == 0 && tag ==  "GetDBPMSMIDetails"){
            val jsonObject = JSONObject(response)

            // A missing "data" key makes get throw JSONException, caught below; a JSON null prints
            // as "null", so that reply leaves the current list untouched.
            if (jsonObject.get("data") != null && jsonObject.get("data").toString() != "null") {
                // The data array is re-serialised and parsed by Gson, e.g. a two-element array
                // yields two MessageInbox rows.
                myAuditInfoArrayList = Gson().fromJson<Any>(jsonObject.get("data").toString(), object : TypeToken<ArrayList<MessageInbox>>() {}.type) as ArrayList<MessageInbox>
                bindAuditInfoRecyclerView()
            }
        }
        else if (responseCode == 0 && tag == "GetDBPMSUpdateMessageBox"){
            val jsonObject = JSONObject(response)
            // Only the exact text "Update Successfully" counts as success; any other message
            // leaves the row unchanged and shows no toast.
            if (jsonObject.get("responseMessage") != null && jsonObject.get("responseMessage").toString() == "Update Successfully") {
                // The row is marked locally instead of reloading the list, and
                // notifyDataSetChanged redraws every row.
                myAuditInfoArrayList!![position!!].isSubmit = true
                adapter!!.notifyDataSetChanged()
                // The toast is skipped when the fragment is no longer attached to an activity.
                activity?.let { Toasty.success(it, jsonObject.get("responseMessage").toString(), Toast.LENGTH_LONG, true).show() }
            }
        }
        } catch (e: JSONException) {
            // Malformed JSON in either reply is logged here and otherwise ignored.
            e.printStackTrace()
        }
    }

    companion object {

        /**
         * Factory that attaches its two strings as fragment arguments under ARG_PARAM1 and
         * ARG_PARAM2.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                MessageInboxFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }


}

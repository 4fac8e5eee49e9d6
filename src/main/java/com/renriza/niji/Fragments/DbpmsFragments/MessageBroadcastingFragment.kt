/*
 * Shows the server's list of broadcast messages and lets the user open a screen to compose a new
 * one. Once the activity exists, initComponents builds the helpers, wires the floating button and
 * posts the list request, passing this fragment as the callback. The reply comes back through
 * onNetworkResponse under the tag "GetDBPMSMessageList". Only then is the "data" array parsed with
 * Gson and handed to a new adapter on the RecyclerView. The helper fields must be set before the
 * request is sent, because later steps dereference them with !!.
 */
package com.renriza.niji.Fragments.DbpmsFragments

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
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
import com.renriza.niji.Activities.DBPMSActivities.CreateMessageActivity
import com.renriza.niji.Adapters.DbpmsAdapters.DBPMSMessageBroadcastingListAdapter
import com.renriza.niji.Model.DBPMSMoldels.MessageBroadcasting
import com.renriza.niji.R
import com.renriza.niji.SharedPreference.UserSavedPreferences
import com.renriza.niji.WebUrlHelper.ConnectionDetector
import com.renriza.niji.WebUrlHelper.Constants
import com.renriza.niji.WebUrlHelper.NetworkHelper
import com.renriza.niji.WebUrlHelper.WebServicesUrlHelper
import com.dorvaza.mysports.network.OnNetworkResponse

import kotlin.jvm.JvmStatic

import org.json.JSONException
import org.json.JSONObject

// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [MessageBroadcastingFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class MessageBroadcastingFragment : Fragment(), OnNetworkResponse {

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment MessageBroadcastingFragment.
         */
        // TODO: Rename and change types and number of parameters
        @JvmStatic
        fun newInstance(param1: String, param2: String): MessageBroadcastingFragment {
            // Both strings are stored in the arguments Bundle under ARG_PARAM1 and ARG_PARAM2;
            // this class never reads them back.
            val fragment = MessageBroadcastingFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.setArguments(args)
            return fragment
        }
    }

    private var cd: ConnectionDetector? = null
    private var rootViewDashboard: View? = null

    private var userSavedPreferences: UserSavedPreferences? = null
    var networkHelper: NetworkHelper? = null
    /**
     * Stays null until the first successful list response, and bindAuditInfoRecyclerView
     * dereferences it with !!, so binding must only follow its assignment.
     */
    private var myAuditInfoArrayList: List<MessageBroadcasting>? = null
    private var adapter: DBPMSMessageBroadcastingListAdapter? = null
    private var messageBroadcastingRecyclerView: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        rootViewDashboard = inflater.inflate(R.layout.fragment_message_broadcasting, container, false)
        return rootViewDashboard
    }

    /**
     * Runs after onCreateView, so both this.view and activity are non-null when initComponents
     * dereferences them.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initComponents()
    }

    /**
     * Order matters: mGetMessageListFromServer uses userSavedPreferences and networkHelper, which
     * getUserSavedPreferenceData creates first.
     */
    private fun initComponents() {
        getUserSavedPreferenceData()
        fabIconFunctionality()
        mGetMessageListFromServer()
    }

    //    ####### GET USER SAVED PREFERENCE DATA #########
    private fun getUserSavedPreferenceData() {
        //        get the user data from UserSavedPreference Class
        cd = ConnectionDetector(this.activity)
        userSavedPreferences = UserSavedPreferences(this.activity)
        networkHelper = NetworkHelper(this.activity!!)
    }

    private fun fabIconFunctionality() {
        // this.view is the layout returned from onCreateView, the same view held in
        // rootViewDashboard.
        val fab = this.view!!.findViewById<View>(R.id.dbpmsMessageBroadCastingFAB) as FloatingActionButton
        fab.setOnClickListener {
            val intent = Intent(this.activity!!, CreateMessageActivity::class.java)
            this@MessageBroadcastingFragment.startActivity(intent)
        }
    }

    /**
     * Builds a new adapter on every call, so each response replaces the shown list instead of
     * adding to it.
     */
    private fun bindAuditInfoRecyclerView() {
        messageBroadcastingRecyclerView = rootViewDashboard!!.findViewById<View>(R.id.dbpmsMessageBroadcastingRecyclerView) as RecyclerView
        adapter = DBPMSMessageBroadcastingListAdapter(activity!!, myAuditInfoArrayList!!)
        messageBroadcastingRecyclerView!!.layoutManager = LinearLayoutManager(this.activity)  // set LayoutManager to RecyclerView
        messageBroadcastingRecyclerView!!.adapter = adapter
        messageBroadcastingRecyclerView!!.setHasFixedSize(true)
    }

    private fun mGetMessageListFromServer() {
        val headers = HashMap<String, String>()
        // Without a saved token the request is sent with no auth header; otherwise the header
        // value is token_type, a space, then access_token, e.g. "Bearer abc".
        if (userSavedPreferences!!.getDBPMSAccessToken() != null)
            headers[Constants.OAUTH] = userSavedPreferences!!.getDBPMSAccessToken().token_type + " " + userSavedPreferences!!.getDBPMSAccessToken().access_token
        //        parameters need to send in a requestBody
        val requestBody = JsonObject()
        try {
            // The body carries an empty password, the saved client id and the string "0" under
            // DBPMS_MB_ISEMPUPDATE.
            requestBody.addProperty(Constants.DBPMS_PASSWORD, "")
            requestBody.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.getDBPMSClientId())
            requestBody.addProperty(Constants.DBPMS_MB_ISEMPUPDATE, "0")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The tag string must match the branch in onNetworkResponse, or the reply is ignored.
        networkHelper!!.callDBPMS(
                Constants.POST, WebServicesUrlHelper.POST_DBPMS_MB_MESSAGE_LIST, headers, requestBody, Priority.HIGH,
                "GetDBPMSMessageList", this)
    }

    //    ####### HANDLE NETWORK RESPONSE #########
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        try {
        // Only code 0 is handled; any other code leaves the list unchanged and shows nothing.
        if (responseCode == 0) {
            when (tag) {
                "GetDBPMSMessageList" -> {
                    val jsonObject = JSONObject(response)
                    // org.json's get throws JSONException when "data" is absent, which the outer
                    // catch absorbs; a JSON null value stringifies to "null" and is skipped, so
                    // {"data":null} binds nothing.
                    if (jsonObject.get("data") != null && jsonObject.get("data").toString() != "null") {
                        // The anonymous TypeToken keeps the generic element type so Gson builds
                        // MessageBroadcasting objects rather than plain maps.
                        myAuditInfoArrayList = Gson().fromJson<ArrayList<MessageBroadcasting>>(jsonObject.get("data").toString(), object : TypeToken<ArrayList<MessageBroadcasting>>() {
                        }.type) as ArrayList<MessageBroadcasting>
                        bindAuditInfoRecyclerView()
                    }
                }
            }
        }
        } catch (e: JSONException) {
            // A malformed reply is only logged; any list bound earlier stays on screen.
            e.printStackTrace()
        }
    }
}

/*
 * Shows the quality entries for one selected process, fetched from the DBPMS service. onCreate
 * sets up the toolbar with an up button and calls InitComponents, which builds the helpers, reads
 * the "selectedProcessID" extra and posts the request. The reply comes back through
 * onNetworkResponse, matched by its tag, and is parsed with Gson into Quality objects that fill
 * the RecyclerView. The stateful layout shows loading first, then either the list or a custom
 * message state.
 */
package com.renriza.niji.Activities.DBPMSActivities

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.MenuItem
import android.view.View

import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.renriza.niji.Adapters.DbpmsAdapters.DBPMSManagerQualityAdapter
import com.renriza.niji.Model.DBPMSMoldels.Quality
import com.renriza.niji.R
import com.renriza.niji.SharedPreference.UserSavedPreferences
import com.renriza.niji.StatefulLayout.CustomStateOptions
import com.renriza.niji.WebUrlHelper.ConnectionDetector
import com.renriza.niji.WebUrlHelper.Constants
import com.renriza.niji.WebUrlHelper.NetworkHelper
import com.renriza.niji.WebUrlHelper.WebServicesUrlHelper
import com.dorvaza.mysports.network.OnNetworkResponse
import kotlinx.android.synthetic.main.activity_dbpms_associate_quality.*

import org.json.JSONException
import org.json.JSONObject

class AssociateQualityActivity : AppCompatActivity(), OnNetworkResponse {

    private var auditInfoRecyclerView: RecyclerView? = null
    private var clickListenerError: View.OnClickListener? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    lateinit private var cd: ConnectionDetector
    var networkHelper: NetworkHelper? = null
    /**
     * Sent as the DBPMS_MR_TEAMID field and read from the launching intent, so that extra must be
     * present or the request's !! throws.
     */
    private var selectedProcessID: String? = null
    /**
     * Assigned only in bindAuditInfoRecyclerView, so it stays uninitialized until a successful
     * response arrives.
     */
    lateinit private var adapter : DBPMSManagerQualityAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dbpms_associate_quality)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        InitComponents()
    }

    /**
     * The helpers must be built first, because the request dereferences networkHelper and
     * userSavedPreferences with !!.
     */
    private fun InitComponents() {
        getUserSavedPreferenceData()
        selectedProcessID = intent.getStringExtra("selectedProcessID")
        clickListenerError = View.OnClickListener { mGetAssociateQualityFromServer() }
        mGetAssociateQualityFromServer()
    }

    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(this)
        userSavedPreferences = UserSavedPreferences(this)
        networkHelper = NetworkHelper(this)
    }

    private fun mGetAssociateQualityFromServer() {
        // Loading stays visible until onNetworkResponse switches to content or the no-data state.
        stateful.showLoading()
        val head = HashMap<String, String>()
        // The header is left out when no token is stored; otherwise a token type "Bearer" and
        // token "abc" give "Bearer abc".
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            head[Constants.OAUTH] = userSavedPreferences!!.dbpmsAccessToken.token_type + " " + userSavedPreferences!!.dbpmsAccessToken.access_token
        }
        val input = JsonObject()
        try {
            input.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            input.addProperty(Constants.DBPMS_PASSWORD, "")
            input.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
            input.addProperty(Constants.DBPMS_MR_TEAMID, selectedProcessID!!)
        } catch (err: JSONException) {
            err.printStackTrace()
        }
        // The tag ties the reply to the matching branch in onNetworkResponse, with this activity
        // as the callback.
        networkHelper!!.callDBPMS(Constants.POST, WebServicesUrlHelper.POST_DBPMS_MR_ASSOCIATEQUALITY, head,
                input, Priority.HIGH, "GetDBPMSAssociateQuality", this)
    }


    /**
     * Each call builds a new adapter and layout manager, replacing whatever the list showed
     * before.
     */
    private fun bindAuditInfoRecyclerView(arrayList: ArrayList<Quality>) {
        auditInfoRecyclerView = dbpmsAssociateQualityRecyclerView
        adapter = DBPMSManagerQualityAdapter(this, arrayList)
        auditInfoRecyclerView!!.layoutManager = LinearLayoutManager(this)
        auditInfoRecyclerView!!.adapter = adapter
        auditInfoRecyclerView!!.setHasFixedSize(true)
    }

    /**
     * The up arrow finishes the activity, and the call still goes to super for its return value.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Only the "GetDBPMSAssociateQuality" tag is handled; code 0 is parsed, and any other code or
     * an unparsable reply shows the failed state.
     */
    override fun onNetworkResponse(code: Int, resp: String, tag: String) {
        when (tag) {
            "GetDBPMSAssociateQuality" -> {
                if (code == 0) {
                    try {
                    val rootObject = JSONObject(resp)
                    // An explicit JSON null comes back as JSONObject.NULL, whose text is "null",
                    // so the string comparison sends it to the no-data state.
                    if (rootObject.get("data") != null && rootObject.get("data").toString() != "null") {
                        stateful.showContent()
                        val gson = Gson()

                        // The anonymous TypeToken keeps the generic type ArrayList<Quality>, so
                        // Gson builds Quality objects; an empty array gives an empty list under
                        // the content state.
                        val groupData: java.util.ArrayList<Quality> = gson.fromJson<Any>(rootObject.get("data").toString(),
                                object : TypeToken<java.util.ArrayList<Quality>>() {

                                }.type) as java.util.ArrayList<Quality>

                        bindAuditInfoRecyclerView(groupData)

                    } else {
                        showNoDataFoundMessage()
                    }
                    } catch (err: JSONException) {
                        showFailedMessage()
                    }
                } else {
                    showFailedMessage()
                }
            }
        }
    }

    /**
     * Each show method replaces the layout with a custom state: a 150 by 150 image, a title, a
     * message and a button wired to clickListenerError.
     */
    private fun showTimeOutException() {
        if (stateful != null) {
            stateful
                    .showCustom(CustomStateOptions().image(R.drawable.ic_timeout, 150, 150).title("OPERATION TIMED OUT!")
                            .message("A communication error occurred: \"Operation timed out\"").buttonText("Try Again")
                            .buttonClickListener(clickListenerError))
        }
    }

    /**
     * Used when the reply's data is null.
     */
    private fun showNoDataFoundMessage() {
        if (stateful != null) {
            stateful
                    .showCustom(CustomStateOptions().image(R.drawable.ic_nodata, 150, 150)
                            .title("NO DATA").message("There are no claim's available here").buttonText("Refresh")
                            .buttonClickListener(clickListenerError))
        }
    }

    /**
     * Generic failure state with a "Try Again" button.
     */
    private fun showFailedMessage() {
        if (stateful != null) {
            stateful
                    .showCustom(CustomStateOptions().image(R.drawable.ic_failed, 150, 150)
                            .title("Failed!").message("Something went wrong, please try again").buttonText("Try Again")
                            .buttonClickListener(clickListenerError))
        }
    }

    /**
     * No-connection state, with the same button listener as the others.
     */
    private fun showNoInternetConnection() {
        if (stateful != null) {
            stateful
                    .showCustom(CustomStateOptions().image(R.drawable.icon_nointernet, 150, 150)
                            .title("NO INTERNET").message("You are not connected to Internet, please try later")
                            .buttonText("Try Again").buttonClickListener(clickListenerError))
        }
    }
}

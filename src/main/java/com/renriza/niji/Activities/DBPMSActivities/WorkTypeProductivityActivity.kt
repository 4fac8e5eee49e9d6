/*
 * Shows a manager's work-type productivity list for one process, switching a StatefulLayout
 * between loading, content and error states. Setup runs in a fixed order:
 * getUserSavedPreferenceData creates the preferences and network helpers, the process ID is read
 * from the launching intent, and then the request is sent with this activity as the callback. The
 * reply arrives in onNetworkResponse. That method matches the request tag, parses the "data" array
 * with Gson and passes it to bindAuditInfoRecyclerView, or shows a no-data or failure screen.
 */
package com.renriza.niji.Activities.DBPMSActivities

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View

import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.renriza.niji.Adapters.DbpmsAdapters.DBPMSManagerProductivityAdapter
import com.renriza.niji.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager.WorktypeProductivity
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

class WorkTypeProductivityActivity : AppCompatActivity(), OnNetworkResponse {

    var networkHelper: NetworkHelper? = null
    private var cd: ConnectionDetector? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    private var clickListenerError: View.OnClickListener? = null
    private var auditInfoRecyclerView: RecyclerView? = null
    private var adapter: DBPMSManagerProductivityAdapter? = null
    /**
     * Process ID taken from the launching intent. It is sent as the team ID parameter and asserted
     * non-null when the request is built, so the intent must carry it.
     */
    private var selectedProcessID: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dbpms_productivity)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        InitComponents()
    }

    private fun InitComponents() {
        // This must run before the request, because mGetWorkTypeProductivityMonthlyFromServer
        // dereferences userSavedPreferences and networkHelper with !!.
        getUserSavedPreferenceData()
        selectedProcessID = intent.getStringExtra("selectedProcessID")
        clickListenerError = View.OnClickListener { mGetWorkTypeProductivityMonthlyFromServer() }

        mGetWorkTypeProductivityMonthlyFromServer()
    }

    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(this@WorkTypeProductivityActivity)
        userSavedPreferences = UserSavedPreferences(this@WorkTypeProductivityActivity)
        networkHelper = NetworkHelper(this@WorkTypeProductivityActivity)
    }


    /**
     * Puts the layout into its loading state, builds an authorization header and a JSON body, and
     * sends a POST. The reply comes back to onNetworkResponse under the tag
     * "GetDBPMSWorkTypeProductivityMonthly", which must match the tag checked there.
     */
    private fun mGetWorkTypeProductivityMonthlyFromServer() {
        findViewById<StatefulLayout>(R.id.stateful).showLoading()

        val headers = HashMap<String, String>()
        // The header is added only when a token is stored. Its value is the token type, a space,
        // then the token, e.g. "Bearer abc123".
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headers[Constants.OAUTH] = userSavedPreferences!!.dbpmsAccessToken!!.token_type + " " + userSavedPreferences!!.dbpmsAccessToken!!.access_token
        }

        val paramObject = JsonObject()
        try {
            paramObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            paramObject.addProperty(Constants.DBPMS_PASSWORD, "")
            paramObject.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
            paramObject.addProperty(Constants.DBPMS_MR_TEAMID, selectedProcessID!!)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.callDBPMS(Constants.POST, WebServicesUrlHelper.POST_DBPMS_MR_WORKTYPEPRODUCTIVITY, headers, paramObject, Priority.HIGH, "GetDBPMSWorkTypeProductivityMonthly", this)

    }

    /**
     * A new adapter is created on every call, so each successful response replaces the whole list
     * instead of appending to it. Fixed size tells the RecyclerView that adapter changes do not
     * alter its own size.
     */
    private fun bindAuditInfoRecyclerView(serviceLineInfo: ArrayList<WorktypeProductivity>) {
        auditInfoRecyclerView = findViewById<View>(R.id.dbpmsProductivityRecyclerView) as RecyclerView
        adapter = DBPMSManagerProductivityAdapter(this, serviceLineInfo)

        auditInfoRecyclerView!!.layoutManager = LinearLayoutManager(this)
        auditInfoRecyclerView!!.adapter = adapter
        auditInfoRecyclerView!!.setHasFixedSize(true)
    }

    /**
     * Home closes the activity, and the call still falls through to the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Respond to the action bar's Up/Home button
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * A response counts as success only when the code is 0 and the tag is this screen's request
     * tag. Any other code or tag shows the failure screen.
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        if (responseCode == 0 && tag == "GetDBPMSWorkTypeProductivityMonthly") {
            try {
            val jsonObject = JSONObject(response)

            // org.json returns a JSON null stored under "data" as a placeholder whose text is
            // "null". The second check catches that case and routes it to the no-data screen.
            if (jsonObject.get("data") != null && jsonObject.get("data").toString() != "null") {
                findViewById<StatefulLayout>(R.id.stateful).showContent()

                // The TypeToken keeps the ArrayList element type, which a plain class literal
                // would lose to erasure, so Gson builds real WorktypeProductivity items.
                val serviceLineDataInfoArrayList = Gson().fromJson<Any>(jsonObject.get("data").toString(),
                        object : TypeToken<ArrayList<WorktypeProductivity>>() {}.type
                ) as ArrayList<WorktypeProductivity>

                bindAuditInfoRecyclerView(serviceLineDataInfoArrayList)

            } else {
                showNoDataFoundMessage()
            }
            } catch (e: JSONException) {
                showFailedMessage()
            }
        } else {
                showFailedMessage()
        }
    }



    private fun showTimeOutException() {
        if (findViewById<StatefulLayout>(R.id.stateful) != null) {
            findViewById<StatefulLayout>(R.id.stateful).showCustom(CustomStateOptions()
                    .image(R.drawable.ic_timeout, 150, 150)
                    .title("OPERATION TIMED OUT!")
                    .message("A communication error occurred: \"Operation timed out\"")
                    .buttonText("Try Again")
                    .buttonClickListener(clickListenerError))
        }
    }

    /**
     * The show methods differ only in image, title, message and button text. Each first checks
     * that the layout exists, then hands clickListenerError to the button.
     */
    private fun showNoDataFoundMessage() {
        if (findViewById<StatefulLayout>(R.id.stateful) != null) {
            findViewById<StatefulLayout>(R.id.stateful).showCustom(CustomStateOptions()
                    .image(R.drawable.ic_nodata, 150, 150)
                    .title("NO DATA")
                    .message("There are no claim's available here")
                    .buttonText("Refresh")
                    .buttonClickListener(clickListenerError))
        }
    }

    private fun showFailedMessage() {
        if (findViewById<StatefulLayout>(R.id.stateful) != null) {
            findViewById<StatefulLayout>(R.id.stateful).showCustom(CustomStateOptions()
                    .image(R.drawable.ic_failed, 150, 150)
                    .title("Failed!")
                    .message("Something went wrong, please try again")
                    .buttonText("Try Again")
                    .buttonClickListener(clickListenerError))
        }
    }


}

/*
 * Shows inflow/outflow records for the process chosen on the previous screen, fetched from the
 * DBPMS service either for today or for the current month. onCreate sets up the toolbar and calls
 * initComponents, which first creates the helpers and reads the process id, then wires the arrow
 * buttons that switch the period and send a request. Both fetch methods post to the same endpoint,
 * each under its own tag, and onNetworkResponse takes only the reply for the period on screen.
 * That method parses the data array and rebinds the RecyclerView, or shows a no-data state in the
 * stateful layout.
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
import com.renriza.niji.Adapters.DbpmsAdapters.DBPMSManagerInflowOutflowAdapter
import com.renriza.niji.Helper.CommonHelper
import com.renriza.niji.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager.InflowOutflow
import com.renriza.niji.R
import com.renriza.niji.SharedPreference.UserSavedPreferences
import com.renriza.niji.StatefulLayout.CustomStateOptions
import com.renriza.niji.WebUrlHelper.ConnectionDetector
import com.renriza.niji.WebUrlHelper.Constants
import com.renriza.niji.WebUrlHelper.NetworkHelper
import com.renriza.niji.WebUrlHelper.WebServicesUrlHelper
import com.dorvaza.mysports.network.OnNetworkResponse

import java.util.ArrayList
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_dbpms_inflow.*

import org.json.JSONException
import org.json.JSONObject

class InflowOutflowStatusActivity : AppCompatActivity(), OnNetworkResponse {
    
    /**
     * Assigned only in bindAuditInfoRecyclerView, so it stays null until the first successful
     * reply with data.
     */
    private var auditInfoRecyclerView: RecyclerView? = null
    
    private var clickListenerError: View.OnClickListener? = null
    /**
     * Replaced with a new adapter on every successful response rather than updated in place.
     */
    private var adapter: DBPMSManagerInflowOutflowAdapter? = null
    private var cd: ConnectionDetector? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    /**
     * Created in getUserSavedPreferenceData; both fetch methods dereference it with !!, so no
     * request may run before that method.
     */
    var networkHelper: NetworkHelper? = null
    /**
     * Taken from the launching intent's "selectedProcessID" extra; the fetch methods use !! on it,
     * so starting this screen without that extra makes the first request throw.
     */
    var selectedProcessID: String? = null
    // 1 = today, 2 = current month
    var currentItem: Int? = 1
    var startDate :String?=null
    var endDate :String?=null
    
    /**
     * The order here matters: initComponents needs the layout views from setContentView, and the
     * toolbar must be the action bar before the home-as-up flag is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dbpms_inflow)
        setSupportActionBar(toolbar)
        setSupportActionBar(toolbar)
        (supportActionBar!!).setDisplayHomeAsUpEnabled(true)
        initComponents ()
    }
    
    /**
     * Preferences and helpers must be loaded before setProductionAchievedSearchType, because that
     * method sends a request straight away.
     */
    private fun initComponents ()
    {
        getUserSavedPreferenceData ()
        clickListenerError = View.OnClickListener {
            if (currentItem == 2)
                mGetInflowOutflowListMonFromServer(CommonHelper.getStartAndEndDate())
            else
                mGetInflowOutflowListDailyFromServer(CommonHelper.getTodayDate())
        }
        setProductionAchievedSearchType ()
    }
    private fun setProductionAchievedSearchType ()
    {
        cc_TxtCapacitySearchType.text = "Today"
        
        // Moves forward through the two periods and wraps around: from 1 it goes to 2 (month);
        // from 2 it goes to 3, which the else branch resets to 1 (today).
        cc_ImgCapacityArrowFront.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (currentItem != null) {
                    currentItem = currentItem!! + 1
                }
                if (currentItem!! <= 2) {
                    if (currentItem!! == 1) {
                        cc_TxtCapacitySearchType.text = "Today"
                        mGetInflowOutflowListDailyFromServer(CommonHelper.getTodayDate())
                    }
                    if (currentItem!! == 2) {
                        cc_TxtCapacitySearchType.text = "Month"
                        mGetInflowOutflowListMonFromServer(CommonHelper.getStartAndEndDate())
                    }
                } else {
                    currentItem = 1
                    cc_TxtCapacitySearchType.text = "Today"
                    mGetInflowOutflowListDailyFromServer(CommonHelper.getTodayDate())
                }
            }
        })
        
        // Moves backward and wraps the same way: from 2 it goes to 1 (today); from 1 it drops to
        // 0, which the else branch turns into 2 (month).
        cc_ImgCapacityArrowBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (currentItem != null) {
                    currentItem = currentItem!! - 1
                }
                if (currentItem!! >= 1) {
                    if (currentItem!! == 1) {
                        cc_TxtCapacitySearchType.text = "Today"
                        mGetInflowOutflowListDailyFromServer(CommonHelper.getTodayDate())
                    }
                    if (currentItem!! == 2) {
                        cc_TxtCapacitySearchType.text = "Month"
                        mGetInflowOutflowListMonFromServer(CommonHelper.getStartAndEndDate())
                    }
                } else {
                    currentItem = 2
                    cc_TxtCapacitySearchType.text = "Month"
                    mGetInflowOutflowListMonFromServer(CommonHelper.getStartAndEndDate())
                }
            }
        })
        mGetInflowOutflowListDailyFromServer(CommonHelper.getTodayDate())
        
    }
    
    /**
     * Builds the helpers bound to this activity and reads the process id; later calls depend on
     * all of these being set.
     */
    private fun getUserSavedPreferenceData ()
    {
        cd = ConnectionDetector(this)
        userSavedPreferences = UserSavedPreferences(this)
        networkHelper = NetworkHelper(this)
        selectedProcessID = intent.getStringExtra("selectedProcessID")
    }
    
    // startAndEndDate holds the start and end dates separated by a space
    private fun mGetInflowOutflowListMonFromServer(startAndEndDate :String) {
        val headers = HashMap<String, String>()
        // The auth header is sent only when a token is stored, and its value is the token type, a
        // space, then the access token, for example "Bearer abc".
        if (userSavedPreferences!!.getDBPMSAccessToken() != null) {
            headers[Constants.OAUTH] = userSavedPreferences!!.getDBPMSAccessToken().getToken_type() + " " + userSavedPreferences!!.getDBPMSAccessToken().getAccess_token()
        }
        val body = JsonObject()
        try {
            body.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.getDBPMSUserId())
            body.addProperty(Constants.DBPMS_PASSWORD, "")
            body.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.getDBPMSClientId())
            body.addProperty(Constants.DBPMS_MR_TEAMID, selectedProcessID!!)
            // Splitting "A B" on a space gives A as the start date and B as the end date. The
            // input must contain a space; otherwise index 1 is out of range, and the catch below,
            // which only handles JSONException, will not stop it.
            body.addProperty(Constants.DBPMS_SR_STARTDATE, startAndEndDate.split(" ")[0])
            body.addProperty(Constants.DBPMS_SR_ENDDATE, startAndEndDate.split(" ")[1])
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The response tag "GetDBPMSInflowOutflowMonthly" is accepted while Month is on screen.
        networkHelper!!.callDBPMS(Constants.POST, WebServicesUrlHelper.POST_DBPMS_MR_INFLOWOUTFLOWLIST, headers, body, Priority.HIGH, "GetDBPMSInflowOutflowMonthly", this)
    }
    
    /**
     * Sends the same request as the monthly fetch, but uses one date as both the start and the
     * end, so the range covers a single day.
     */
    private fun mGetInflowOutflowListDailyFromServer(todayDate :String) {
        val headers = HashMap<String, String>()
        if (userSavedPreferences!!.getDBPMSAccessToken() != null) {
            headers[Constants.OAUTH] = userSavedPreferences!!.getDBPMSAccessToken().getToken_type() + " " + userSavedPreferences!!.getDBPMSAccessToken().getAccess_token()
        }
        val body = JsonObject()
        try {
            body.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.getDBPMSUserId())
            body.addProperty(Constants.DBPMS_PASSWORD, "")
            body.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.getDBPMSClientId())
            body.addProperty(Constants.DBPMS_MR_TEAMID, selectedProcessID!!)
            body.addProperty(Constants.DBPMS_SR_STARTDATE, todayDate)
            body.addProperty(Constants.DBPMS_SR_ENDDATE, todayDate)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Its own tag lets onNetworkResponse drop a daily reply that arrives after Month was
        // chosen; it still goes through the same handler.
        networkHelper!!.callDBPMS(Constants.POST, WebServicesUrlHelper.POST_DBPMS_MR_INFLOWOUTFLOWLIST, headers, body, Priority.HIGH, "GetDBPMSInflowOutflowDaily", this)
    }
    
    
    /**
     * Looks up the list view again and attaches a fresh adapter with a vertical layout, so each
     * reply fully replaces what was shown before.
     */
    private fun bindAuditInfoRecyclerView(list: ArrayList<InflowOutflow>) {
        
        auditInfoRecyclerView = this.findViewById(R.id.dbpmsInflowOutflowStatus) as RecyclerView
        adapter = DBPMSManagerInflowOutflowAdapter(this,list)
        auditInfoRecyclerView!!.setLayoutManager(LinearLayoutManager(this))
        auditInfoRecyclerView!!.setAdapter(adapter)
        auditInfoRecyclerView!!.setHasFixedSize(true)
    }
    
    /**
     * Response code 0 with the tag of the period on screen shows the data; a reply for the other
     * period is ignored, and any other code or an unparsable reply shows the failed state.
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        if(responseCode == 0 && tag.equals(if (currentItem == 2) "GetDBPMSInflowOutflowMonthly" else "GetDBPMSInflowOutflowDaily"))
        {
            try {
            val json = JSONObject(response)
            // A "data" value that is JSON null turns into the string "null", which is treated as
            // an empty result and shows the no-data state.
            if (json.get("data") != null && json.get("data").toString() != "null")
            {
                stateful.showContent()
                // A TypeToken keeps the generic ArrayList<InflowOutflow> type so Gson can turn
                // each array element into an InflowOutflow.
                val data = Gson().fromJson<ArrayList<InflowOutflow>>(json.get("data").toString(), object : TypeToken<ArrayList<InflowOutflow>>() {}.type) as ArrayList<InflowOutflow>
                bindAuditInfoRecyclerView(data)
            }
            else
                this.showNoDataFoundMessage()
            } catch (e: JSONException) {
                this.showFailedMessage()
            }
        }
        else if (responseCode != 0)
            this.showFailedMessage()
    }
    
    /**
     * Replaces the content with a timeout state; its button calls clickListenerError, like the
     * other state screens below.
     */
    private fun showTimeOutException()
    {
        if(stateful != null)
            stateful.showCustom(CustomStateOptions()
            .image(R.drawable.ic_timeout,150,150)
            .title("OPERATION TIMED OUT!")
            .message("A communication error occurred: \"Operation timed out\"")
            .buttonText("Try Again")
            .buttonClickListener(clickListenerError))
    }
    
    /**
     * Used by onNetworkResponse when the reply carries no data.
     */
    private fun showNoDataFoundMessage()
    {
        if(stateful != null)
            stateful.showCustom(CustomStateOptions()
            .image(R.drawable.ic_nodata,150,150)
            .title("NO DATA")
            .message("There are no claim's available here")
            .buttonText("Refresh")
            .buttonClickListener(clickListenerError))
    }
    
    private fun showFailedMessage()
    {
        if(stateful != null)
            stateful.showCustom(CustomStateOptions()
            .image(R.drawable.ic_failed,150,150)
            .title("Failed!")
            .message("Something went wrong, please try again")
            .buttonText("Try Again")
            .buttonClickListener(clickListenerError))
    }
    
    private fun showNoInternetConnection()
    {
        if(stateful != null)
            stateful.showCustom(CustomStateOptions()
            .image(R.drawable.icon_nointernet,150,150)
            .title("NO INTERNET")
            .message("You are not connected to Internet, please try later")
            .buttonText("Try Again")
            .buttonClickListener(clickListenerError))
    }
    /**
     * The home/up arrow closes this screen, and the event is still passed to the superclass
     * afterward.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}

/*
 * Shows a list of associate performance records for the team whose id comes in the launching
 * intent, and lets the user switch between a daily and a monthly view. onCreate sets up the
 * toolbar, then initComponents builds the preference and network helpers before it reads the id,
 * so the first daily request can use them. Each fetch puts the stateful layout into its loading
 * state, builds an auth header and a JSON body from saved preferences, and posts through
 * NetworkHelper with a string tag. onNetworkResponse uses that tag to choose a branch, then either
 * parses the "data" array with Gson and binds the RecyclerView or shows a no-data screen.
 * currentItem is the state the two arrow listeners share, recording which period is on screen.
 */
package com.renriza.niji.Activities.DBPMSActivities

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.renriza.niji.Adapters.DbpmsAdapters.DBPMSManagerPerformanceAdapter
import com.renriza.niji.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager.Performance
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

/**
 * Implements OnNetworkResponse so the activity itself can be passed as the callback to callDBPMS
 * and receive both the daily and the monthly replies.
 */
class AssociatePerformanceActivity : AppCompatActivity(), OnNetworkResponse {

    /**
     * Assigned in getUserSavedPreferenceData; both fetch methods dereference it with !!, so it
     * must be set before any request is made.
     */
    private var userSavedPreferences: UserSavedPreferences? = null
    private lateinit var cd : ConnectionDetector
    /**
     * Looked up again and replaced on every bind.
     */
    private var auditInfoRecyclerView: RecyclerView?= null
    private var adapter : DBPMSManagerPerformanceAdapter?= null
    var networkHelper: NetworkHelper?=null
    /**
     * Read from the intent extra "selectedProcessID" and sent as the team id; the fetch methods
     * assert it non-null with !!, so the extra must be supplied when this screen is started.
     */
    private var selectedProcessID: String? = null
    private var clickListenerError: View.OnClickListener? = null
    // 1 = Today, 2 = Month
    var currentItem:Int? = 1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dbpms_performance)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        setSupportActionBar(toolbar)

        setSupportActionBar(toolbar)
        // The !! holds because the toolbar was installed as the action bar just above; the up
        // arrow enabled here is handled in onOptionsItemSelected.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Runs after setContentView so the arrow and label views it looks up already exist.
        initComponents()
    }

    /**
     * Order matters: the helpers must exist and the id must be read before
     * setProductionAchievedSearchType fires the first request.
     */
    private fun initComponents() {
        getUserSavedPreferenceData()

        val intent = intent
        selectedProcessID= intent.getStringExtra("selectedProcessID")
        clickListenerError = View.OnClickListener {
            if (currentItem == 2) mGetPerformanceMonthly() else mGetPerformanceDaily()
        }
        setProductionAchievedSearchType()
    }

    /**
     * Builds the helpers with this activity as their context.
     */
    private fun getUserSavedPreferenceData() {
        this.cd = ConnectionDetector(this)
        this.userSavedPreferences = UserSavedPreferences(this)
        networkHelper = NetworkHelper(this)
    }



    /**
     * Wires both arrows and then loads the daily view; the initial "Today" label matches the
     * starting currentItem of 1.
     */
    private fun setProductionAchievedSearchType() {

        val tvSearchDuration = findViewById<TextView>(R.id.cc_TxtCapacitySearchType)
        val arrowFront = findViewById<ImageView>(R.id.cc_ImgCapacityArrowFront)
        val arrowBack = findViewById<ImageView>(R.id.cc_ImgCapacityArrowBack)


        tvSearchDuration.setText("Today")

        // The arrows cycle between the daily and monthly views, wrapping around at both ends
        arrowFront.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // Front arrow steps forward: from 1 it becomes 2 and shows Month; from 2 it
                // becomes 3, which is out of range, so the else branch wraps it back to 1 and
                // Today.
                if (currentItem != null) {
                    currentItem = currentItem!! + 1
                }

                if (currentItem!! <=2 ) {
                    if (currentItem==1) {
                        val tvSearchDuration = findViewById<TextView>(R.id.cc_TxtCapacitySearchType)
                        tvSearchDuration.setText("Today")
                        mGetPerformanceDaily();
                    }
                    if (currentItem==2) {
                        val tvSearchDuration = findViewById<TextView>(R.id.cc_TxtCapacitySearchType)
                        tvSearchDuration.setText("Month")
                        mGetPerformanceMonthly();
                    }
                }
                else {
                    currentItem = 1
                    val tvSearchDuration = findViewById<TextView>(R.id.cc_TxtCapacitySearchType)
                    tvSearchDuration.setText("Today")
                    mGetPerformanceDaily();
                }
            }
        })


        arrowBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {


                // Back arrow steps backward: from 2 it becomes 1 and shows Today; from 1 it
                // becomes 0, which is below range, so the else branch wraps it to 2 and Month.
                if (currentItem != null) {
                    currentItem = currentItem!! - 1
                }

                if (currentItem!! >=1 ) {
                    if (currentItem==1) {
                        val tvSearchDuration = findViewById<TextView>(R.id.cc_TxtCapacitySearchType)
                        tvSearchDuration.setText("Today")
                        mGetPerformanceDaily();
                    }
                    if (currentItem==2) {
                        val tvSearchDuration = findViewById<TextView>(R.id.cc_TxtCapacitySearchType)
                        tvSearchDuration.setText("Month")
                        mGetPerformanceMonthly();
                    }
                }
                else {
                    currentItem = 2
                    val tvSearchDuration = findViewById<TextView>(R.id.cc_TxtCapacitySearchType)
                    tvSearchDuration.setText("Month")
                    mGetPerformanceMonthly();
                }
            }
        })


        // Initial load without a click, so the screen is filled as soon as it opens.
        mGetPerformanceDaily();
    }

    /**
     * Requests the current day's figures for the selected team.
     */
    private fun mGetPerformanceDaily() {



        // The loading view stays until onNetworkResponse swaps in the content or the no-data
        // state.
        findViewById<StatefulLayout>(R.id.stateful).showLoading()

        val headers = HashMap<String, String>()
        // The header is added only when a token is stored; its value is the token type, a space,
        // then the access token, for example "Bearer abc123".
        if(userSavedPreferences!!.getDBPMSAccessToken() != null){
            headers.put(Constants.OAUTH, "${userSavedPreferences!!.getDBPMSAccessToken().getToken_type()} " +userSavedPreferences!!.getDBPMSAccessToken().getAccess_token()  )
        }


        // The body carries the saved user id and client id together with the team id from the
        // intent.
        var jsonObject = JsonObject()
        try {
            jsonObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.getDBPMSUserId())
            jsonObject.addProperty(Constants.DBPMS_PASSWORD, "")
            jsonObject.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.getDBPMSClientId())
            jsonObject.addProperty(Constants.DBPMS_MR_TEAMID, selectedProcessID!!)

        }
        catch (exception: JSONException){
            exception.printStackTrace()
        }

        // The tag passed here must match the string compared in onNetworkResponse, or the reply is
        // ignored.
        networkHelper!!.callDBPMS(Constants.POST,
                WebServicesUrlHelper.POST_DBPMS_MR_ASSOCIATEPERFORMANCE_DAILY,
                headers,
                jsonObject,
                Priority.HIGH,
                "GetDBPMSAssociatePerformanceDaily",
                this)
    }


    /**
     * Same request as the daily one; only the endpoint and the tag differ.
     */
    private fun mGetPerformanceMonthly() {

        findViewById<StatefulLayout>(R.id.stateful).showLoading()

        val headers = HashMap<String, String>()
        if(userSavedPreferences!!.getDBPMSAccessToken() != null){
            headers.put(Constants.OAUTH, "${userSavedPreferences!!.getDBPMSAccessToken().getToken_type()} " +userSavedPreferences!!.getDBPMSAccessToken().getAccess_token()  )
        }


        var jsonObject = JsonObject()
        try {

            jsonObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.getDBPMSUserId())
            jsonObject.addProperty(Constants.DBPMS_PASSWORD, "")
            jsonObject.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.getDBPMSClientId())
            jsonObject.addProperty(Constants.DBPMS_MR_TEAMID, selectedProcessID!!)

        }
        catch (exception: JSONException){
            exception.printStackTrace()
        }

        // The tag "GetDBPMSAssociatePerformanceMonthly" routes the reply to the monthly branch of
        // onNetworkResponse.
        networkHelper!!.callDBPMS(Constants.POST,
                WebServicesUrlHelper.POST_DBPMS_MR_ASSOCIATEPERFORMANCE_MONTHLY,
                headers,
                jsonObject,
                Priority.HIGH,
                "GetDBPMSAssociatePerformanceMonthly",
                this)
    }




    /**
     * Creates a new adapter on every call, so each reply replaces the list rather than adding to
     * it; switching periods rebuilds the whole view.
     */
    private fun bindAuditInfoRecyclerView(arrayList: ArrayList<Performance>) {

        auditInfoRecyclerView = findViewById<View>(R.id.dbpmsPerformanceRecyclerView) as RecyclerView
        adapter = DBPMSManagerPerformanceAdapter(this, arrayList)
        auditInfoRecyclerView!!.layoutManager = LinearLayoutManager(this)
        auditInfoRecyclerView!!.adapter = adapter
        auditInfoRecyclerView!!.setHasFixedSize(true);
    }

    /**
     * A response code of 0 is acted on only when its tag matches the period on screen, and any
     * other code, or a reply that cannot be parsed, shows the failure screen; both branches parse
     * the reply the same way.
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {

        try {
        if (responseCode == 0 && tag=="GetDBPMSAssociatePerformanceDaily" && currentItem == 1) {

            val jsonObject = JSONObject(response)

            // A JSON null under "data" prints as "null", so the string comparison catches a reply
            // that carries the key but no records.
            if (jsonObject.get("data") == null || jsonObject.get("data").toString() == "null") {
                showNoDataFoundMessage()
            }
            else {

                findViewById<StatefulLayout>(R.id.stateful).showContent()
                // The anonymous TypeToken subclass keeps the generic type ArrayList<Performance>,
                // so Gson builds Performance elements instead of plain maps.
                val  arrayList =  Gson().fromJson<ArrayList<Performance>>(jsonObject.get("data").toString(), object : TypeToken<ArrayList<Performance>>() {

                }.type) as ArrayList<Performance>
                bindAuditInfoRecyclerView(arrayList)

            }

        }
        else if (responseCode == 0 && tag=="GetDBPMSAssociatePerformanceMonthly" && currentItem == 2) {

            val jsonObject = JSONObject(response)

            // Same null check as the daily branch, applied to the monthly reply.
            if (jsonObject.get("data") == null || jsonObject.get("data").toString() == "null") {
                showNoDataFoundMessage()
            }
            else {

                findViewById<StatefulLayout>(R.id.stateful).showContent()
                val  arrayList =  Gson().fromJson<ArrayList<Performance>>(jsonObject.get("data").toString(), object : TypeToken<ArrayList<Performance>>() {

                }.type) as ArrayList<Performance>
                bindAuditInfoRecyclerView(arrayList)

            }

        }
        else if (responseCode != 0) {
            showFailedMessage()
        }
        } catch (e: JSONException) {
            showFailedMessage()
        }

    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes this screen and returns to the one that started it.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }

    /**
     * Each state helper replaces the stateful layout with a custom screen showing a 150 by 150
     * image, a title, a message and a button; the null check leaves a layout without the stateful
     * view untouched.
     */
    private fun showTimeOutException() {
        if (findViewById<StatefulLayout>(R.id.stateful) != null) {
            findViewById<StatefulLayout>(R.id.stateful).showCustom(
                    CustomStateOptions()
                            .image(R.drawable.ic_timeout, 150, 150)
                            .title("OPERATION TIMED OUT!")
                            .message("A communication error occurred: \"Operation timed out\"")
                            .buttonText("Try Again")
                            .buttonClickListener(clickListenerError))
        }
    }
    /**
     * Called when the reply's "data" is null, replacing the loading view that the fetch showed.
     */
    private fun showNoDataFoundMessage() {
        if (findViewById<StatefulLayout>(R.id.stateful) != null) {
            findViewById<StatefulLayout>(R.id.stateful).showCustom(
                    CustomStateOptions()
                            .image(R.drawable.ic_nodata, 150, 150)
                            .title("NO DATA")
                            .message("There are no claim's available here")
                            .buttonText("Refresh")
                            .buttonClickListener(clickListenerError))
        }
    }
    /**
     * Builds the generic failure screen in the same way as the other state helpers.
     */
    private fun showFailedMessage() {
        if (findViewById<StatefulLayout>(R.id.stateful) != null) {
            findViewById<StatefulLayout>(R.id.stateful).showCustom(
                    CustomStateOptions()
                            .image(R.drawable.ic_failed, 150, 150)
                            .title("Failed!")
                            .message("Something went wrong, please try again")
                            .buttonText("Try Again")
                            .buttonClickListener(clickListenerError))
        }
    }
    /**
     * Builds the no-connection screen in the same way as the other state helpers.
     */
    private fun showNoInternetConnection() {
        if (findViewById<StatefulLayout>(R.id.stateful) != null) {
            findViewById<StatefulLayout>(R.id.stateful).showCustom(
                    CustomStateOptions()
                            .image(R.drawable.icon_nointernet, 150, 150)
                            .title("NO INTERNET")
                            .message("You are not connected to Internet, please try later")
                            .buttonText("Try Again")
                            .buttonClickListener(clickListenerError))
        }
    }



}

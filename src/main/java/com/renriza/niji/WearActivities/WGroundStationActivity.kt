/*
 * Fetches ground station details from a web service and shows them in a five-page pager with a dot
 * indicator. onCreate sets up preferences, the network helper and a refresh receiver, then posts
 * the request and builds the pager. The reply comes back through onNetworkResponse, where it is
 * parsed into GroundStationDetails, saved in UserSavedPreferences and announced by a broadcast. A
 * "referesh_groundstation" broadcast re-runs the same request, so the cycle can repeat while the
 * activity lives.
 */
package com.renriza.niji.WearActivities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.renriza.niji.R
import com.renriza.niji.WearAdapter.WGroundStationPagerAdapter
import com.renriza.niji.WearCircleLoader.AnimatedCircleLoadingView
import com.renriza.niji.WearHelper.Constants
import com.renriza.niji.WearModel.GroundStation.GroundStationDetails
import com.renriza.niji.WearSharedPreferenceHelper.UserSavedPreferences
import com.renriza.niji.WearWebServiceHelper.ConnectionDetector
import com.renriza.niji.WearWebServiceHelper.NetworkHelper
import com.renriza.niji.WearWebServiceHelper.OnNetworkResponse
import com.renriza.niji.WearWebServiceHelper.WebServicesUrl

import java.util.ArrayList
import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

/**
 *Ground Station View
*/
class WGroundStationActivity :FragmentActivity() ,OnNetworkResponse{
    var networkHelper: NetworkHelper?=null
    private var cd: ConnectionDetector? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    private var serverName:String?=null
    private var dotsCylinderCount: Int = 0
    /**
     * One indicator dot per pager page; rebuilt in setViewPagerComponents, and its index matches
     * the page position.
     */
    private var dotsCylinder = ArrayList<ImageView>()
/*
    *************************On Create******************************
*/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wear_groundstation)
        initComponents()
    }


    /**
     * Must run before getGroundStationDetails, which dereferences userSavedPreferences and
     * networkHelper with !! and would throw if they were still null.
     */
    private fun getUserSavedPreferenceData() {

        //get the details of the user like business map id
        cd = ConnectionDetector(this)
        userSavedPreferences= UserSavedPreferences(this)
        networkHelper = NetworkHelper(this)
        // Registered here and unregistered in onDestroy, so refresh requests are handled only
        // while this activity exists.
        registerReceiver(mRefreshData, IntentFilter("referesh_groundstation"))
    }
    private fun initComponents() {

        // Order matters: helpers first, then the request, then the pager and its dots, which the
        // page listener needs.
        getUserSavedPreferenceData()
        getGroundStationDetails()
        setViewPagerComponents()
        findViewById<ImageView>(R.id.backButton).setOnClickListener {
            finish()
        }
        findViewById<AnimatedCircleLoadingView>(R.id.circle_loading_view).startDeterminate()



    }
    private fun setViewPagerComponents() {

        val adapter = WGroundStationPagerAdapter(supportFragmentManager)
        findViewById<ViewPager>(R.id.myViewPager).removeAllViews()
        findViewById<ViewPager>(R.id.myViewPager).adapter = adapter
        findViewById<ViewPager>(R.id.myViewPager).currentItem = 0
        findViewById<ViewPager>(R.id.myViewPager).offscreenPageLimit = 1
        // The listener reads the dotsCylinder field when a page is selected, so it sees the list
        // filled in below, not the empty one present when it is attached.
        findViewById<ViewPager>(R.id.myViewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Covers indices 0 to 4, the five dots built below: selecting page 2 marks dot 2
                // as selected and the other four as unselected.
                for (i in 0..4) {
                    if (i == position) {
                        dotsCylinder[position].setImageDrawable(resources.getDrawable(R.drawable.selecteditem_dot))

                    } else {
                        dotsCylinder[i].setImageDrawable(resources.getDrawable(R.drawable.nonselecteditem_dot))

                    }
                }
            }
        })

        dotsCylinderCount =5
        dotsCylinder = ArrayList<ImageView>(dotsCylinderCount)
        // Clearing the indicator first keeps a repeat call from adding a second row of dots.
        findViewById<LinearLayout>(R.id.pagerIndicator).removeAllViews()
        findViewById<LinearLayout>(R.id.pagerIndicator).removeAllViewsInLayout()
        for (i in 0 until dotsCylinderCount) {
            dotsCylinder.add(ImageView(this))
            dotsCylinder[i].setImageDrawable(this.resources.getDrawable(if (i == findViewById<ViewPager>(R.id.myViewPager).currentItem) R.drawable.selecteditem_dot else R.drawable.nonselecteditem_dot))
            val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // A 3-pixel gap on the left and right of each dot spaces them evenly in the row.
            params.setMargins(3, 0, 3, 0)
            findViewById<LinearLayout>(R.id.pagerIndicator).addView(dotsCylinder[i], params)
        }


    }
    /**
     * Called at start-up and again on each refresh broadcast; it shows the loader, and the loader
     * is hidden only by a successful reply.
     */
    private fun getGroundStationDetails() {
        findViewById<AnimatedCircleLoadingView>(R.id.circle_loading_view).visibility=View.VISIBLE
        // A fixed fallback server name is sent when no server details are saved.
        if(userSavedPreferences!!.serverDetails==null){
            serverName="203.0.113.4"
        }else{
            serverName=userSavedPreferences!!.serverDetails.servername
        }
        var header:HashMap<String,String> = HashMap()
        // The auth header has the form "<token_type> <access_token>" and is left out when no token
        // is stored.
        if (userSavedPreferences!!.accessToken != null)
            header[Constants.OAUTH] = userSavedPreferences!!.accessToken.token_type+" "+userSavedPreferences!!.accessToken.access_token
        val requestParams = JSONObject()
        try {
            requestParams.put(Constants.AUTHENTICATION, userSavedPreferences!!.userData.authentication!!)
            requestParams.put(Constants.GETBUSINESSMAPID, userSavedPreferences!!.businessMapId)
            requestParams.put(Constants.USERID, userSavedPreferences!!.userData.userID!!)
            requestParams.put(Constants.GETSERVERNAME, serverName!!)

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The tag "GetGroundStationData" is what onNetworkResponse matches to recognise this
        // reply.
        networkHelper!!.call(
                Constants.POST,
                WebServicesUrl.GET_GROUNDSTATION_DETAILS,
                header,
                requestParams, Priority.HIGH,
                "GetGroundStationData",
                this@WGroundStationActivity)
    }
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {

        // Only a response code of 0 with the matching tag is handled; other replies leave the
        // loader visible and the saved details unchanged.
        if ((responseCode == 0) && tag == "GetGroundStationData") {
            findViewById<AnimatedCircleLoadingView>(R.id.circle_loading_view).visibility=View.GONE

            var obj = JSONObject(response)

            // A JSON null "data" value prints as "null", so the string test rejects it along with
            // a failed authentication.
            if ((obj.opt("Authentication") != "Authentication Failed")&&
                    (obj.opt("data")!=null)&&(obj.opt("data").toString()!="null") ) {
                var groundStationDetail = Gson().fromJson(obj.getJSONObject("data").toString(), GroundStationDetails::class.java)
                // Details are saved before the broadcast, so receivers that read the preferences
                // get the new data.
                userSavedPreferences!!.saveGSDetails(groundStationDetail)
                sendBroadcastToRefreshFragments()
            }

        }

    }

    private val mRefreshData = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            getGroundStationDetails()
        }
    }
    private fun sendBroadcastToRefreshFragments() {
        // The action differs from the one this activity listens for, so sending it does not
        // trigger another request here.
        val i = Intent("referesh_localdata")
        sendBroadcast(i)
    }
    override fun onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws IllegalArgumentException if the receiver is not
            // registered; catching it lets onDestroy finish.
            unregisterReceiver(mRefreshData);
        } catch (ex: IllegalArgumentException) {
            ex.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

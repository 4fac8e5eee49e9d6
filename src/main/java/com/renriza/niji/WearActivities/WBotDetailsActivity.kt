/*
 * Shows the details of one bot, picked on an earlier screen, as three swipeable pages with a row
 * of dots that marks the current page. On creation it builds the preference and network helpers,
 * sends a POST request for ground-station details, reads the run-time id and bot data from the
 * launching intent, and then sets up the pager and dots. The reply comes back later through
 * onNetworkResponse, which only stores the parsed details in saved preferences and leaves the
 * pager alone.
 */
package com.renriza.niji.WearActivities

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v4.view.ViewPager
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.renriza.niji.R
import com.renriza.niji.WearAdapter.WBotDetailsPagerAdapter
import com.renriza.niji.WearHelper.Constants
import com.renriza.niji.WearModel.GroundStation.BotList
import com.renriza.niji.WearModel.GroundStation.GroundStationDetails
import com.renriza.niji.WearSharedPreferenceHelper.UserSavedPreferences
import com.renriza.niji.WearWebServiceHelper.ConnectionDetector
import com.renriza.niji.WearWebServiceHelper.NetworkHelper
import com.renriza.niji.WearWebServiceHelper.OnNetworkResponse
import com.renriza.niji.WearWebServiceHelper.WebServicesUrl

import org.json.JSONException
import org.json.JSONObject

/**
 * Implements OnNetworkResponse so that it can pass itself as the callback to NetworkHelper.call.
 */
class WBotDetailsActivity : FragmentActivity(), OnNetworkResponse {
    private lateinit var cd: ConnectionDetector
    private var userSavedPreferences: UserSavedPreferences? = null
    var networkHelper: NetworkHelper? = null
    private var dotsCylinder = ArrayList<ImageView>()
    private var dotsCylinderCount: Int = 0
    /**
     * Read from the intent before the pager adapter is built, and handed to the adapter as a
     * string.
     */
    private var runTimeId: Long? = null
    private var mBotListData: BotList? = null
    /**
     * The server name sent in the ground-station request. It comes from the saved server details,
     * or from a fixed fallback when none are saved.
     */
    private var serverName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wear_botdetails)
        initComponents()
    }

    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(this)
        userSavedPreferences = UserSavedPreferences(this)
        networkHelper = NetworkHelper(this)
    }

    /**
     * The order matters. The helpers must exist before the request uses them through non-null
     * assertions, and the intent data must be read before the adapter dereferences runTimeId and
     * mBotListData.
     */
    private fun initComponents() {
        getUserSavedPreferenceData()
        getGroundStationDetails()
        getIntentDataFromBotList()
        setViewPagerComponents()

        findViewById<ImageView>(R.id.backButton).setOnClickListener { finish() }
    }

    private fun getIntentDataFromBotList() {
        val intent = getIntent()
        // Falls back to 0 when the intent carries no RunTimeId, so the adapter then receives "0".
        runTimeId = intent.getLongExtra("RunTimeId", 0)
        // The non-null cast throws when botListData is absent, which stops creation before the
        // pager is built.
        mBotListData = intent.getSerializableExtra("botListData") as BotList
    }

    private fun setViewPagerComponents() {
        val adapter = WBotDetailsPagerAdapter(supportFragmentManager, runTimeId!!.toString(), mBotListData!!)

        findViewById<ViewPager>(R.id.myViewPager)!!.removeAllViews()
        findViewById<ViewPager>(R.id.myViewPager)!!.setAdapter(adapter)
        findViewById<ViewPager>(R.id.myViewPager)!!.setCurrentItem(0)
        findViewById<ViewPager>(R.id.myViewPager)!!.setOffscreenPageLimit(1)

        findViewById<ViewPager>(R.id.myViewPager)!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // The loop bound must match dotsCylinderCount (3). For example, selecting page 1 gives
            // dot 1 the selected drawable and gives dots 0 and 2 the unselected one.
            override fun onPageSelected(position: Int) {
                for (i in 0..2) {
                    if (i == position)
                        dotsCylinder.get(position)
                                .setImageDrawable(resources
                                        .getDrawable(R.drawable.selecteditem_dot))
                    else
                        dotsCylinder.get(i)
                                .setImageDrawable(resources
                                        .getDrawable(R.drawable.nonselecteditem_dot))
                }
            }
        })

        // SETTING PAGGING DOTS
        dotsCylinderCount = 3
        // The listener reads this field each time a page is selected, so it always sees this list
        // and never the empty one it started with.
        dotsCylinder = ArrayList(dotsCylinderCount)

        findViewById<LinearLayout>(R.id.pagerIndicator)!!.removeAllViews()
        findViewById<LinearLayout>(R.id.pagerIndicator)!!.removeAllViewsInLayout()

        // Each dot starts selected if it marks the current page and unselected otherwise, sized to its
        // drawable, with 3-pixel left and right margins.
        for (i in 0 until dotsCylinderCount) {
            dotsCylinder.add(ImageView(this))
            dotsCylinder.get(i).setImageDrawable(resources.getDrawable(
                    if (i == findViewById<ViewPager>(R.id.myViewPager)!!.currentItem) R.drawable.selecteditem_dot
                    else R.drawable.nonselecteditem_dot))
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.setMargins(3, 0, 3, 0)
            findViewById<LinearLayout>(R.id.pagerIndicator)!!.addView(dotsCylinder.get(i), params)
        }
    }

    private fun getGroundStationDetails() {
        // GET GROUND STATION DETAILS
        if (userSavedPreferences!!.getServerDetails() == null)
            serverName = "203.0.113.4"
        else
            serverName = userSavedPreferences!!.getServerDetails().servername

        val params = HashMap<String, String>()
        val headers = HashMap<String, String>()

        // The authorization header is added only when a token is saved. Its value is the token
        // type, a space, then the access token.
        if (userSavedPreferences!!.getAccessToken() != null)
            headers.put(Constants.OAUTH, userSavedPreferences!!.getAccessToken().getToken_type() + " " + userSavedPreferences!!.getAccessToken().getAccess_token())

        val postData = JSONObject()
        // A failed put is only logged, so the request still goes out with whatever fields were
        // already added.
        try {
            postData.put(Constants.AUTHENTICATION, userSavedPreferences!!.getUserData().authentication!!)
            postData.put(Constants.GETBUSINESSMAPID, userSavedPreferences!!.getBusinessMapId())
            postData.put(Constants.USERID, userSavedPreferences!!.getUserData().userID!!)
            postData.put(Constants.GETSERVERNAME, serverName!!)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // onNetworkResponse matches the tag "GetGroundStationData" to recognise the reply to this
        // request.
        networkHelper!!.call(Constants.POST, WebServicesUrl.GET_GROUNDSTATION_DETAILS, headers, postData, Priority.HIGH, "GetGroundStationData", this)
    }

    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // Only code 0 with this tag is handled, and every other reply is ignored.
        if (responseCode == 0 && tag == "GetGroundStationData") {
            val jsonObject = JSONObject(response)
            // opt returns null instead of throwing when the Authentication or data key is missing;
            // a missing Authentication passes this test and a missing data skips the payload.
            if (jsonObject.opt("Authentication") != "Authentication Failed") {
                // A JSON null reads back as JSONObject.NULL, whose string form is "null", so the
                // second test skips an empty payload.
                if (jsonObject.opt("data") != null && jsonObject.opt("data").toString() != "null") {
                    val gson = Gson()
                    val groundStationDetails = gson.fromJson(jsonObject.getJSONObject("data").toString(), GroundStationDetails::class.java)
                    // The parsed details only go to saved preferences, and nothing on this screen
                    // is refreshed from them.
                    userSavedPreferences!!.saveGSDetails(groundStationDetails)
                }
            }
        }
    }
}

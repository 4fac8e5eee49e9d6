/*
 * Shows one bot's details. It reads the bot, run id and key from the launching intent and paints
 * the name and status from them. It then fires four POST requests whose replies all return through
 * onNetworkResponse, which tells them apart by a tag string. Each reply with data goes to its own
 * binder: a flow chart URL loads into a WebView, the performance and error lists become line
 * charts, and screen paths fill a ViewPager with dot indicators. The trend and screen lists are
 * fields, so the chart builders rely on the response handler filling them first. The start/stop
 * button only changes local state and text; it sends no request.
 */
package com.renriza.niji.Activities

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.content.res.ResourcesCompat
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import android.view.View
import android.webkit.WebSettings
import android.widget.ImageView
import android.widget.LinearLayout

import com.androidnetworking.common.Priority
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.renriza.niji.Adapters.GroundStationAdapters.GSRecentScreensPagerAdapter
import com.renriza.niji.Model.GroundStationModels.GroundStation.BotList
import com.renriza.niji.Model.GroundStationModels.GroundStation.GSErrorTrend
import com.renriza.niji.Model.GroundStationModels.GroundStation.GSPerformanceTrend
import com.renriza.niji.R
import com.renriza.niji.SharedPreference.UserSavedPreferences
import com.renriza.niji.WebUrlHelper.Constants
import com.renriza.niji.WebUrlHelper.NetworkHelper
import com.renriza.niji.WebUrlHelper.WebServicesUrlHelper
import com.dorvaza.mysports.network.OnNetworkResponse
import kotlinx.android.synthetic.main.activity_bot_details.*

import org.json.JSONException
import org.json.JSONObject

/**
 * Implements OnNetworkResponse so it can pass itself as the callback to every networkHelper.call
 * below.
 */
class BotDetailsActivity : AppCompatActivity(), OnNetworkResponse {

    /**
     * Set only in getIntentDataFromBotList; any read before that throws, so the title binding must
     * run after it.
     */
    private lateinit var mBotListData: BotList
    var networkHelper: NetworkHelper? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    /**
     * Defaults to 0L when the intent has no "RunTimeId" extra, and is sent in each request in
     * string form, such as "42".
     */
    private var runTimeId: Long? = null
    /**
     * Each request unwraps this with !!, so a launch without the "authenticationKey" extra throws
     * before any call is made.
     */
    private var authenticationKey: String? = null
    /**
     * True means the screen shows the bot as Started with the stop icon. It is seeded from
     * botCommandName and flipped by the button.
     */
    private var isServerStatus: Boolean = false
    /**
     * This and the two lists below are replaced on each successful reply for their tag, and the
     * chart and pager builders read them from these fields.
     */
    private var gsBotPerformanceTrendList: ArrayList<GSPerformanceTrend>? = null
    private var gsBotGSErrorTrendList: ArrayList<GSErrorTrend>? = null
    private var gsBotGSRecentScreenList: ArrayList<String>? = null
    private var mChart1: LineChart? = null
    private var mChart2: LineChart? = null
    /**
     * Equals the number of recent-screen pages; the page listener loops up to it when recolouring
     * dots.
     */
    private var dotsCount: Int = 0
    var pagerIndicator: LinearLayout? = null
    var mySchdulePager: ViewPager? = null
    /**
     * Holds one indicator ImageView per page, and index i matches pager position i.
     */
    private var dots = ArrayList<ImageView>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bot_details)
        setSupportActionBar(toolbar)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        // The toolbar installed just above supplies this action bar; the up arrow it enables is
        // handled in onOptionsItemSelected.
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        InitComponnets()
    }

    // Initialization all the components
    private fun InitComponnets() {
        // Both helpers must exist before the requests below, which read the saved token and send
        // through networkHelper.
        networkHelper = NetworkHelper(this)
        userSavedPreferences = UserSavedPreferences(this)
        // Must come first, because the title binding and all four requests read mBotListData,
        // authenticationKey and runTimeId.
        getIntentDataFromBotList()
        bindDataToTitleAndServerStatus()
        // The four requests are asynchronous. Their replies may arrive in any order, and each is
        // handled alone by its tag.
        getGroundStationBotDetails()
        getGroundStationPerformanceTrend()
        getGroundStationErrorTrend()
        getGroundStationRecentScreen()
        btnStartAndStop()
    }

    //onclick of play button and stop
    private fun btnStartAndStop() {
        // Each tap swaps text, colour, icon and flag together. For example, from "Ready to Run"
        // (flag false) a tap shows "Started" with the stop icon and sets the flag true.
        iconStartAndStop.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The flag is true while Started, so this branch switches the display to Stopped.
                if (isServerStatus) {
                    iconStartAndStop.setImageResource(R.drawable.btn_start)
                    gsBotDetailsServerStatus.setText("Stopped")
                    gsBotDetailsServerStatus.setTextColor(
                        ContextCompat.getColor(
                            this@BotDetailsActivity,
                            R.color.gs_stopped
                        )
                    )
                    isServerStatus = false
                } else {
                    gsBotDetailsServerStatus.setText("Started")
                    gsBotDetailsServerStatus.setTextColor(
                        ContextCompat.getColor(
                            this@BotDetailsActivity,
                            R.color.gs_active
                        )
                    )
                    iconStartAndStop.setImageResource(R.drawable.btn_stop)
                    isServerStatus = true
                }
            }
        })
    }

    //get data from intent
    private fun getIntentDataFromBotList() {
        val intent = intent
        runTimeId = intent.getLongExtra("RunTimeId", 0L)
        authenticationKey = intent.getStringExtra("authenticationKey")
        // The non-null cast throws if the extra is absent or of another type, so every caller must
        // put a BotList under "botListData".
        mBotListData = intent.getSerializableExtra("botListData") as BotList
    }

    //bind data to title and server status
    private fun bindDataToTitleAndServerStatus() {
        // Falls back to the nonameavailable string when the bot has no instance name.
        if (mBotListData.instanceName != null) {
            gsBotDetailsServerName.setText(mBotListData.instanceName)
        } else {
            gsBotDetailsServerName.setText(getString(R.string.nonameavailable))
        }
        // Statuses are tested in order Started, Ready to Run, Stopped, with a case-sensitive
        // match, so "started" matches none. An unmatched or null command leaves the layout's
        // default text and icon, and isServerStatus stays false.
        if (mBotListData.botCommandName != null) {
            if (mBotListData.botCommandName.equals("Started", false)) {
                gsBotDetailsServerStatus.setText(mBotListData.botCommandName)
                gsBotDetailsServerStatus.setTextColor(ContextCompat.getColor(this, R.color.gs_active))
                iconStartAndStop.setImageResource(R.drawable.btn_stop)
                isServerStatus = true
                // Returns after the first match so later checks cannot overwrite it.
                return
            }
        }
        if (mBotListData.botCommandName != null) {
            if (mBotListData.botCommandName.equals("Ready to Run", false)) {
                gsBotDetailsServerStatus.setText(mBotListData.botCommandName)
                gsBotDetailsServerStatus.setTextColor(ContextCompat.getColor(this, R.color.gs_idle))
                iconStartAndStop.setImageResource(R.drawable.btn_start)
                isServerStatus = false
                return
            }
        }
        if (mBotListData.botCommandName != null) {
            // Last case, so no return is needed; Stopped and Ready to Run both leave the start
            // icon showing.
            if (mBotListData.botCommandName.equals("Stopped", false)) {
                gsBotDetailsServerStatus.setText(mBotListData.botCommandName)
                gsBotDetailsServerStatus.setTextColor(ContextCompat.getColor(this, R.color.gs_stopped))
                iconStartAndStop.setImageResource(R.drawable.btn_start)
                isServerStatus = false
            }
        }
    }

    //Performance trend data
    private fun performanceTrendData() {
        // Runs only from the performance reply handler, after gsBotPerformanceTrendList has been
        // assigned. Both Y axes are pinned to 0–10, so the scale does not follow the data.
        mChart1 = findViewById<View>(R.id.chart1) as LineChart
        // no description text
        mChart1!!.description.isEnabled = false
        mChart1!!.setBackgroundColor(Color.TRANSPARENT)
        mChart1!!.setDrawGridBackground(false)
        mChart1!!.setHighlightPerDragEnabled(false)
        mChart1!!.setGridBackgroundColor(Color.parseColor("#D3D3D3"))
        // The right axis draws no labels, only its line and grid. Its range matches the left axis,
        // so both grids line up.
        val rightAxis = mChart1!!.axisRight
        rightAxis.setDrawLabels(false)
        rightAxis.setDrawGridLines(true)
        rightAxis.setDrawAxisLine(true)
        rightAxis.axisMaximum = 10f
        rightAxis.setDrawTopYLabelEntry(true)
        rightAxis.axisMinimum = 0f

        val yLAxis = mChart1!!.axisLeft
        yLAxis.setDrawLabels(true)
        yLAxis.setDrawGridLines(true)
        yLAxis.setDrawAxisLine(true)
        yLAxis.axisMinimum = 0f
        yLAxis.axisMaximum = 10f
        // Dashed line at 5, the middle of the 0–10 range, labelled top right. Its dashes are 10
        // long with 10 gaps and no phase offset.
        val ll1 = LimitLine(5f, "Average Limit")
        ll1.lineWidth = 2f
        ll1.enableDashedLine(10f, 10f, 0f)
        ll1.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
        ll1.textSize = 10f
        // Clears old limit lines first so a repeated reply does not stack duplicates.
        yLAxis.removeAllLimitLines()
        yLAxis.addLimitLine(ll1)

        val xAxis = mChart1!!.xAxis
        // X values are list indexes (0, 1, 2 …), so the labels are hidden; only the shape of the
        // trend is shown.
        xAxis.setDrawLabels(false)
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(true)
        xAxis.axisMinimum = 0f
        rightAxis.setMaxWidth(10f)
        xAxis.isEnabled = true
        // create a data object with the data sets
        val data = LineData(generateLineDataPerformanceTrend())

        // set data
        mChart1!!.data = data
        // Forces a redraw so the newly set data appears at once.
        mChart1!!.invalidate()
    }

    //Multiline chart / error trend data
    private fun multiLineChart2DataSet() {
        // Uses the same setup as chart1 but on a 0–100 scale with the dashed limit line at 50.
        // Runs only after gsBotGSErrorTrendList is filled.
        mChart2 = findViewById<View>(R.id.chart2) as LineChart

        // no description text
        mChart2!!.description.isEnabled = false

        mChart2!!.setBackgroundColor(Color.TRANSPARENT)

        mChart2!!.setDrawGridBackground(false)
        mChart2!!.setHighlightPerDragEnabled(false)
        mChart2!!.setGridBackgroundColor(Color.parseColor("#D3D3D3"))

        val rightAxis = mChart2!!.axisRight
        rightAxis.setDrawLabels(false)
        rightAxis.setDrawGridLines(true)
        rightAxis.setDrawAxisLine(true)
        rightAxis.axisMaximum = 100f
        rightAxis.setDrawTopYLabelEntry(true)
        rightAxis.axisMinimum = 0f

        val yLAxis = mChart2!!.axisLeft
        yLAxis.setDrawLabels(true)
        yLAxis.setDrawGridLines(true)
        yLAxis.setDrawAxisLine(true)
        yLAxis.axisMinimum = 0f
        yLAxis.axisMaximum = 100f
        val ll1 = LimitLine(50f, "Average Limit")
        ll1.lineWidth = 2f
        ll1.enableDashedLine(10f, 10f, 0f)
        ll1.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
        ll1.textSize = 10f
        yLAxis.removeAllLimitLines()
        yLAxis.addLimitLine(ll1)

        val xAxis = mChart2!!.xAxis
        xAxis.setDrawLabels(false)
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(true)
        xAxis.axisMinimum = 0f
        rightAxis.setMaxWidth(100f)
        xAxis.isEnabled = true
        // create a data object with the data sets
        val data = LineData(generateLineDataErrorTrend())

        // set data
        mChart2!!.data = data
        mChart2!!.invalidate()
    }

    //generate data for performance trend multiple line
    private fun generateLineDataPerformanceTrend(): ArrayList<ILineDataSet> {
        // Builds two series from the same list: pass 0 plots transCount and pass 1 plots
        // transHours, each against the entry's index. For example, three entries give points at x
        // 0, 1 and 2 in both series. A null count or hours value throws on !!.
        var groupName = ""
        val dataSets = ArrayList<ILineDataSet>()
        for (i in 0 until 2) {
            val values = ArrayList<Entry>()
            if (i == 0) {
                for (j in 0 until gsBotPerformanceTrendList!!.size) {
                    values.add(Entry(j.toFloat(), gsBotPerformanceTrendList!!.get(j).transCount!!))
                    // The label is set inside the loop, so an empty list would leave it blank. The
                    // handler never passes an empty list, because it rejects "[]".
                    groupName = "Trans Count"
                }
            } else {
                for (j in 0 until gsBotPerformanceTrendList!!.size) {
                    values.add(Entry(j.toFloat(), gsBotPerformanceTrendList!!.get(j).transHours!!))
                    groupName = "Trans Hours"
                }
            }
            val set1 = LineDataSet(values, groupName)
            // Filled cubic curves with zero line width, no circles and no value text, so each
            // series shows as a shaded area only.
            set1.setDrawFilled(true)
            set1.setDrawValues(false)
            set1.mode = LineDataSet.Mode.CUBIC_BEZIER
            set1.lineWidth = 0f
            set1.setDrawCircles(false)
            set1.circleRadius = 0f
            // Each series gets its own colour for both line and fill. A fill alpha of 50 out of
            // 255 keeps overlapping areas visible through each other.
            if (i == 0) {
                var color: Int = Color.parseColor("#01cbdf")
                set1.color = color
                set1.fillColor = Color.parseColor("#01cbdf")
                set1.fillAlpha = 50
                set1.setCircleColor(color)
                dataSets.add(set1)
            } else {
                var color: Int = Color.parseColor("#d963f6")
                set1.color = color
                set1.fillAlpha = 50
                set1.setCircleColor(color)
                set1.fillColor = Color.parseColor("#d963f6")
                dataSets.add(set1)
            }
        }
        return dataSets
    }

    //generate data for error trend line
    private fun generateLineDataErrorTrend(): ArrayList<ILineDataSet> {
        // Builds a single filled series of the error values against list index, e.g. values 4, 9,
        // 2 become points (0,4), (1,9), (2,2). A null value throws on !!.
        val dataSets = ArrayList<ILineDataSet>()
        var groupName = ""
        for (i in 0 until 1) {
            val values = ArrayList<Entry>()
            if (i == 0) {
                for (j in 0 until gsBotGSErrorTrendList!!.size) {
                    values.add(
                        Entry(
                            j.toFloat(),
                            gsBotGSErrorTrendList!!.get(j).value!!.toFloat()
                        )
                    )
                    groupName = "Trans Count"
                }
            }
            val set1 = LineDataSet(values, groupName)
            set1.setDrawFilled(true)
            set1.setDrawValues(false)
            set1.mode = LineDataSet.Mode.CUBIC_BEZIER
            set1.lineWidth = 0f
            set1.setDrawCircles(false)
            set1.circleRadius = 0f
            if (i == 0) {
                var color: Int = Color.parseColor("#01cbdf")
                set1.color = color
                set1.fillColor = Color.parseColor("#01cbdf")
                set1.fillAlpha = 50
                set1.setCircleColor(color)
                dataSets.add(set1)
            } else {
                var color: Int = Color.parseColor("#d963f6")
                set1.color = color
                set1.fillAlpha = 50
                set1.setCircleColor(color)
                set1.fillColor = Color.parseColor("#d963f6")
                dataSets.add(set1)
            }
        }
        return dataSets
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow closes this screen and returns to the previous one.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Sends the run id and key with a "token_type access_token" header, such as "Bearer abc". The
     * header is left out when no token is saved. The tag "GetGroundStationBotData" must match the
     * one checked in onNetworkResponse.
     */
    private fun getGroundStationBotDetails() {
        val headers = HashMap<String, String>()
        if (userSavedPreferences!!.accessToken != null) {
            headers[Constants.OAUTH] =
                    userSavedPreferences!!.accessToken.token_type + " " + userSavedPreferences!!.accessToken.access_token
        }
        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(Constants.AUTHENTICATION, authenticationKey!!)
            jsonObject.addProperty(Constants.GETRUNTIMEID, runTimeId.toString())

        } catch (e: JSONException) {
            e.printStackTrace()

        }
        networkHelper!!.call(
            Constants.POST,
            WebServicesUrlHelper.GET_GROUNDSTATION_DETAILS_FLOWCHART,
            headers, jsonObject, Priority.HIGH,
            "GetGroundStationBotData",
            this
        )
    }

    /**
     * Same request shape as the bot-details call; only the URL and the tag
     * "GetPerformanceTrendData" differ.
     */
    private fun getGroundStationPerformanceTrend() {
        val headers = HashMap<String, String>()
        if (userSavedPreferences!!.accessToken != null) {
            headers[Constants.OAUTH] =
                    userSavedPreferences!!.accessToken.token_type + " " + userSavedPreferences!!.accessToken.access_token
        }
        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(Constants.AUTHENTICATION, authenticationKey!!)
            jsonObject.addProperty(Constants.GETRUNTIMEID, runTimeId.toString())

        } catch (e: JSONException) {
            e.printStackTrace()

        }
        networkHelper!!.call(
            Constants.POST,
            WebServicesUrlHelper.GET_GROUNDSTATION_DETAILS_PERFORMANCETREND,
            headers, jsonObject, Priority.HIGH,
            "GetPerformanceTrendData",
            this
        )
    }

    /**
     * Same request shape; the tag "GetErrorTrendData" routes its reply to the error chart.
     */
    private fun getGroundStationErrorTrend() {
        val headers = HashMap<String, String>()
        if (userSavedPreferences!!.accessToken != null) {
            headers[Constants.OAUTH] =
                    userSavedPreferences!!.accessToken.token_type + " " + userSavedPreferences!!.accessToken.access_token
        }
        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(Constants.AUTHENTICATION, authenticationKey!!)
            jsonObject.addProperty(Constants.GETRUNTIMEID, runTimeId.toString())

        } catch (e: JSONException) {
            e.printStackTrace()

        }
        networkHelper!!.call(
            Constants.POST,
            WebServicesUrlHelper.GET_GROUNDSTATION_DETAILS_ERRORTREND,
            headers, jsonObject, Priority.HIGH,
            "GetErrorTrendData",
            this
        )
    }

    /**
     * Shows the WebView only when flag is exactly "1". Any other value, including "null" from a
     * JSON null, hides the whole layout. The settings give a 10 percent start scale, fit the page
     * to the width through the wide viewport and overview mode, and turn on pinch zoom with zoom
     * controls.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun bindGroundStationBotDetails(flowChart: String, flag: String) {
        // Both values arrive as strings because the caller uses toString on the JSON fields.
        if (flag != "null" && flag == "1") {
            webViewLinearLayout.visibility = View.VISIBLE
            gsBotDetailsWebView.loadUrl(flowChart)
            val webSettings = gsBotDetailsWebView!!.settings
            gsBotDetailsWebView.setInitialScale(10)
            gsBotDetailsWebView.settings.javaScriptEnabled = true
            gsBotDetailsWebView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            gsBotDetailsWebView.isScrollbarFadingEnabled = false
            gsBotDetailsWebView.settings.layoutAlgorithm =
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            gsBotDetailsWebView.settings.loadWithOverviewMode = true
            gsBotDetailsWebView.settings.useWideViewPort = true
            gsBotDetailsWebView.settings.displayZoomControls = true
            gsBotDetailsWebView.settings.textZoom = 100
            webSettings!!.builtInZoomControls = true
            webSettings!!.setSupportZoom(true)
        } else {
            webViewLinearLayout.visibility = View.GONE
        }
    }

    /**
     * Same request shape; the tag "GetRecentScreenData" routes its reply to the screen pager.
     */
    private fun getGroundStationRecentScreen() {
        val headers = HashMap<String, String>()
        if (userSavedPreferences!!.accessToken != null) {
            headers[Constants.OAUTH] =
                    userSavedPreferences!!.accessToken.token_type + " " + userSavedPreferences!!.accessToken.access_token
        }
        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(Constants.AUTHENTICATION, authenticationKey!!)
            jsonObject.addProperty(Constants.GETRUNTIMEID, runTimeId.toString())

        } catch (e: JSONException) {
            e.printStackTrace()

        }
        networkHelper!!.call(
            Constants.POST,
            WebServicesUrlHelper.GET_GROUNDSTATION_DETAILS_RECENTSCREEN,
            headers, jsonObject, Priority.HIGH,
            "GetRecentScreenData",
            this
        )
    }


    /**
     * Builds the pager over the given screen paths and one dot per path. Each call replaces the
     * adapter and rebuilds the dots.
     */
    private fun setRecentScreenViewPagerComponents(data: ArrayList<String>) {
        pagerIndicator = viewPagerCountDots    //dots layout

        mySchdulePager = findViewById<View>(R.id.pager_introduction) as ViewPager
        val pagerAdapter = GSRecentScreensPagerAdapter(
            supportFragmentManager, data
        )

        // Clears pages left from an earlier binding before the new adapter is attached.
        mySchdulePager!!.removeAllViews()
        mySchdulePager!!.adapter = pagerAdapter
        mySchdulePager!!.currentItem = 0

        // Keeps one page on each side of the current one alive.
        mySchdulePager!!.offscreenPageLimit = 1

        mySchdulePager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            // Recolours every dot on each selection. For example, with four pages, selecting
            // position 2 marks dot 2 as selected and dots 0, 1 and 3 as unselected.
            override fun onPageSelected(position: Int) {
                for (i in 0 until dotsCount) {
                    if (i == position) {

                        dots[position].setImageDrawable(
                            ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.selecteditem_dot, null
                            )
                        )

                    } else {
                        dots[i].setImageDrawable(
                            ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.nonselecteditem_dot, null
                            )
                        )

                    }
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // The listener above reads dotsCount and dots when it runs, not when it is created, so it
        // sees the list rebuilt here.
        dotsCount = data.size
        dots = ArrayList(dotsCount)
        // Removes the old dots so a second reply does not append a second row.
        pagerIndicator!!.removeAllViews()
        pagerIndicator!!.removeAllViewsInLayout()

        // Dot 0 marks the first page shown and starts selected, the others unselected, with 3 px
        // margins on the left and right.
        for (i in 0 until dotsCount) {
            dots.add(ImageView(this))
            dots[i].setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    if (i == 0) R.drawable.selecteditem_dot else R.drawable.nonselecteditem_dot, null
                )
            )
            val defaultParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            defaultParams.setMargins(3, 0, 3, 0)
            pagerIndicator!!.addView(dots[i], defaultParams)
        }
    }

    /**
     * Dispatches on tag, and only responseCode 0 is handled; any other code is ignored. A JSON
     * null in "data" shows up as the string "null", which each branch rejects; a reply that is not
     * JSON or lacks "data" is only printed.
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        try {
        if (responseCode == 0 && tag == "GetGroundStationBotData") {
            val jsonObject = JSONObject(response)
            if (jsonObject.get("data") != null && jsonObject.get("data")
                    .toString() != "null"
            ) {
                // Here "data" is an object whose "processflow" (the URL) and "flag" fields feed
                // the WebView binder.
                val jsonObjectUserStorymatrix =
                    JSONObject(jsonObject.get("data").toString())
                bindGroundStationBotDetails(
                    jsonObjectUserStorymatrix.get("processflow").toString(),
                    jsonObjectUserStorymatrix.get("flag").toString()
                )
            }
        } else if (responseCode == 0 && tag == "GetPerformanceTrendData") {
            val jsonObject = JSONObject(response)
            // An empty array is rejected as well as null, so the chart builder always gets at
            // least one entry.
            if (jsonObject.get("data") != null &&
                !jsonObject.get("data").toString().equals("null") &&
                !jsonObject.get("data").toString().equals("[]")) {
                val gson = Gson()
                // The old list is cleared and then replaced by the newly parsed one.
                if (gsBotPerformanceTrendList != null) {
                    gsBotPerformanceTrendList!!.clear()
                }
                // TypeToken keeps the generic type, so Gson builds GSPerformanceTrend objects
                // rather than untyped maps.
                gsBotPerformanceTrendList = gson.fromJson<Any>(
                    jsonObject.get("data").toString(),
                    object :
                        TypeToken<ArrayList<GSPerformanceTrend>>() {}.type
                ) as ArrayList<GSPerformanceTrend>

                // The chart is built only after the list is assigned, because the builder reads
                // the field.
                performanceTrendData()

            }
        } else if (responseCode == 0 && tag == "GetErrorTrendData") {
            val jsonObject = JSONObject(response)
            if (jsonObject.get("data") != null &&
                !jsonObject.get("data").toString().equals("null") &&
                !jsonObject.get("data").toString().equals("[]")
            ) {
                val gson = Gson()
                if (gsBotGSErrorTrendList != null) {
                    gsBotGSErrorTrendList!!.clear()
                }
                gsBotGSErrorTrendList = gson.fromJson<Any>(
                    jsonObject.get("data").toString(),
                    object :
                        TypeToken<ArrayList<GSErrorTrend>>() {}.type
                ) as ArrayList<GSErrorTrend>

                multiLineChart2DataSet()
                // The error section is shown only when data exists and is hidden otherwise. The
                // performance chart has no such toggle.
                hideErrorTrendLayout.visibility = View.VISIBLE

            } else {
                //no data
                hideErrorTrendLayout.visibility = View.GONE
            }
        } else if (responseCode == 0 && tag == "GetRecentScreenData") {
            val jsonObject = JSONObject(response)
            // Also rejects the exact one-item array ["No valid server path exists"], which is
            // treated like no screens.
            if (jsonObject.get("data") != null &&
                !jsonObject.get("data").toString().equals("null") &&
                !jsonObject.get("data").toString().equals("[]") &&
                !jsonObject.get("data").toString().equals("[\"No valid server path exists\"]")
            ) {
                val gson = Gson()
                if (gsBotGSRecentScreenList != null) {
                    gsBotGSRecentScreenList!!.clear()
                }
                gsBotGSRecentScreenList = gson.fromJson<Any>(
                    jsonObject.get("data").toString(),
                    object : TypeToken<ArrayList<String>>() {}.type
                ) as ArrayList<String>
                // Shows the pager and hides the empty message before binding, so the pager is
                // visible when its pages are added.
                showRecentScreens.visibility = View.VISIBLE
                emptyMessage.visibility = View.GONE
                showRecentScrnLinearlayout.visibility = View.VISIBLE
                // The !! holds because the list was assigned on the line just above.
                setRecentScreenViewPagerComponents(gsBotGSRecentScreenList!!)

            } else {
                // No screens found
                showRecentScrnLinearlayout.visibility = View.GONE
            }
        }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}

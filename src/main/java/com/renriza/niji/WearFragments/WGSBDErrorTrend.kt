/*
 * Shows error trend data for one run time id on a wearable screen, as a grouped bar chart and a
 * scrolling list. onActivityCreated reads the id from the arguments, builds the preference,
 * connection and network helpers, then posts the request. The reply comes back through
 * onNetworkResponse, which parses the JSON "data" array into gsErrTrendList. The chart and list
 * builders and the axis helpers all read that shared list, so they only run after it has been
 * filled.
 */
package com.renriza.niji.WearFragments

import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

import com.androidnetworking.common.Priority
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.LargeValueFormatter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renriza.niji.R
import com.renriza.niji.WearAdapter.WGSBDErrTrendRecyclerAdapter
import com.renriza.niji.WearHelper.CommonHelper
import com.renriza.niji.WearHelper.Constants
import com.renriza.niji.WearModel.GSErrorTrend
import com.renriza.niji.WearSharedPreferenceHelper.UserSavedPreferences
import com.renriza.niji.WearWebServiceHelper.ConnectionDetector
import com.renriza.niji.WearWebServiceHelper.NetworkHelper
import com.renriza.niji.WearWebServiceHelper.OnNetworkResponse
import com.renriza.niji.WearWebServiceHelper.WebServicesUrl

import org.json.JSONException
import org.json.JSONObject

/**
 * Key for the run time id; getIntentDataFromBotList reads the same key by its literal text
 * "param1".
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class WGSBDErrorTrend : Fragment(), OnNetworkResponse {

    private var rootViewDashboard: View? = null
    private var gsErrTrendList: ArrayList<GSErrorTrend>? = null             //To store data from JSON from API
    private var wTrendViewAdapter: WGSBDErrTrendRecyclerAdapter? = null     // RecyclerView Adapter
    /**
     * Taken from the arguments and sent in the request body; if it is null, toString() sends the
     * text "null".
     */
    private var runTimeId: String? = null

    private var userSavedPreferences: UserSavedPreferences? = null
    var networkHelper: NetworkHelper? = null

    private var cd: ConnectionDetector? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        rootViewDashboard = inflater.inflate(R.layout.fragment_wgs_bd_error_trend, container, false)
        return rootViewDashboard
    }

    /**
     * Order matters: the helpers built in getUserSavedPreferenceData are dereferenced with !!
     * inside getErrorTrend, so they must exist before the request goes out.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getIntentDataFromBotList()
        getUserSavedPreferenceData()

        getErrorTrend()

        //Handling rotary events in scrollView
        CommonHelper.scrollRotaryListeners(activity!!, view!!.findViewById<ScrollView>(R.id.scrollView))
    }

    private fun getIntentDataFromBotList() {
        // Run Time Id passed in the fragment arguments
        runTimeId = arguments!!.getString("param1")
    }

    /**
     * The activity is non-null here because this runs from onActivityCreated.
     */
    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
        networkHelper = NetworkHelper(activity!!)
    }

    // Get Error Trend
    private fun getErrorTrend() {
        // Pass the auth token in the request headers
        val headers = HashMap<String, String>()
        // The header is only added when a token is saved; its value is the token type and the
        // token joined by one space.
        if (userSavedPreferences!!.accessToken != null) {
            headers[Constants.OAUTH] =
                    "${userSavedPreferences!!.accessToken.token_type} ${userSavedPreferences!!.accessToken.access_token}"
        }

        // Using post method to pass the objects
        val jsonObject = JSONObject()
        try {
            // The id is stored under Constants.GETRUNTIMEID as the only field of the POST body.
            jsonObject.put(Constants.GETRUNTIMEID, runTimeId.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The reply is delivered to onNetworkResponse with the tag "GetErrorTrendData", which that
        // method checks before parsing.
        networkHelper!!.call(Constants.POST, WebServicesUrl.GET_GROUNDSTATION_DETAILS_ERRORTREND, headers, jsonObject, Priority.HIGH, "GetErrorTrendData", this)
    }

    //populate graph for Error Trend
    private fun bindErrorTrendChart() {
        // Setup of graph
        view!!.findViewById<BarChart>(R.id.acErrorTrend)!!.visibility = View.VISIBLE
        view!!.findViewById<BarChart>(R.id.acErrorTrend).description.isEnabled = false
        //Hiding different elements from graph
        view!!.findViewById<BarChart>(R.id.acErrorTrend).setTouchEnabled(false)
        view!!.findViewById<BarChart>(R.id.acErrorTrend).setDrawBarShadow(false)
        view!!.findViewById<BarChart>(R.id.acErrorTrend).setDrawGridBackground(false)
        view!!.findViewById<BarChart>(R.id.acErrorTrend).legend.isEnabled = false   // Hide the legend
        view!!.findViewById<BarChart>(R.id.acErrorTrend).xAxis.isEnabled = false
        view!!.findViewById<BarChart>(R.id.acErrorTrend).axisLeft.isEnabled = false
        view!!.findViewById<BarChart>(R.id.acErrorTrend).axisRight.isEnabled = false

        // Both lists receive the same entries from each record, so the two data sets hold
        // identical values and differ only in colour.
        val values = ArrayList<BarEntry>()
        val pre_values = ArrayList<BarEntry>()

        //Getting data from JSON gsErrTrendList
        if (gsErrTrendList != null) {
            val count = gsErrTrendList!!.size
            // Each record must have non-null time and value, or the !! throws; records are plotted
            // in list order.
            for (i in 0 until count) {
                val time = gsErrTrendList!![i].time!!.toFloat()
                val value = gsErrTrendList!![i].value!!.toFloat()

                values.add(BarEntry(time, value))
                pre_values.add(BarEntry(gsErrTrendList!![i].time!!.toFloat(), gsErrTrendList!![i].value!!.toFloat()))
            }
        }

        val set1: BarDataSet
        val set2: BarDataSet

        // When the chart already holds data, the first two data sets are reused and their values
        // replaced, then the data and chart are told to recompute. Otherwise new sets are created
        // with fixed colours and a LargeValueFormatter for the value labels.
        if (view!!.findViewById<BarChart>(R.id.acErrorTrend).data != null && view!!.findViewById<BarChart>(R.id.acErrorTrend).data.dataSetCount > 0) {
            set1 = view!!.findViewById<BarChart>(R.id.acErrorTrend)!!.data.getDataSetByIndex(0) as BarDataSet
            set2 = view!!.findViewById<BarChart>(R.id.acErrorTrend)!!.data.getDataSetByIndex(1) as BarDataSet

            set1.values = values
            set2.values = pre_values

            view!!.findViewById<BarChart>(R.id.acErrorTrend).data.notifyDataChanged()
            view!!.findViewById<BarChart>(R.id.acErrorTrend).notifyDataSetChanged()

        } else {
            set1 = BarDataSet(values, "")
            set1.setColor(Color.rgb(19, 223, 223));
            set2 = BarDataSet(pre_values, "")
            set2.setColor(Color.rgb(210, 76, 243));

            val barData = BarData(set1, set2)
            barData.setValueFormatter(LargeValueFormatter())
            view!!.findViewById<BarChart>(R.id.acErrorTrend).data = barData

        }

        // specify the width each bar should have
        view!!.findViewById<BarChart>(R.id.acErrorTrend).barData.barWidth = .2f

        // restrict the x-axis range
        view!!.findViewById<BarChart>(R.id.acErrorTrend).xAxis.axisMinimum = 0f
        // Headroom is picked by axisMaxValue from the largest time or value in gsErrTrendList.
        view!!.findViewById<BarChart>(R.id.acErrorTrend).xAxis.axisMaximum = axisMaxValue()

        // barData.getGroupWidth(...) is a helper that calculates the width each group needs based on the provided parameters
        view!!.findViewById<BarChart>(R.id.acErrorTrend).xAxis.axisMaximum =
                view!!.findViewById<BarChart>(R.id.acErrorTrend).barData.getGroupWidth(0.08f, 0.03f) * 21 + 0

        // groupBars places the groups side by side from x = 0, so bars sit at group positions
        // rather than at their time values. With two sets, bar width 0.2, bar space 0.03 and group
        // space 0.08, each group is 2 × (0.2 + 0.03) + 0.08 = 0.54 wide, so 21 groups span 11.34.
        view!!.findViewById<BarChart>(R.id.acErrorTrend).groupBars(0.toFloat(), 0.08f, 0.03f)
        view!!.findViewById<BarChart>(R.id.acErrorTrend).invalidate()

    }

    //Recycler View Adapter for Error report table
    private fun setupListView(gsErrTrendList: ArrayList<GSErrorTrend>) {
        // Builds a new adapter around the parsed list on every successful reply.
        wTrendViewAdapter = WGSBDErrTrendRecyclerAdapter(activity!!, gsErrTrendList)
        setUpRecyclerView()
    }

    //Initialising Recycler View
    private fun setUpRecyclerView() {
        // Fixed size is set because the adapter receives the full list at once.
        view!!.findViewById<RecyclerView>(R.id.wTrendRecyclerView)!!.layoutManager = LinearLayoutManager(activity)
        view!!.findViewById<RecyclerView>(R.id.wTrendRecyclerView)!!.adapter = wTrendViewAdapter
        view!!.findViewById<RecyclerView>(R.id.wTrendRecyclerView)!!.setHasFixedSize(true)
        wTrendViewAdapter!!.notifyDataSetChanged()
    }

    // Used for graph setup to decide the x-axis maximum with some headroom
    private fun axisMaxValue(): Float {
        // The largest time and the largest value in the list.
        val maxTime = getMaxTime(gsErrTrendList!!)
        val maxValue = getMaxValue(gsErrTrendList!!)

        // Takes the larger of the two maxima, then adds headroom by band. For example, 80 becomes
        // 130, 700 becomes 900 and 6000 becomes 7000, while anything of 10000 or more is left as
        // is.
        val axisMax = if (maxTime > maxValue) maxTime else maxValue
        return if (axisMax < 100) {
            axisMax + 50
        } else if (axisMax < 500) {
            axisMax + 100
        } else if (axisMax < 1000) {
            axisMax + 200
        } else if (axisMax < 5000) {
            axisMax + 500
        } else if (axisMax < 10000) {
            axisMax + 1000
        } else {
            axisMax
        }
    }

    // Max time value from API for graph setup
    private fun getMaxTime(list: ArrayList<GSErrorTrend>): Float {
        // Starts from Float.MIN_VALUE and keeps the largest time seen; the list passed in is never
        // empty here, since an empty "data" array is skipped before the chart is built.
        var maxValue = java.lang.Float.MIN_VALUE
        val size = list.size
        for (i in 0 until size) {
            if (list[i].time!!.toFloat() > maxValue) {
                maxValue = list[i].time!!.toFloat()
            }
        }
        return maxValue
    }

    // Max value from API for graph setup
    private fun getMaxValue(list: ArrayList<GSErrorTrend>): Float {
        // Same scan as getMaxTime, but over the value field.
        var maxValue = java.lang.Float.MIN_VALUE
        val size = list.size
        for (i in 0 until size) {
            if (list[i].value!!.toFloat() > maxValue) {
                maxValue = list[i].value!!.toFloat()
            }
        }
        return maxValue
    }


    //for network response
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // A reply arriving after the screen has gone has nothing to draw into.
        if (view == null || activity == null) return

        // Only a response code of 0 with the matching tag is handled; any other code or tag is
        // ignored, and the screen keeps its layout defaults.
        if (responseCode == 0) {
            if (tag == "GetErrorTrendData") {
                val errObj = JSONObject(response)
                // Three cases skip drawing: a missing value, the JSON null (whose text is "null")
                // and an empty array "[]". In those cases gsErrTrendList keeps its earlier
                // contents.
                if (errObj.get("data") != null && errObj.get("data").toString() != "null" && errObj.get("data").toString() != "[]") {
                    val gson = Gson()
                    // Gson needs the TypeToken so that the elements are built as GSErrorTrend
                    // rather than generic maps.
                    gsErrTrendList = gson.fromJson<Any>(errObj.get("data").toString(), object : TypeToken<ArrayList<GSErrorTrend>>() {

                    }.type) as ArrayList<GSErrorTrend>
                    // The chart is drawn before the list; both read the list that was just
                    // assigned.
                    bindErrorTrendChart()
                    setupListView(gsErrTrendList!!)
                }
            }
        }
    }

    companion object {

        /**
         * param1 becomes the run time id; param2 is stored under ARG_PARAM2 but is not read
         * anywhere in this class.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): WGSBDErrorTrend {
            val fragment = WGSBDErrorTrend()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }


}// Required empty public constructor

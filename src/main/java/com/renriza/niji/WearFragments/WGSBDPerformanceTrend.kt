/*
 * Shows a ground-station performance trend as a grouped bar chart and a list for the runtime id
 * passed in the fragment arguments. onActivityCreated reads that id, builds the helpers, then
 * posts a request whose answer comes back through onNetworkResponse. The response's "data" array
 * is parsed with Gson into mPerTrendArrayList, which the chart, axis and list methods all read.
 * The calls must run in this order because the request and drawing steps dereference the helpers
 * and the list with !!.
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
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renriza.niji.R
import com.renriza.niji.WearAdapter.WGSBDPTrendRecyclerAdapter
import com.renriza.niji.WearHelper.CommonHelper
import com.renriza.niji.WearHelper.Constants
import com.renriza.niji.WearModel.GroundStation.GSPerformanceTrend
import com.renriza.niji.WearSharedPreferenceHelper.UserSavedPreferences
import com.renriza.niji.WearWebServiceHelper.ConnectionDetector
import com.renriza.niji.WearWebServiceHelper.NetworkHelper
import com.renriza.niji.WearWebServiceHelper.OnNetworkResponse
import com.renriza.niji.WearWebServiceHelper.WebServicesUrl

import java.util.ArrayList
import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 */
class WGSBDPerformanceTrend : Fragment(), OnNetworkResponse {

    // Fragment view
    private var rootViewDashboard: View? = null
    // Runtime id from the fragment arguments
    private var runTimeId: String? = null

    //Types
    private var mPerTrendArrayList: ArrayList<GSPerformanceTrend>? = null
    /**
     * Built by setupListView from the parsed list and attached to the RecyclerView by
     * setUpRecyclerView, which dereferences it, so it must be assigned first.
     */
    private var wTrendViewAdapter: WGSBDPTrendRecyclerAdapter? = null

    // Helper & Model
    private var cd: ConnectionDetector? = null
    /**
     * Supplies the saved OAuth access token whose type and value form the request's authorization
     * header.
     */
    private var userSavedPreferences: UserSavedPreferences? = null
    /**
     * Created in getUserSavedPreferenceData; getPerformanceTrend uses it with !!, so it is null
     * until onActivityCreated has run that step.
     */
    var networkHelper: NetworkHelper? = null
    /**
     * Keeps the inflated view in rootViewDashboard; the rest of the class finds its widgets
     * through requireView() instead.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        rootViewDashboard = inflater.inflate(R.layout.fragment_wgs_bd_trend, container, false)
        return rootViewDashboard
    }

    /**
     * Arguments and helpers must be set up before getPerformanceTrend, which reads runTimeId,
     * userSavedPreferences and networkHelper.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //get data from bot list intent
        getIntentDataFromBotList()
        getUserSavedPreferenceData()
        getPerformanceTrend()
        //For Scrolling Views according to scroller
        CommonHelper.scrollRotaryListeners(activity!!, requireView().findViewById<ScrollView>(R.id.scrollView))
    }

    /**
     * Arguments are expected to come from newInstance; if the fragment was created without them,
     * the !! throws here.
     */
    private fun getIntentDataFromBotList() {
        val intentExtras = arguments
        // Runtime id passed as param1
        runTimeId = intentExtras!!.getString("param1")
    }

    /**
     * Every helper is built from the host activity, so this must run while the fragment is
     * attached.
     */
    private fun getUserSavedPreferenceData() {
        //Connection detector
        cd = ConnectionDetector(activity)
        // Initializing User Saved Preferences
        userSavedPreferences = UserSavedPreferences(activity)
        // Initializing Network Helper class
        networkHelper = NetworkHelper(activity!!)
    }

    /**
     * Sends a POST request with a JSON body carrying the runtime id; the answer is delivered to
     * this fragment under the tag "GetPerformanceTrendData", which onNetworkResponse matches on.
     */
    private fun getPerformanceTrend() {
        val header: MutableMap<String, String> = HashMap()
        // With no saved token, no authorization header is added and the request is still sent.
        if (userSavedPreferences!!.accessToken != null) {
            header[Constants.OAUTH] = (userSavedPreferences!!.accessToken!!.token_type.toString() + " "
                    + userSavedPreferences!!.accessToken!!.access_token)
        }
        // Json data Request
        val jsonObject = JSONObject()
        try {
            jsonObject.put(Constants.AUTHENTICATION, "")
            jsonObject.put(Constants.GETRUNTIMEID, runTimeId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        networkHelper!!.call(Constants.POST,
                WebServicesUrl.GET_GROUNDSTATION_DETAILS_PERFORMANCETREND, header, jsonObject,
                Priority.HIGH, "GetPerformanceTrendData", this)
    }

    /**
     * Draws two bar data sets, transaction count and transaction hours, grouped side by side, and
     * hides the description, legend, axes and touch handling.
     */
    private fun bindPerformanceTrendChart() {
        requireView().findViewById<BarChart>(R.id.acPerformanceTrend).visibility = View.VISIBLE  //set visible
        requireView().findViewById<BarChart>(R.id.acPerformanceTrend).description.isEnabled = false//disable description
        requireView().findViewById<BarChart>(R.id.acPerformanceTrend).setTouchEnabled(false)//disable touch gestures
        requireView().findViewById<BarChart>(R.id.acPerformanceTrend).setDrawBarShadow(false)//if true, a grey area is shown behind the bars (set false, default behaviour)
        requireView().findViewById<BarChart>(R.id.acPerformanceTrend).setDrawGridBackground(false)//true means drawing a background-color for the grid lines defined by the grid-width and grid-color
        requireView().findViewById<BarChart>(R.id.acPerformanceTrend).legend.isEnabled = false //disable legend
        requireView().findViewById<BarChart>(R.id.acPerformanceTrend).xAxis.isEnabled = false//disable x axis
        requireView().findViewById<BarChart>(R.id.acPerformanceTrend).axisLeft.isEnabled = false //disable left axis

        requireView().findViewById<BarChart>(R.id.acPerformanceTrend).axisRight.isEnabled = false //disable right axis

        val yVals1 = ArrayList<BarEntry>()
        val yVals2 = ArrayList<BarEntry>()

        // A null list leaves both entry lists empty, so the chart is drawn with no bars.
        if (mPerTrendArrayList != null) {
            for (i in mPerTrendArrayList!!.indices) {
                // Indices 0 to 11 are kept, so a list of 20 items gives 12 bars per data set.
                if (i > 11) {
                    //The graph shows at most 12 bars per data set
                    break
                } else {
                    // The same value is used as both x and y of each entry; groupBars later
                    // repositions the bars along x.
                    yVals1.add(BarEntry(mPerTrendArrayList!![i].transCount!!.toFloat(), mPerTrendArrayList!![i].transCount!!.toFloat()))
                    yVals2.add(BarEntry(mPerTrendArrayList!![i].transHours!!.toFloat(), mPerTrendArrayList!![i].transHours!!.toFloat()))
                }
            }
        }

        val set1: BarDataSet
        val set2: BarDataSet

        // If the chart already has data, the existing sets are reused by index 0 and 1. Only the
        // else branch creates data, and it always adds exactly two sets, which this cast relies
        // on.
        if (requireView().findViewById<BarChart>(R.id.acPerformanceTrend).data != null &&
                requireView().findViewById<BarChart>(R.id.acPerformanceTrend).data.dataSetCount > 0) {
            set1 = requireView().findViewById<BarChart>(R.id.acPerformanceTrend).data.getDataSetByIndex(0) as BarDataSet
            set2 = requireView().findViewById<BarChart>(R.id.acPerformanceTrend).data.getDataSetByIndex(1) as BarDataSet
            set1.values = yVals1
            set2.values = yVals2
            // The data object and the chart are both notified, so the chart recomputes its bounds
            // for the new values.
            requireView().findViewById<BarChart>(R.id.acPerformanceTrend).data.notifyDataChanged()
            requireView().findViewById<BarChart>(R.id.acPerformanceTrend).notifyDataSetChanged()
        } else {
            // create 2 datasets with different colors
            set1 = BarDataSet(yVals1, "")
            // Count bars are cyan and hours bars are violet, so the two sets can be told apart
            // without a legend.
            set1.color = Color.rgb(19, 223, 223)

            set2 = BarDataSet(yVals2, "")
            set2.color = Color.rgb(210, 76, 243)

            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set1)
            dataSets.add(set2)

            val data = BarData(dataSets)
            // LargeValueFormatter shortens big numbers on bar labels, for example 1500 is shown as
            // 1.5k.
            data.setValueFormatter(LargeValueFormatter())
            requireView().findViewById<BarChart>(R.id.acPerformanceTrend).data = data
        }

        // The bar width must be set before getGroupWidth and groupBars, which both use it.
        requireView().findViewById<BarChart>(R.id.acPerformanceTrend).barData.barWidth = 0.2f
        requireView().findViewById<BarChart>(R.id.acPerformanceTrend).xAxis.axisMinimum = 0f
        requireView().findViewById<BarChart>(R.id.acPerformanceTrend).xAxis.axisMaximum = axisMaxValue()

        val groupSpace = 0.08f
        val barSpace = 0.03f

        // Group width is sets × (barWidth + barSpace) + groupSpace = 2 × (0.2 + 0.03) + 0.08 =
        // 0.54, so the x axis ends at 0.54 × 21 = 11.34.
        requireView().findViewById<BarChart>(R.id.acPerformanceTrend).xAxis.axisMaximum = 0f + requireView().findViewById<BarChart>(R.id.acPerformanceTrend).barData.getGroupWidth(groupSpace, barSpace) *21
        // Lays the groups out starting at x = 0, with 0.08 between groups and 0.03 between the two
        // bars of each group.
        requireView().findViewById<BarChart>(R.id.acPerformanceTrend).groupBars(0f, groupSpace, barSpace)
        requireView().findViewById<BarChart>(R.id.acPerformanceTrend).invalidate()
    }

    /**
     * Creates the trend list.
     */
    private fun setupListView(modelArrayList: ArrayList<GSPerformanceTrend>?) {
        // Throws if the list is null; onNetworkResponse calls this only after a successful parse.
        wTrendViewAdapter = WGSBDPTrendRecyclerAdapter(activity!!, modelArrayList!!)
        setUpRecyclerView()
    }

    private fun setUpRecyclerView() {

        requireView().findViewById<RecyclerView>(R.id.wTrendRecyclerView).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.wTrendRecyclerView).adapter = wTrendViewAdapter
        requireView().findViewById<RecyclerView>(R.id.wTrendRecyclerView).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.wTrendRecyclerView).isFocusable = false
        // Forces the list to redraw after the adapter has been attached.
        wTrendViewAdapter!!.notifyDataSetChanged()

    }

    /**
     * Takes the larger of the highest count and the highest hours, then adds headroom that grows
     * with its size. For example, counts peaking at 80 and hours at 40 select 80, which is under
     * 100, so the result is 130. A peak of 600 gives 800.
     */
    private fun axisMaxValue(): Float {
        val transCount = getMaxCur(mPerTrendArrayList!!)
        val transHours = getMaxPre(mPerTrendArrayList!!)

        if (transCount > transHours) {
            val maxCur = getMaxCur(mPerTrendArrayList!!)
            when {
                maxCur < 100f -> {
                    return maxCur + 50f
                }
                maxCur < 500f -> {
                    return maxCur + 100f
                }
                maxCur < 1000f -> {
                    return maxCur + 200f
                }
                maxCur < 5000f -> {
                    return maxCur + 500f
                }
                maxCur < 10000f -> {
                    return maxCur + 1000f
                }
                else -> {
                    // From 10000 upward, the maximum is returned with no headroom.
                    return maxCur
                }
            }
        } else {
            val maxPre = getMaxPre(mPerTrendArrayList!!)
            when {
                maxPre < 100f -> {
                    return maxPre + 50f
                }
                maxPre < 500f -> {
                    return maxPre + 100f
                }
                maxPre < 1000f -> {
                    return maxPre + 200f
                }
                maxPre < 5000f -> {
                    return maxPre + 500f
                }
                maxPre < 10000f -> {
                    return maxPre + 1000f
                }
                else -> {
                    return maxPre
                }
            }
        }

    }

    /**
     * Linear scan for the largest transCount; an empty list returns Float.MIN_VALUE, and a null
     * transCount throws.
     */
    private fun getMaxCur(mutableEntries: ArrayList<GSPerformanceTrend>?): Float {

        var max = Float.MIN_VALUE

        for (i in mutableEntries!!.indices) {
            if (mutableEntries[i].transCount!! > max) {
                max = mutableEntries[i].transCount!!
            }
        }
        return max

    }

    /**
     * Same scan as getMaxCur, but over transHours.
     */
    private fun getMaxPre(mutableEntries: ArrayList<GSPerformanceTrend>?): Float {

        var max = Float.MIN_VALUE

        for (i in mutableEntries!!.indices) {
            if (mutableEntries[i].transHours!! > max) {
                max = mutableEntries[i].transHours!!
            }
        }

        return max
    }

    companion object {
        /**
         * Creates a new instance of this fragment with the given parameters.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): WGSBDPerformanceTrend {

            val fragment = WGSBDPerformanceTrend()
            val args = Bundle()
            args.putString("param1", param1)
            args.putString("param2", param2)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Only response code 0 and the trend tag are handled; any other code or tag is ignored without
     * updating the screen.
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {

        if (responseCode == 0) {

            when (tag) {
                "GetPerformanceTrendData" -> {

                    try {
                    val obj = JSONObject(response)

                    // A missing, null or empty "data" array leaves the previous list and the
                    // screen unchanged. Note that obj.get throws a JSONException when the key is
                    // absent, which the catch below logs.
                    if (obj.get("data") != null &&
                            !(obj["data"]).toString().equals("null") &&
                            !(obj["data"]).toString().equals("[]")) {
                        val listType = object : TypeToken<ArrayList<GSPerformanceTrend>>() {
                        }.type
                        mPerTrendArrayList = Gson().fromJson<ArrayList<GSPerformanceTrend>>((obj["data"]).toString(), listType) as ArrayList<GSPerformanceTrend>
                        // The response can arrive after the fragment was detached or its view
                        // destroyed, so the view is not touched then, although the parsed list is
                        // still kept.
                        if (!isAdded || view == null) return
                        bindPerformanceTrendChart()
                        // The chart is drawn before the list, and both read the list just parsed.
                        setupListView(mPerTrendArrayList)
                    }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                }


            }
        }
    }

}

/*
 * Shows a server dashboard filled from one POST request: CPU, RAM and storage gauges, counts of
 * started, paused and stopped items, a two-series transaction chart and a success-rate list.
 * onActivityCreated loads saved preferences, wires the views and the network helper, and sends the
 * request when a business map id and server details are saved; the refresh icon sends it again.
 * The reply reaches onNetworkResponse, and Gson parses it into groundStationDetails. Every bind
 * method reads that one shared field. The refresh icon keeps spinning from the start of a request
 * until an authenticated reply with data stops it.
 */
package com.renriza.niji.Fragments.GroundStationFragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import com.androidnetworking.common.Priority
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.renriza.niji.ActivityGauge.CustomGauge
import com.renriza.niji.Adapters.GroundStationAdapters.GSSuccessRateListAdapter
import com.renriza.niji.Model.GroundStationModels.GroundStation.GroundStationDetails
import com.renriza.niji.Model.GroundStationModels.GroundStation.PerformanceTrend
import com.renriza.niji.Model.GroundStationModels.GroundStation.SuccessRate
import com.renriza.niji.R
import com.renriza.niji.SharedPreference.UserSavedPreferences
import com.renriza.niji.StatefulLayout.StatefulLayout
import com.renriza.niji.WebUrlHelper.ConnectionDetector
import com.renriza.niji.WebUrlHelper.Constants
import com.renriza.niji.WebUrlHelper.NetworkHelper
import com.renriza.niji.WebUrlHelper.WebServicesUrlHelper
import com.dorvaza.mysports.network.OnNetworkResponse

import org.json.JSONException
import org.json.JSONObject

class GroundStationFragment : Fragment(), OnNetworkResponse {

    /**
     * The three gauges are looked up once in initComponents and reused on every refresh.
     * setServerStatusData gives each a 0–100 range before setting its value.
     */
    private var gsGaugeCPU: CustomGauge? = null
    private var gsGaugeRAM: CustomGauge? = null
    private var gsGaugeStorage: CustomGauge? = null

    /**
     * Replaced as a whole on each successful reply. Every bind method dereferences it with !!, so
     * they may only run after onNetworkResponse has assigned it.
     */
    private var groundStationDetails: GroundStationDetails? = null

    /**
     * Points at the same list object as groundStationDetails.successRate, set in
     * bindSuccessRateList. Clearing one clears the other.
     */
    private var gsSuccessRateArrayList: ArrayList<SuccessRate>? = null
    private var serverName: String? = null
    private var adapter: GSSuccessRateListAdapter? = null
    private var mChart: LineChart? = null
    private var rootView: View? = null
    var networkHelper: NetworkHelper? = null
    /**
     * Kept in a field so it can be rebuilt on each refresh. onNetworkResponse stops it through
     * clearAnimation on the icon.
     */
    var rotate: RotateAnimation? = null

    private var userSavedPreferences: UserSavedPreferences? = null
    private var stateful: StatefulLayout? = null
    private var cd: ConnectionDetector? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_ground_station, container, false)
        return rootView
    }

    /**
     * Preferences are read before initComponents because the "refresh" receiver and the click
     * listener registered there read userSavedPreferences and cd. initComponents also creates
     * networkHelper, which getGroundStationDetails needs.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        getUserSavedPreferenceData()
        initComponents()

        // The first load needs a non-empty business map id and saved server details. If either is
        // missing, nothing is requested and the loader animation started by initComponents keeps
        // running.
        if (userSavedPreferences!!.businessMapId != null && userSavedPreferences!!.businessMapId!!.isNotEmpty() && userSavedPreferences!!.serverDetails != null) {
            getGroundStationDetails()
        }
    }

    private fun initComponents() {

        // This receiver stays registered for the fragment's whole life and is removed in
        // onDestroy, not when the view is destroyed.
        activity!!.registerReceiver(
            mRefreshGroundStationData,
            IntentFilter("refresh")
        )

        stateful = rootView!!.findViewById(R.id.stateful)

        gsGaugeCPU = rootView!!.findViewById(R.id.gsGaugeCPU)
        gsGaugeRAM = rootView!!.findViewById(R.id.gsGaugeRAM)
        gsGaugeStorage = rootView!!.findViewById(R.id.gsGaugeStorage)

        // A manual refresh only needs a non-empty business map id. getGroundStationDetails
        // supplies a fixed server name when server details are absent.
        requireView().findViewById<ImageView>(R.id.refreshDashboard)!!.setOnClickListener {
            if (userSavedPreferences!!.businessMapId != null && userSavedPreferences!!.businessMapId!!.isNotEmpty()) {
                getGroundStationDetails()
                rotateLoaderAnim()
            }
        }

        // The filter dialog is not opened here. An "open_filter_dialog" broadcast is sent and left
        // for whatever listens on the activity side.
        requireView().findViewById<TextView>(R.id.textSelectedProcess)!!.setOnClickListener {
            val intent = Intent("open_filter_dialog")
            activity!!.sendBroadcast(intent)
        }

        networkHelper = NetworkHelper(activity!!)
        // The loader starts spinning here even before any request is sent.
        rotateLoaderAnim()
    }

    /**
     * Makes the refresh icon visible, tints it with the busy colour and spins it about its own
     * centre. onNetworkResponse later swaps in the idle tint.
     */
    private fun rotateLoaderAnim() {
        requireView().findViewById<ImageView>(R.id.refreshDashboard).visibility = View.VISIBLE

        ViewCompat.setBackgroundTintList(
            requireView().findViewById<ImageView>(R.id.refreshDashboard),
            ColorStateList.valueOf(ContextCompat.getColor(activity!!, R.color.bgTaskAllocation))
        )

        // Pivot values of 0.5 relative to self put the rotation axis at the icon's centre.
        rotate = RotateAnimation(
            0f,360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        // One full turn per 1000 ms at constant speed. With repeatCount 100 the animation runs for
        // about 101 seconds unless cleared first.
        rotate!!.duration = 1000
        rotate!!.interpolator = LinearInterpolator()
        rotate!!.repeatCount = 100
        requireView().findViewById<ImageView>(R.id.refreshDashboard).startAnimation(rotate)
    }

    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
    }

    /**
     * Builds the auth header and a JSON body from saved preferences, then posts them. The reply is
     * routed back to onNetworkResponse under the tag "GetGroundStationData", and the label shows
     * "LOADING..." until then.
     */
    private fun getGroundStationDetails() {
        requireView().findViewById<TextView>(R.id.textSelectedProcess).text = "LOADING..."

        // The server name falls back to a fixed value when no server details are saved. Otherwise
        // the saved servername is sent.
        if (userSavedPreferences!!.serverDetails == null) {
            serverName = "203.0.113.4"
        } else {
            serverName = userSavedPreferences!!.serverDetails!!.servername
        }
        var header: HashMap<String,String> = hashMapOf()
        header = hashMapOf()

        // The header value joins token type and token with a space; for example, type "Bearer" and
        // token "abc" give "Bearer abc". With no saved token the request goes out without this
        // header.
        if (userSavedPreferences!!.accessToken != null) {
            header.put(Constants.OAUTH,
                userSavedPreferences!!.accessToken!!.token_type+" "+userSavedPreferences!!.accessToken!!.access_token)
        }

        val jsonObject = JsonObject()
        try {
            // Authentication and userID are dereferenced with !!, so missing user data throws a
            // NullPointerException. That exception is not covered by the JSONException catch
            // below.
            jsonObject.addProperty(Constants.AUTHENTICATION, userSavedPreferences!!.userData!!.authentication!!)
            jsonObject.addProperty(Constants.GETBUSINESSMAPID, userSavedPreferences!!.businessMapId)
            jsonObject.addProperty(Constants.USERID, userSavedPreferences!!.userData!!.userID!!)
            jsonObject.addProperty(Constants.GETSERVERNAME, serverName!!)

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The call runs asynchronously with high priority. This fragment is the callback, and the
        // tag string must match the check in onNetworkResponse.
        networkHelper!!.call(
            Constants.POST,
            WebServicesUrlHelper.GET_GROUNDSTATION_DETAILS,
            header,
            jsonObject,
            Priority.HIGH,
            "GetGroundStationData",
            this
        )
    }

    /**
     * setServerStatusData also fills the capacity counters through setBotCapacityData.
     * bindSuccessRateList runs last because it scrolls the page back to the top.
     */
    private fun bindGroundStationDetails() {

        setServerStatusData()

        multiLineChartDataSet()

        bindSuccessRateList()
    }

    /**
     * Rebuilds the success-rate list with one row per execution type, then scrolls the page to the
     * top. The scroll happens even when successRate is null.
     */
    private fun bindSuccessRateList() {

        // The RecyclerView sits inside a ScrollView. Making it non-focusable keeps it from taking
        // focus when it is filled.
        requireView().findViewById<RecyclerView>(R.id.gsSuccessRateRecyclerView).isFocusable = false

        if (groundStationDetails!!.successRate != null) {
            if (groundStationDetails != null) {

                // The previous list is emptied first. It is the same object as the previous
                // groundStationDetails.successRate, which onNetworkResponse may already have
                // cleared.
                if (gsSuccessRateArrayList != null) {
                    gsSuccessRateArrayList!!.clear()
                }
                val gsSuccessRateList = groundStationDetails!!.successRate

                gsSuccessRateArrayList = gsSuccessRateList

                // Keep only the first entry per execution type
                val filterGsList = ArrayList<SuccessRate>()
                for (i in gsSuccessRateList!!) {
                    var exist = false
                    for (j in filterGsList) {
                        if (i.exeType.equals(j.exeType) || i == j) {
                            exist = true
                            break
                        }
                    }
                    if (!exist) filterGsList.add(i)
                }

                // A new adapter is built on each bind, so rows never mix with the previous reply's
                // rows.
                adapter = GSSuccessRateListAdapter(activity!!, filterGsList)

                requireView().findViewById<RecyclerView>(R.id.gsSuccessRateRecyclerView).layoutManager =
                    LinearLayoutManager(activity)

                requireView().findViewById<RecyclerView>(R.id.gsSuccessRateRecyclerView).adapter =
                    adapter!!

                requireView().findViewById<RecyclerView>(R.id.gsSuccessRateRecyclerView).setHasFixedSize(
                    true
                )

                adapter!!.notifyDataSetChanged()
            }
        }

        requireView().findViewById<ScrollView>(R.id.mainScrollView).fullScroll(ScrollView.FOCUS_UP)
    }

    /**
     * Copies the started, paused and stopped strings into the Active, Idle and Stopped labels, or
     * shows "0" in all three when performanceAnalysis is absent. It is reached only through
     * setServerStatusData when serverStatus is present.
     */
    private fun setBotCapacityData() {

        if (groundStationDetails!!.performanceAnalysis != null) {

            requireView().findViewById<TextView>(R.id.gs_txtActive).text =
                groundStationDetails!!.performanceAnalysis!!.started
            requireView().findViewById<TextView>(R.id.gs_txtIdle).text =
                groundStationDetails!!.performanceAnalysis!!.paused
            requireView().findViewById<TextView>(R.id.gs_txtStopped).text =
                groundStationDetails!!.performanceAnalysis!!.stopped

        } else {
            requireView().findViewById<TextView>(R.id.gs_txtActive).text = "0"
            requireView().findViewById<TextView>(R.id.gs_txtIdle).text = "0"
            requireView().findViewById<TextView>(R.id.gs_txtStopped).text = "0"
        }
    }

    /**
     * Fills the gauges and percentage labels from serverStatus. Any exception in that block,
     * including a null field, resets all three gauges and labels to 0, while the server name label
     * keeps its old text.
     */
    private fun setServerStatusData() {

        val serverNameTv = rootView!!.findViewById<TextView>(R.id.serverNametv)

        try {
            if (groundStationDetails!!.serverStatus != null) {

                gsGaugeCPU!!.endValue = 100
                gsGaugeRAM!!.endValue = 100
                gsGaugeStorage!!.endValue = 100

                // The percentages arrive as strings and are parsed with toInt. "42" gives a gauge
                // value of 42 out of 100, while "42.5" throws NumberFormatException and lands in
                // the catch below.
                gsGaugeCPU!!.setValue(groundStationDetails!!.serverStatus!!.cPUPeerc!!.toInt())
                gsGaugeRAM!!.setValue(groundStationDetails!!.serverStatus!!.rAMLoadPerc!!.toInt())
                gsGaugeStorage!!.setValue(groundStationDetails!!.serverStatus!!.storagePerc!!.toInt())

                requireView().findViewById<TextView>(R.id.txtCpu).text =
                    groundStationDetails!!.serverStatus!!.cPUPeerc
                requireView().findViewById<TextView>(R.id.txtRam).text =
                    groundStationDetails!!.serverStatus!!.rAMLoadPerc
                requireView().findViewById<TextView>(R.id.txtStorage).text =
                    groundStationDetails!!.serverStatus!!.storagePerc

                if (userSavedPreferences!!.businessMapName != null) {
                    serverNameTv.text = userSavedPreferences!!.businessMapName
                }

                setBotCapacityData()
            } else {
                requireView().findViewById<TextView>(R.id.txtCpu).text = "0"
                requireView().findViewById<TextView>(R.id.txtRam).text = "0"
                requireView().findViewById<TextView>(R.id.txtStorage).text = "0"

                gsGaugeCPU!!.setValue(0)
                gsGaugeRAM!!.setValue(0)
                gsGaugeStorage!!.setValue(0)

                // With no server status, the server name label is set to a fixed text instead of
                // the saved business map name.
                serverNameTv.text = "CHI"
            }
        } catch (e: Exception) {
            requireView().findViewById<TextView>(R.id.txtCpu).text = "0"
            requireView().findViewById<TextView>(R.id.txtRam).text = "0"
            requireView().findViewById<TextView>(R.id.txtStorage).text = "0"

            gsGaugeCPU!!.setValue(0)
            gsGaugeRAM!!.setValue(0)
            gsGaugeStorage!!.setValue(0)
        }
    }

    /**
     * Configures the chart and loads the two yearly series. This only happens when
     * performanceTrend is non-empty; otherwise the chart keeps whatever it showed before.
     * A null performanceTrend is treated the same way.
     */
    private fun multiLineChartDataSet() {
        if (groundStationDetails!!.performanceTrend != null && groundStationDetails!!.performanceTrend!!.size > 0) {

            mChart = rootView!!.findViewById(R.id.chart1)

            mChart!!.description.isEnabled = false

            // background color
            mChart!!.setBackgroundColor(Color.TRANSPARENT)

            mChart!!.setDrawGridBackground(false)
            mChart!!.isHighlightPerDragEnabled = false

            mChart!!.setGridBackgroundColor(Color.parseColor("#D3D3D3"))

            for (i in 0 until groundStationDetails!!.performanceTrend!!.size) {
            }

            val xAxis = mChart!!.xAxis

            val yAxisRight = mChart!!.axisRight

            yAxisRight.setDrawLabels(false)
            yAxisRight.setDrawGridLines(true)
            yAxisRight.setDrawAxisLine(true)
            // Both y axes use the same 0 to axisMaxValue range, so their grid lines line up. Only
            // the left axis shows labels.
            yAxisRight.setAxisMaximum(axisMaxValue())
            yAxisRight.setDrawTopYLabelEntry(true)
            yAxisRight.setAxisMinimum(0f)

            val yAxisLeft = mChart!!.axisLeft

            yAxisLeft.setDrawLabels(true)
            yAxisLeft.setDrawGridLines(true)
            yAxisLeft.setDrawAxisLine(true)
            yAxisLeft.setAxisMinimum(0f)
            yAxisLeft.setAxisMaximum(axisMaxValue())

            // The dashed line sits at half the axis maximum. For a maximum of 550 it is drawn at
            // 275.
            val ll = LimitLine(axisMaxValue() / 2, "Average Limit")
            ll.lineWidth = 2f
            ll.enableDashedLine(10f, 10f, 0f)
            ll.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
            ll.textSize = 10f

            // Old limit lines are removed first so repeated refreshes do not stack copies.
            yAxisLeft.removeAllLimitLines()
            yAxisLeft.addLimitLine(ll)

            xAxis.setDrawLabels(false)
            xAxis.setDrawAxisLine(true)
            xAxis.setDrawGridLines(true)
            xAxis.setAxisMinimum(0f)
            yAxisRight.maxWidth = 100f

            xAxis.setEnabled(true)

            // The list holds two datasets from generateLineData, previous year first and current
            // year second. invalidate redraws with the new data.
            val data = LineData(generateLineData())

            // set data
            mChart!!.data = data
            mChart!!.invalidate()
        }
    }

    // Axis maximum: the larger yearly peak plus a margin that grows with its size
    private fun axisMaxValue() : Float {
        // Each branch starts from the larger of the two yearly peaks. For current peak 450 and
        // previous peak 300, 450 < 500 gives 550. For current 80 and previous 120, the else branch
        // gives 120 + 100 = 220. Peaks of 10000 or more get no margin.
        return if (getMaxCur(groundStationDetails!!.performanceTrend) > getMaxPre(groundStationDetails!!.performanceTrend)) {
            if (getMaxCur(groundStationDetails!!.performanceTrend) < 100) {
                getMaxCur(groundStationDetails!!.performanceTrend) + 50
            } else if (getMaxCur(groundStationDetails!!.performanceTrend) < 500) {
                getMaxCur(groundStationDetails!!.performanceTrend) + 100
            } else if (getMaxCur(groundStationDetails!!.performanceTrend) < 1000) {
                getMaxCur(groundStationDetails!!.performanceTrend) + 200
            } else if (getMaxCur(groundStationDetails!!.performanceTrend) < 5000) {
                getMaxCur(groundStationDetails!!.performanceTrend) + 500
            } else if (getMaxCur(groundStationDetails!!.performanceTrend) < 10000) {
                getMaxCur(groundStationDetails!!.performanceTrend) + 1000
            } else {
                getMaxCur(groundStationDetails!!.performanceTrend)
            }
        } else {
            if (getMaxPre(groundStationDetails!!.performanceTrend) < 100) {
                getMaxPre(groundStationDetails!!.performanceTrend) + 50
            } else if (getMaxPre(groundStationDetails!!.performanceTrend) < 500) {
                getMaxPre(groundStationDetails!!.performanceTrend) + 100
            } else if (getMaxPre(groundStationDetails!!.performanceTrend) < 1000) {
                getMaxPre(groundStationDetails!!.performanceTrend) + 200
            } else if (getMaxPre(groundStationDetails!!.performanceTrend) < 5000) {
                getMaxPre(groundStationDetails!!.performanceTrend) + 500
            } else if (getMaxPre(groundStationDetails!!.performanceTrend) < 10000) {
                getMaxPre(groundStationDetails!!.performanceTrend) + 1000
            } else {
                getMaxPre(groundStationDetails!!.performanceTrend)
            }
        }
    }

    /**
     * Linear scan of curYearTransCount; any null count throws. The start value Float.MIN_VALUE is
     * the smallest positive float, so an empty list or one with only zero or negative counts
     * returns that tiny value.
     */
    private fun getMaxCur(list : ArrayList<PerformanceTrend>?) : Float {

        var max: Float = Float.MIN_VALUE

        for (i in 0 until list!!.size) {
            if (list[i].curYearTransCount!!>max) {
                max = list[i].curYearTransCount!!
            }
        }
        return max
    }

    /**
     * Same scan as getMaxCur, over prevYearTransCount.
     */
    private fun getMaxPre(list : ArrayList<PerformanceTrend>?) : Float {

        var max: Float = Float.MIN_VALUE

        for (i in 0 until list!!.size) {

            if (list[i].prevYearTransCount!!>max) {
                max = list[i].prevYearTransCount!!
            }
        }
        return max
    }

    /**
     * Builds two filled, zero-width line datasets: index 0 for the previous year and index 1 for
     * the current year. The x value is the entry's position in performanceTrend.
     */
    private fun generateLineData(): ArrayList<ILineDataSet> {

        val sets: ArrayList<ILineDataSet> = ArrayList<ILineDataSet>()

        var label = ""
        for (i in 0..1) {
            val values: ArrayList<Entry> = ArrayList<Entry>()
             if (i == 0) {
                 for (i1 in 0 until groundStationDetails!!.performanceTrend!!.size) {
                     // Only positions 0 to 11 are plotted. With 15 trend entries, the last three
                     // are dropped.
                     if (i1<=11) {
                         values.add(
                             Entry(
                                 i1.toFloat(),
                                 groundStationDetails!!.performanceTrend!![i1].prevYearTransCount!!.toFloat()
                             )
                         )
                         label = "Previous Year"
                     }
                 }
             } else {
                 for (i1 in 0 until groundStationDetails!!.performanceTrend!!.size) {
                     if (i1<=11) {
                         values.add(
                             Entry(
                                 i1.toFloat(),
                                 groundStationDetails!!.performanceTrend!![i1].curYearTransCount!!.toFloat()
                             )
                         )
                         label = "Current Year"
                     }
                 }
             }

            // create a dataset and give it a type
            val set1 = LineDataSet(values, label)
            set1.setDrawFilled(true)
            set1.setDrawValues(false)
            set1.mode = LineDataSet.Mode.CUBIC_BEZIER
            // A line width of 0 and no circles leave only the filled area under each curve. A fill
            // alpha of 50 out of 255 lets the two overlapping years show through each other.
            set1.lineWidth = 0f
            set1.setDrawCircles(false)
            set1.circleRadius = 0f
            var color = Color.TRANSPARENT
            if (i == 0) {
                color = Color.parseColor("#01cbdf")
                set1.color = color
                set1.fillColor = Color.parseColor("#01cbdf")
                set1.fillAlpha = 50
                set1.setCircleColor(color)
                sets.add(set1)
            } else {
                color = Color.parseColor("#d963f6")
                set1.color = color
                set1.fillAlpha = 50
                set1.setCircleColor(color)
                set1.fillColor = Color.parseColor("#d963f6")
                sets.add(set1)
            }
        }
        return sets
    }

    /**
     * Only a response code of 0 with the matching tag is handled; any other reply is ignored and
     * the loader keeps spinning.
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {

        var jsonObject: JSONObject? = null

        if (view == null) return

        if (responseCode == 0 && tag == "GetGroundStationData") {
            jsonObject = JSONObject(response)
            // On an "Authentication Failed" value, processing returns before the animation is
            // stopped or any view is updated.
            if (jsonObject.get("Authentication") == "Authentication Failed") {
                return
            }
            // Stops the spin and switches the icon to the idle tint once an authenticated reply
            // arrives, even if its data turns out to be null.
            requireView().findViewById<ImageView>(R.id.refreshDashboard).clearAnimation()

            ViewCompat.setBackgroundTintList(
                requireView().findViewById<ImageView>(R.id.refreshDashboard),
                ColorStateList.valueOf(ContextCompat.getColor(activity!!, R.color.progress_disable_mode))
            )

            // The null check covers both a missing value and a JSON null, which toString renders
            // as "null".
            if (jsonObject.get("data") != null && jsonObject.get("data").toString() != "null") {
                val gson = Gson()
                if (groundStationDetails != null) {
                    // This clears the old successRate before the object is replaced.
                    // gsSuccessRateArrayList shares that list, so both are emptied.
                    groundStationDetails!!.successRate?.clear()

                    if (gsSuccessRateArrayList != null) {
                        gsSuccessRateArrayList!!.clear()
                    }
                }
                groundStationDetails = gson.fromJson(
                    jsonObject.getJSONObject("data").toString(),
                    GroundStationDetails::class.java
                )

                bindGroundStationDetails()

                // The content view is shown only after a successful bind. A reply with null data
                // leaves the stateful layout in its current state.
                stateful!!.showContent()
            }
        }
    }

    /**
     * Pending requests are cancelled so no callback reaches this fragment after it is destroyed.
     * IllegalArgumentException is caught because unregisterReceiver throws it when the receiver is
     * not registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            networkHelper!!.cancelAll()
            activity!!.unregisterReceiver(mRefreshGroundStationData)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Receives the "refresh" broadcasts registered in initComponents. It acts only while the saved
     * current fragment is "Dashboard", and then reads the connection state.
     */
    private val mRefreshGroundStationData: BroadcastReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (userSavedPreferences!!.currentFragment == "Dashboard") {
                val isInternetPresent: Boolean? = cd!!.isConnectedToInternet()
            }
        }
    }

    companion object {
        /**
         * Creates a new instance of this fragment with empty arguments.
         * The parameters are not used.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            GroundStationFragment().apply {
                arguments = Bundle().apply {
                }
            }
    }
}

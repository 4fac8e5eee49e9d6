/*
 * Shows a manager dashboard for one process. Picking a process sends five requests, whose replies
 * fill an inflow/outflow chart, a status spinner, a production gauge, an hourly trend line and
 * user counts. Picking a status sends two more, for pending totals and a pie chart. Each request
 * goes through NetworkHelper.callDBPMS with a tag, and onNetworkResponse routes each reply to its
 * binder by that tag. selectedProcessID and selectedStatusID are shared state that every request
 * body reads. Arrow buttons switch the gauge between daily and monthly data, and seven buttons
 * open detail activities for the selected process.
 */
package com.renriza.niji.Fragments.DbpmsFragments

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import com.androidnetworking.common.Priority
import com.anychart.APIlib
import com.anychart.AnyChart
import com.anychart.AnyChartView
import com.anychart.chart.common.dataentry.DataEntry
import com.anychart.chart.common.dataentry.SingleValueDataSet
import com.anychart.chart.common.dataentry.ValueDataEntry
import com.anychart.data.Set
import com.anychart.enums.Anchor
import com.anychart.enums.LegendLayout
import com.anychart.enums.MarkerType
import com.anychart.enums.TooltipPositionMode
import com.anychart.graphics.vector.Stroke
import com.anychart.graphics.vector.text.HAlign
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.renriza.niji.Activities.DBPMSActivities.AssociatePerformanceActivity
import com.renriza.niji.Activities.DBPMSActivities.AssociateQualityActivity
import com.renriza.niji.Activities.DBPMSActivities.InflowOutflowStatusActivity
import com.renriza.niji.Activities.DBPMSActivities.UserDetailsViewPagerActivity
import com.renriza.niji.Activities.DBPMSActivities.WorkTypeProductivityActivity
import com.renriza.niji.Adapters.DbpmsAdapters.DBPMSDashboardAdapter.SpinnerStatusAdapter
import com.renriza.niji.Adapters.DbpmsAdapters.MessageBroacastingAdapter.SpinnerMBProcessAdapter
import com.renriza.niji.Helper.CommonHelper
import com.renriza.niji.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager.HourlyProduction
import com.renriza.niji.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager.PendingWorkSplitUp
import com.renriza.niji.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager.SpinnerStatus
import com.renriza.niji.Model.DBPMSMoldels.TaskAllocation.SpinnerProcess
import com.renriza.niji.R
import com.renriza.niji.SharedPreference.UserSavedPreferences
import com.renriza.niji.WebUrlHelper.ConnectionDetector
import com.renriza.niji.WebUrlHelper.Constants
import com.renriza.niji.WebUrlHelper.NetworkHelper
import com.renriza.niji.WebUrlHelper.WebServicesUrlHelper
import com.dorvaza.mysports.network.OnNetworkResponse

import es.dmoral.toasty.Toasty
import kotlinx.android.synthetic.main.fragment_manager.*

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * These Bundle keys have the same text as the ones newInstance writes.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class ManagerFragment : Fragment(), OnNetworkResponse {

    // Network Helpers...
    private var cd: ConnectionDetector? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    var networkHelper: NetworkHelper? = null

    /**
     * The inflated root view. The chart binders look their views up in it, while the other widgets
     * are reached through Kotlin synthetic properties on the fragment's view.
     */
    private var rootViewDashboard: View? = null

    //// Spinner Process
    private var mySpinnerProcessArrayList: ArrayList<SpinnerProcess>? = null
    /**
     * The spinner's display list: a placeholder with ID "00" followed by the parsed processes.
     */
    private var myProcessArrayList = ArrayList<SpinnerProcess>()
    /**
     * Set by the process spinner. The daily production, hourly trend and user-count requests
     * replace a null here with "0" and store it back.
     */
    private var selectedProcessID: String? = null

    //// Spinner Status
    private var mySpinnerStatusArrayList: ArrayList<SpinnerStatus>? = null
    private var myStatusArrayList = ArrayList<SpinnerStatus>()
    /**
     * Set by the status spinner; "00" is the All entry, which sends no request.
     */
    private var selectedStatusID: String? = null

    //// Pending work Items
    private var myPendingItemsArrayList: ArrayList<PendingWorkSplitUp>? = null

    // Pie Chart
    private var anyChartPieView: AnyChartView? = null

    /**
     * The gauge period: 1 is Today (daily data) and 2 is Month (monthly data). The arrow handlers
     * step it and wrap between the two.
     */
    var currentItem: Int? = 1

    //Production Achieved
    private var anyChartGaugeView: AnyChartView? = null

    private var anyChartHourlyProductionTrendView: AnyChartView? = null
    private var anyChartView: AnyChartView? = null

    /**
     * The rows for the hourly trend chart, replaced by each hourly reply.
     */
    private var myHourlyProductionList: ArrayList<HourlyProduction>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootViewDashboard = inflater.inflate(R.layout.fragment_manager, container, false)
        return rootViewDashboard
    }

    /**
     * Setup runs here, after onCreateView, because the synthetic view properties resolve through
     * the fragment's view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initComponents()
    }

    /**
     * The helpers must exist before any request. btnClickListenersForMore already requests daily
     * production, which stores "0" as the process ID, so the hourly and user requests here also
     * send "0".
     */
    private fun initComponents() {
        getUserSavedPreferenceData()
        btnClickListenersForMore()
        mGetSpinnerProcessListFromServer()

        // Hourly Production Trend Api Calling
        mGetHourlyProductionTrend()

        // Users Details Api Calling
        mGetUsesDetailsFromServer()

    }

    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
        networkHelper = NetworkHelper(activity!!)
    }

    private fun mGetSpinnerProcessListFromServer() {
        var headers: HashMap<String, String>? = HashMap()
        // The authorization header is added only when a token is saved. It holds the token type
        // and the access token separated by one space.
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headers!!.put(
                Constants.OAUTH,
                userSavedPreferences!!.dbpmsAccessToken.token_type + " " + userSavedPreferences!!.dbpmsAccessToken.access_token
            )
        }

        var jsonObject = JsonObject()
        try {
            jsonObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            jsonObject.addProperty(Constants.DBPMS_PASSWORD, "")
            jsonObject.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        //calling service
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.GET_DBPMS_SPINNER_PROCESS_DATA,
            headers,
            jsonObject,
            Priority.HIGH,
            "GetDBPMSMFProcessList",
            this
        )
    }

    /**
     * Builds the spinner list with the placeholder first, then the parsed processes, and empties
     * the parsed list. onNetworkResponse clears myProcessArrayList before calling this, so
     * repeated replies do not stack placeholders.
     */
    private fun initSpinnerProcessFunctionality() {
        var selectProcess = SpinnerProcess()
        selectProcess.processID = "00"
        selectProcess.processName = "Select Process"
        myProcessArrayList.add(selectProcess)
        run {
            var i = 0
            while (i < mySpinnerProcessArrayList!!.size) {
                myProcessArrayList.add(mySpinnerProcessArrayList!![i])
                i++
            }
        }
        mySpinnerProcessArrayList!!.clear()

        var mProcessSpinnerAdapter = SpinnerMBProcessAdapter(activity!!, myProcessArrayList)
        dbpmsMrSpinnerProcess.adapter = mProcessSpinnerAdapter
        dbpmsMrSpinnerProcess.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(arg0: AdapterView<*>) {

                }

                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    l: Long
                ) {
                    // Every selection updates the ID. The Spinner's initial position-0 callback
                    // after the adapter is set therefore stores "00" here.
                    selectedProcessID = myProcessArrayList[position].processID!!

                    // A real process refreshes every process-scoped panel. The status list reply
                    // rebuilds the status spinner, which in turn drives the pending requests.
                    if (myProcessArrayList[position].processID!! != "00") {

                        // Get Inflow/Outflow Data Api Calling
                        mGetInflowOutflowFromServer()

                        // Status List Api Calling
                        mGetSpinnerStatusListFromServer()

                        // Get Production Achieved Data Api Calling
                        mGetProductionAchievedDaily()

                        // Hourly Production Trend Api Calling
                        mGetHourlyProductionTrend()

                        // Users Details Api Calling
                        mGetUsesDetailsFromServer()

                    }

                }
            }
    }

    /**
     * Requests the inflow/outflow trend for the selected process. The !! relies on the caller
     * having just stored a real process.
     */
    private fun mGetInflowOutflowFromServer() {
        var headers: HashMap<String, String>? = HashMap()
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headers!!.put(
                Constants.OAUTH,
                userSavedPreferences!!.dbpmsAccessToken.token_type + " " + userSavedPreferences!!.dbpmsAccessToken.access_token
            )
        }

        var jsonObject = JsonObject()
        try {
            jsonObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            jsonObject.addProperty(Constants.DBPMS_PASSWORD, "")
            jsonObject.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
            // The trend is asked for from today's date.
            jsonObject.addProperty(Constants.DBPMS_MR_TEAMID, selectedProcessID!!)
            jsonObject.addProperty(Constants.DBPMS_SR_STARTDATE1, CommonHelper.getTodayDate())


        } catch (e: JSONException) {
            e.printStackTrace()
        }

        //calling service
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_DB_MR_INFLOWOUTFLOWTREND,
            headers,
            jsonObject,
            Priority.HIGH,
            "GetDBPMSMFInflowOutflowTrend",
            this
        )

    }

    /**
     * Fetches the statuses for the selected process; the reply rebuilds the status spinner.
     */
    private fun mGetSpinnerStatusListFromServer() {
        var headers: HashMap<String, String>? = HashMap()
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headers!!.put(
                Constants.OAUTH,
                userSavedPreferences!!.dbpmsAccessToken.token_type + " " + userSavedPreferences!!.dbpmsAccessToken.access_token
            )
        }

        var jsonObject = JsonObject()
        try {
            jsonObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            jsonObject.addProperty(Constants.DBPMS_PASSWORD, "")
            jsonObject.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
            jsonObject.addProperty(Constants.DBPMS_MR_TEAMID, selectedProcessID!!)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        //calling service
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_DB_MR_STATUSLIST,
            headers,
            jsonObject,
            Priority.HIGH,
            "GetDBPMSMFStatusList",
            this
        )

    }

    /**
     * Puts an "----All----" entry with ID "00" first and copies the parsed statuses after it.
     * onNetworkResponse clears myStatusArrayList first, so each process starts with a fresh list.
     */
    private fun initSpinnerStatusFunctionality() {
        var selectProcess = SpinnerStatus()
        selectProcess.submitStatusID = "00"
        selectProcess.submitName = "----All----"
        myStatusArrayList.add(selectProcess)
        run {
            var i = 0
            while (i < mySpinnerStatusArrayList!!.size) {
                myStatusArrayList.add(mySpinnerStatusArrayList!![i])
                i++
            }
        }
        mySpinnerStatusArrayList!!.clear()

        var mStatusSpinnerAdapter = SpinnerStatusAdapter(activity!!, myStatusArrayList)
        dbpmsManagerStatusSpinner.adapter = mStatusSpinnerAdapter
        dbpmsManagerStatusSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(arg0: AdapterView<*>) {

                }

                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, l: Long) {
                    // The ID is stored even for the All entry, but only a real status sends the
                    // two pending requests. Choosing All leaves the last totals and pie on screen.
                    selectedStatusID = myStatusArrayList[position].submitStatusID!!

                    // Get Pending Task Details Api Calling
                    if (myStatusArrayList[position].submitStatusID!! != "00") {
                        mGetPendingTaskDetails()

                        // Get Pending Task Items Api Calling
                        mGetPendingWorkItemsSplitUp()
                    }
                }
            }
    }

    /**
     * Requests the pending totals for the selected process and status. Both !! reads rely on the
     * status listener having set the IDs.
     */
    private fun mGetPendingTaskDetails() {
        var headers: HashMap<String, String>? = HashMap()
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headers!!.put(
                Constants.OAUTH,
                userSavedPreferences!!.dbpmsAccessToken.token_type + " " + userSavedPreferences!!.dbpmsAccessToken.access_token
            )
        }

        var jsonObject = JsonObject()
        try {
            jsonObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            jsonObject.addProperty(Constants.DBPMS_PASSWORD, "")
            jsonObject.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
            jsonObject.addProperty(Constants.DBPMS_MR_TEAMID, selectedProcessID!!)
            jsonObject.addProperty(Constants.DBPMS_MR_SUBMITSTATUSID, selectedStatusID!!)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        //calling service
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_DB_MR_PENDINGDETAILS,
            headers,
            jsonObject,
            Priority.HIGH,
            "GetDBPMSMFPendingTaskDetails",
            this
        )
    }

    /**
     * Sends the same body as the pending details request; its reply feeds the pie chart.
     */
    private fun mGetPendingWorkItemsSplitUp() {
        var headers: HashMap<String, String>? = HashMap()
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headers!!.put(
                Constants.OAUTH,
                userSavedPreferences!!.dbpmsAccessToken.token_type + " " + userSavedPreferences!!.dbpmsAccessToken.access_token
            )
        }

        var jsonObject = JsonObject()
        try {
            jsonObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            jsonObject.addProperty(Constants.DBPMS_PASSWORD, "")
            jsonObject.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
            jsonObject.addProperty(Constants.DBPMS_MR_TEAMID, selectedProcessID!!)
            jsonObject.addProperty(Constants.DBPMS_MR_SUBMITSTATUSID, selectedStatusID!!)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        //calling service
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_MR_PENDINGSPLITUP,
            headers,
            jsonObject,
            Priority.HIGH,
            "GetDBPMSMFPendingWorkItems",
            this
        )
    }

    /**
     * Clears the previous pie and makes this view APIlib's active view so the new chart binds to
     * it. Each item becomes one slice, labelled by ftname and sized by total. Items (A, 4) and (B,
     * 6) give slices of 40% and 60%.
     */
    private fun bindPendingWorksSplitUpPieChart(myPendingItemsArrayList: ArrayList<PendingWorkSplitUp>) {

        anyChartPieView?.clear()
        anyChartPieView = rootViewDashboard!!.findViewById(R.id.any_chart_pie_view)
        anyChartPieView!!.setProgressBar(rootViewDashboard!!.findViewById(R.id.progress__pie_bar))
        APIlib.getInstance().setActiveAnyChartView(anyChartPieView)

        var pie = AnyChart.pie()

        var data = ArrayList<DataEntry>()
        for (x in 0 until myPendingItemsArrayList.size) {
            data!!.add(ValueDataEntry(myPendingItemsArrayList[x].ftname, myPendingItemsArrayList[x].total))
        }
        pie!!.data(data)
        pie!!.title().enabled(false)

        // Labels sit outside the slices. The legend has no title, lays out items horizontally and
        // has paging turned off.
        pie!!.labels().position("outside")

        pie!!.legend().title().enabled(false)
        pie!!.legend(true).legend().iconSize(8)
            .paginator(false)
            .itemsLayout(LegendLayout.HORIZONTAL_EXPANDABLE)

        anyChartPieView!!.setChart(pie)
    }

    /**
     * Installs the two arrow handlers and then requests daily data once. From 2, a forward tap
     * makes 3, which wraps to 1 and loads the daily data. From 1, a back tap makes 0, which wraps
     * to 2 and loads the monthly data.
     */
    private fun setProductionAchievedSearchType() {
        cc_TxtCapacitySearchType.text = "Today"
        cc_ImgCapacityArrowFront.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                // The null check guards only the step. The !! reads below rely on currentItem
                // starting at 1, and nothing in this class sets it to null.
                if (currentItem != null) {
                    currentItem = currentItem!! + 1
                }
                // currentItem only ranges over 1 (Today) and 2 (Month). Going past 2 wraps to 1 and
                // requests the daily data.
                if (currentItem!! <= 2) {
                    if (currentItem!! == 1) {
                        cc_TxtCapacitySearchType.text = "Today"

                        // Get Production Achieved Daily Data Api Calling
                        mGetProductionAchievedDaily()
                    }
                    if (currentItem!! == 2) {
                        cc_TxtCapacitySearchType.text = "Month"

                        // Get Production Achieved Monthly Data Api Calling
                        mGetProductionAchievedMonthly()
                    }

                } else {
                    currentItem = 1
                    cc_TxtCapacitySearchType.text = "Today"
                    mGetProductionAchievedDaily()
                }
            }
        })

        cc_ImgCapacityArrowBack.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                if (currentItem != null) {
                    currentItem = currentItem!! - 1
                }
                // Going below 1 wraps to 2 and requests the monthly data.
                if (currentItem!! >= 1) {
                    if (currentItem!! == 1) {
                        cc_TxtCapacitySearchType.text = "Today"

                        // Get Production Achieved Daily Data Api Calling
                        mGetProductionAchievedDaily()
                    }
                    if (currentItem!! == 2) {
                        cc_TxtCapacitySearchType.text = "Month"

                        // Get Production Achieved Monthly Data Api Calling
                        mGetProductionAchievedMonthly()
                    }

                } else {
                    currentItem = 2
                    cc_TxtCapacitySearchType.text = "Month"
                    mGetProductionAchievedMonthly()
                }
            }
        })

        // Get Production Achieved Daily Data Api Calling
        mGetProductionAchievedDaily()

    }

    /**
     * Replaces a missing process with "0" and writes it back to selectedProcessID, so later
     * requests and the detail buttons see "0" too.
     */
    private fun mGetProductionAchievedDaily() {
        if (selectedProcessID == null) {
            selectedProcessID = "0"
        }
        var headers: HashMap<String, String>? = HashMap()
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headers!!.put(
                Constants.OAUTH,
                userSavedPreferences!!.dbpmsAccessToken.token_type + " " + userSavedPreferences!!.dbpmsAccessToken.access_token
            )
        }

        var jsonObject = JsonObject()
        try {
            jsonObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            jsonObject.addProperty(Constants.DBPMS_PASSWORD, "")
            jsonObject.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
            jsonObject.addProperty(Constants.DBPMS_MR_TEAMID, selectedProcessID!!)

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        //calling service
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_MR_PRODUCTIONDAILY,
            headers,
            jsonObject,
            Priority.HIGH,
            "GetDBPMSMFProductionAchievedDail",
            this
        )
    }

    /**
     * Sends the same body as the daily request to the monthly URL and reuses the daily tag, so
     * both replies go through the same gauge branch. It has no null guard; it is reached only from
     * the arrow handlers, after setup has made selectedProcessID non-null.
     */
    private fun mGetProductionAchievedMonthly() {

        var headers: HashMap<String, String>? = HashMap()
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headers!!.put(
                Constants.OAUTH,
                userSavedPreferences!!.dbpmsAccessToken.token_type + " " + userSavedPreferences!!.dbpmsAccessToken.access_token
            )
        }

        var jsonObject = JsonObject()
        try {
            jsonObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            jsonObject.addProperty(Constants.DBPMS_PASSWORD, "")
            jsonObject.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
            jsonObject.addProperty(Constants.DBPMS_MR_TEAMID, selectedProcessID!!)

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        //calling service
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_MR_PRODUCTIONMONTHLY,
            headers,
            jsonObject,
            Priority.HIGH,
            "GetDBPMSMFProductionAchievedDail",
            this
        )
    }

    /**
     * Draws a circular gauge whose scale runs from region0start to region60end. Three bands cover
     * region0start to region0end, region0end to region30end and region30end to region60end, and
     * the needle points at production. Bounds 0, 50, 80 and 100 with production 72.5 give bands
     * 0-50, 50-80 and 80-100 and a needle at 72.5. The bounds go through toInt and production
     * through toFloat, so non-numeric text throws NumberFormatException.
     */
    private fun bindProductionAchievedChart(
        region0start: String,
        region0end: String,
        region30end: String,
        region60end: String,
        production: String
    ) {

        anyChartGaugeView?.clear()
        anyChartGaugeView = rootViewDashboard!!.findViewById(R.id.any_chart_gauge_view)
        anyChartGaugeView!!.setProgressBar(rootViewDashboard!!.findViewById(R.id.progress_gauge_bar))
        APIlib.getInstance().setActiveAnyChartView(anyChartGaugeView)

        var gauge = AnyChart.circular()
        gauge.fill("#fff")
            .stroke(null as Stroke?)
            .padding(0, 0, 0, 0)
            .margin(30, 30, 30, 30)
        gauge.startAngle(0)
            .sweepAngle(360)

        var parseProductionAchieved = production.toFloat()

        val data = SingleValueDataSet(arrayOf(parseProductionAchieved))
        gauge.data(data)

        val axis = gauge.axis(0)
        // The axis arc starts at -150 degrees and sweeps 300, which leaves a 60-degree gap at the
        // bottom.
        axis.startAngle(-150)
            .radius(80)
            .sweepAngle(300)
            .width(2)
            .fill("#ffffff")
            .ticks("{ type: 'line', length: 4, position: 'inside' }")

        gauge.axis(0).labels()
            .position("inside")

        gauge.axis(0).scale()
            .minimum(region0start.toInt())
            .maximum(region60end.toInt())


        // Major ticks every 10 and minor ticks every 2 along the scale.
        gauge.axis(0).scale()
            .ticks("{interval: 10}")
            .minorTicks("{interval: 2}")

        gauge.needle(0)
            .stroke(null as Stroke?)
            .fill("#AD1817", 100)
            .startRadius("8%")
            .endRadius("48%")
            .startWidth("3%")
            .endWidth(0)

        gauge.cap().radius("5%")
            .fill("#A8ACA7", 60)
            .enabled(true)
            .stroke(null as Stroke?)

        gauge.label(0)
            .text("<span style=\"font-size: 25\"></span>")
            .useHtml(true)
            .hAlign(HAlign.CENTER)

        gauge.label(0)
            .anchor(Anchor.CENTER_TOP)
            .offsetY(100)
            .padding(15, 20, 0, 0)

        // The second label prints the parsed Float, so a production of "72" shows as "72.0".
        gauge.label(1)
            .text("<span style=\"font-size: 20\">$parseProductionAchieved</span>")
            .useHtml(true)
            .hAlign(HAlign.CENTER)

        gauge.label(1)
            .anchor(Anchor.CENTER_TOP)
            .offsetY(-100)
            .padding(5, 10, 0, 0)

            .background("{fill: 'none', stroke: '#c1c1c1', corners: 0, cornerType: 'ROUND'}")

        // Each band is a JavaScript object literal built by string concatenation, so the bound
        // strings are inserted exactly as received.
        gauge.range(
            0, "{\n"
                    + "    from: " + region0start + ",\n"
                    + "    to: " + region0end + ",\n"
                    + "    position: 'outside',\n"
                    + "    fill: '#FF650A',\n"
                    + "    stroke: '1 #000',\n"
                    + "    startSize: 10,\n"
                    + "    endSize: 10,\n"
                    + "    radius: 80,\n"
                    + "    zIndex: 1\n"
                    + "  }"
        )

        gauge.range(
            1, "{\n"
                    + "    from:" + region0end + ",\n"
                    + "    to: " + region30end + ",\n"
                    + "    position: 'outside',\n"
                    + "    fill: '#FDCA10',\n"
                    + "    stroke: '1 #000',\n"
                    + "    startSize: 10,\n"
                    + "    endSize: 10,\n"
                    + "    radius: 80,\n"
                    + "    zIndex: 1\n"
                    + "  }"
        )

        gauge.range(
            2, "{\n"
                    + "    from:" + region30end + ",\n"
                    + "    to: " + region60end + ",\n"
                    + "    position: 'outside',\n"
                    + "    fill: '#2ECD33',\n"
                    + "    stroke: '1 #000',\n"
                    + "    startSize: 10,\n"
                    + "    endSize: 10,\n"
                    + "    radius: 80,\n"
                    + "    zIndex: 1\n"
                    + "  }"
        )
        anyChartGaugeView!!.setChart(gauge)
    }

    /**
     * Requests hourly production for the selected process, storing "0" first when none is set.
     */
    private fun mGetHourlyProductionTrend() {
        if (selectedProcessID == null) {
            selectedProcessID = "0"
        }
        var headers: HashMap<String, String>? = HashMap()
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headers!!.put(
                Constants.OAUTH,
                userSavedPreferences!!.dbpmsAccessToken.token_type + " " + userSavedPreferences!!.dbpmsAccessToken.access_token
            )
        }

        var jsonObject = JsonObject()
        try {
            jsonObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            jsonObject.addProperty(Constants.DBPMS_PASSWORD, "")
            jsonObject.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
            jsonObject.addProperty(Constants.DBPMS_MR_TEAMID, selectedProcessID!!)

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        //calling service
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_MR_HOURLYPRODUCTION,
            headers,
            jsonObject,
            Priority.HIGH,
            "GetDBPMSMFHourlyProductionTrend",
            this
        )
    }

    /**
     * Draws one line from myHourlyProductionList. x is the time with spaces removed, and value is
     * the number parsed with toInt. Time "10 AM" with value "25" gives the point ("10AM", 25). A
     * value with a decimal point makes toInt throw NumberFormatException.
     */
    private fun bindHourlyProductionTrendChart() {

        anyChartHourlyProductionTrendView?.clear()
        anyChartHourlyProductionTrendView =
            rootViewDashboard!!.findViewById(R.id.any_chart_hourly_production_trend_view)
        anyChartHourlyProductionTrendView!!
            .setProgressBar(rootViewDashboard!!.findViewById(R.id.progress_hourly_production_trend_bar))

        APIlib.getInstance().setActiveAnyChartView(anyChartHourlyProductionTrendView)

        val cartesian = AnyChart.line()

        cartesian.animation(true)

        cartesian.padding(10.0, 20.0, 5.0, 20.0)

        cartesian.crosshair().enabled(true)
        cartesian.crosshair()
            .yLabel(false)
            .yStroke(null as Stroke?, null, null, null as String?, null as String?)

        cartesian.tooltip().positionMode(TooltipPositionMode.POINT)



        cartesian.yAxis(0).title(false)
        cartesian.xAxis(0).labels().padding(5.0, 5.0, 5.0, 5.0)

        cartesian.yGrid(10,true)

        val seriesData = ArrayList<DataEntry>()

        for (hours in 0 until myHourlyProductionList!!.size) {
            var time = myHourlyProductionList!![hours].time!!.replace(" ","")
            seriesData.add(
                CustomDataEntry1(
                    time, myHourlyProductionList!![hours].value!!.toInt()
                )
            )
        }


        val series1Mapping1 = Set.instantiate()
        series1Mapping1.data(seriesData)
        val series1 = cartesian.line(series1Mapping1.mapAs("{ x: 'x', value: 'value' }"))
        series1.legendItem().enabled(false)
        series1.markers(true)
        series1.color("#2090FD")
        series1.hovered().markers().enabled(true)
        series1.hovered()
            .markers()
            .type(MarkerType.CIRCLE)
            .size(4.0)
        series1.tooltip()
            .position("right")
            .anchor(Anchor.LEFT_CENTER)
            .offsetX(5.0)
            .offsetY(5.0)


        cartesian.legend().enabled(true)
        cartesian.legend().fontSize(13.0)
        cartesian.legend().padding(0.0, 0.0, 10.0, 0.0)

        anyChartHourlyProductionTrendView!!.setChart(cartesian)
    }

    /**
     * Requests the user counts for the selected process, with the same "0" substitution as the
     * other startup requests.
     */
    private fun mGetUsesDetailsFromServer() {
        if (selectedProcessID == null) {
            selectedProcessID = "0"
        }
        var headers: HashMap<String, String>? = HashMap()
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headers!!.put(
                Constants.OAUTH,
                userSavedPreferences!!.dbpmsAccessToken.token_type + " " + userSavedPreferences!!.dbpmsAccessToken.access_token
            )
        }

        var jsonObject = JsonObject()
        try {
            jsonObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            jsonObject.addProperty(Constants.DBPMS_PASSWORD, "")
            jsonObject.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
            jsonObject.addProperty(Constants.DBPMS_MR_TEAMID, selectedProcessID!!)

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        //calling service
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_MR_USESDETAILS,
            headers,
            jsonObject,
            Priority.HIGH,
            "GetDBPMSMFUsesDetails",
            this
        )
    }

    /**
     * Writes the four counts into their text views. If setting any text throws, the catch sets all
     * four to "0".
     */
    private fun bindUsesDetails(mmTotalUsers:String,mmActiveUsers:String,mmIdleUsers:String,mmNotLoggedinUsers:String) {
        try {
             mTotalUsers.text = mmTotalUsers
             mActiveUsers.text = mmActiveUsers
             mIdleUsers.text = mmIdleUsers
             mNotLoggedinUsers.text = mmNotLoggedinUsers
        } catch (error: Exception) {
             mTotalUsers.text = "0"
             mActiveUsers.text = "0"
             mIdleUsers.text = "0"
             mNotLoggedinUsers.text = "0"
        }
    }

    private fun bindInflowOutFlowTrendChart(myInflowOutflowTrendList: String) {
        anyChartView?.clear()
        anyChartView = rootViewDashboard!!.findViewById(R.id.any_chart_view)
        anyChartView!!.setProgressBar(rootViewDashboard!!.findViewById(R.id.progress_bar))
        APIlib.getInstance().setActiveAnyChartView(anyChartView)

        val waterfall = AnyChart.waterfall()

        waterfall.title("ACME corp. Revenue Flow 2017")

        waterfall.yScale().minimum(0.0)

        // The escaped dollar stops Kotlin from treating ${ as a string template, so AnyChart
        // receives the token format unchanged.
        waterfall.yAxis(0).labels().format("\${%Value}{scale:(1000000)(1)|(mln)}")

        waterfall.labels().enabled(true)
        // The label function prints the running absolute value for entries marked isTotal and the
        // entry's own value otherwise, both with scale abbreviations.
        waterfall.labels()
            .format("function() {\n" +
                    "      if (this['isTotal']) {\n" +
                    "        return anychart.format.number(this.absolute, {\n" +
                    "          scale: true\n" +
                    "        })\n" +
                    "      }\n" +
                    "\n" +
                    "      return anychart.format.number(this.value, {\n" +
                    "        scale: true\n" +
                    "      })\n" +
                    "    }")

        val data = ArrayList<DataEntry>()
        data.add(ValueDataEntry("Start", 23000000))
        data.add(ValueDataEntry("Jan", 2200000))
        data.add(ValueDataEntry("Feb", -4600000))
        data.add(ValueDataEntry("Mar", -9100000))
        data.add(ValueDataEntry("Apr", 3700000))
        data.add(ValueDataEntry("May", -2100000))
        data.add(ValueDataEntry("Jun", 5300000))
        data.add(ValueDataEntry("Jul", 3100000))
        data.add(ValueDataEntry("Aug", -1500000))
        data.add(ValueDataEntry("Sep", 4200000))
        data.add(ValueDataEntry("Oct", 5300000))
        data.add(ValueDataEntry("Nov", -1500000))
        data.add(ValueDataEntry("Dec", 5100000))
        // The End entry has only x and isTotal. The waterfall shows it as the accumulated total,
        // which the label function prints through this.absolute.
        val endValue = DataEntry()
        endValue.setValue("x", "End")
        endValue.setValue("isTotal", true)
        data.add(endValue)

        waterfall.data(data)

        anyChartView!!.setChart(waterfall)
    }

    /**
     * Sets up the gauge arrows and then seven buttons, each of which opens a detail screen for
     * selectedProcessID. The daily request triggered by setProductionAchievedSearchType at the
     * start of this method stores "0" when the ID is null.
     */
    private fun btnClickListenersForMore() {
        setProductionAchievedSearchType()

        // The three user tiles open the same pager activity, each with a user status code and a
        // starting page: "2" with page 0, "3" with page 1 and "4" with page 2.
        dbpms_ManagerActiveUsers.setOnClickListener {
            if (selectedProcessID != null) {
                val intent = Intent(activity, UserDetailsViewPagerActivity::class.java)
                intent.putExtra("selectedProcessID", selectedProcessID)
                intent.putExtra("selectedUserStatus", "2")
                intent.putExtra("viewPagerPosition", 0)
                startActivity(intent)
            } else {
                Toasty.error(activity!!, "Please select process").show()
            }
        }

        dbpms_ManagerIdleUsers.setOnClickListener {
            if (selectedProcessID != null) {
                val intent = Intent(activity, UserDetailsViewPagerActivity::class.java)
                intent.putExtra("selectedProcessID", selectedProcessID)
                intent.putExtra("selectedUserStatus", "3")
                intent.putExtra("viewPagerPosition", 1)
                startActivity(intent)
            } else {
                Toasty.error(activity!!, "Please select process").show()
            }
        }

        dbpms_ManagerLoggedOutUsers.setOnClickListener {
            if (selectedProcessID != null) {
                val intent = Intent(activity, UserDetailsViewPagerActivity::class.java)
                intent.putExtra("selectedProcessID", selectedProcessID)
                intent.putExtra("selectedUserStatus", "4")
                intent.putExtra("viewPagerPosition", 2)
                startActivity(intent)
            } else {
                Toasty.error(activity!!, "Please select process").show()
            }
        }
        btnInflowOutflowStatus.setOnClickListener {
            if (selectedProcessID != null) {
                val intent = Intent(activity, InflowOutflowStatusActivity::class.java)
                intent.putExtra("selectedProcessID", selectedProcessID)
                startActivity(intent)
            } else {
                Toasty.error(activity!!, "Please select process").show()
            }
        }

        btnWorkTypeProductivity.setOnClickListener {
            if (selectedProcessID != null) {
                val intent = Intent(activity, WorkTypeProductivityActivity::class.java)
                intent.putExtra("selectedProcessID", selectedProcessID)
                startActivity(intent)
            } else {
                Toasty.error(activity!!, "Please select process").show()
            }
        }

        btnAssociate.setOnClickListener {
            if (selectedProcessID != null) {
                val intent = Intent(activity, AssociatePerformanceActivity::class.java)
                intent.putExtra("selectedProcessID", selectedProcessID)
                startActivity(intent)
            } else {
                Toasty.error(activity!!, "Please select process").show()
            }
        }
        btnAssociateQuality.setOnClickListener {
            if (selectedProcessID != null) {
                val intent = Intent(activity, AssociateQualityActivity::class.java)
                intent.putExtra("selectedProcessID", selectedProcessID)
                startActivity(intent)
            } else {
                Toasty.error(activity!!, "Please select process").show()
            }
        }
    }

    /**
     * Handles replies whose code is 0, routed by tag. A JSONException from parsing is caught and
     * printed, and the panel keeps what it showed before. Other exceptions, such as
     * NumberFormatException from the gauge or hourly binders, are not caught here.
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // A reply that arrives after the view is gone is ignored.
        if (view == null) return
        try {
        if (responseCode == 0 && tag == "GetDBPMSMFProcessList") {
            val jsonObject = JSONObject(response)
            // A JSON null in "data" prints as "null" and is skipped. An empty string is not
            // rejected in this class.
            if (jsonObject.get("data") != null && jsonObject.get("data").toString() != "null") {
                var gson: Gson? = null
                gson = Gson()
                mySpinnerProcessArrayList?.clear()
                // Empties the display list so the rebuild does not add a second placeholder.
                myProcessArrayList.clear()
                mySpinnerProcessArrayList = gson.fromJson<Any>(
                    jsonObject.get(
                        "data"
                    ).toString(), object : TypeToken<ArrayList<SpinnerProcess>>() {}.type
                ) as ArrayList<SpinnerProcess>
                initSpinnerProcessFunctionality()
            }
        } else if (responseCode == 0 && tag == "GetDBPMSMFStatusList") {
            val jsonObject = JSONObject(response)
            if (jsonObject.get("data") != null && jsonObject.get("data").toString() != "null") {
                var gson: Gson? = null
                gson = Gson()
                mySpinnerStatusArrayList?.clear()
                // Empties the status display list so the rebuild starts from the All entry alone.
                myStatusArrayList.clear()
                mySpinnerStatusArrayList = gson.fromJson<Any>(
                    jsonObject.get(
                        "data"
                    ).toString(), object : TypeToken<ArrayList<SpinnerStatus>>() {}.type
                ) as ArrayList<SpinnerStatus>
                initSpinnerStatusFunctionality()
            }
        } else if (responseCode == 0 && tag == "GetDBPMSMFPendingTaskDetails") {
            val jsonObject = JSONObject(response)
            if (jsonObject.get("data") != null && jsonObject.get("data").toString() != "null") {
                // Only the first element of the "data" array is read; an empty array makes get(0)
                // throw, which the catch around this method handles.
                ccSubTitleValue.text =
                    JSONObject(JSONArray(jsonObject.get("data").toString()).get(0).toString()).get("Total").toString()
                ccSubTitleValue3.text =
                    JSONObject(JSONArray(jsonObject.get("data").toString()).get(0).toString()).get("Above3days").toString()
                ccSubTitleValue4.text =
                    JSONObject(JSONArray(jsonObject.get("data").toString()).get(0).toString()).get("Above5days").toString()
                ccSubTitleValue5.text =
                    JSONObject(JSONArray(jsonObject.get("data").toString()).get(0).toString()).get("Above10days").toString()
                ccSubTitleTotalValue.text =
                    JSONObject(JSONArray(jsonObject.get("data").toString()).get(0).toString()).get("Above99days").toString()
            }else {
                // Without data, all five pending fields show "0".
                ccSubTitleValue.text = "0"
                ccSubTitleValue3.text = "0"
                ccSubTitleValue4.text = "0"
                ccSubTitleValue5.text = "0"
                ccSubTitleTotalValue.text = "0"
            }
        } else if (responseCode == 0 && tag == "GetDBPMSMFPendingWorkItems") {
            val jsonObject = JSONObject(response)
            if (jsonObject.get("data") != null && jsonObject.get("data").toString() != "null") {
                var gson: Gson? = null
                gson = Gson()
                // The parsed list replaces the old one and goes straight to the pie binder.
                myPendingItemsArrayList?.clear()
                myPendingItemsArrayList = gson.fromJson<Any>(
                    jsonObject.get(
                        "data"
                    ).toString(), object : TypeToken<ArrayList<PendingWorkSplitUp>>() {}.type
                ) as ArrayList<PendingWorkSplitUp>
                bindPendingWorksSplitUpPieChart(myPendingItemsArrayList!!)
            }else {
                // Without data, the pie is cleared and the view stays empty.
                anyChartPieView?.clear()
            }

        } else if (responseCode == 0 && tag == "GetDBPMSMFProductionAchievedDail") {
            // Both the daily and the monthly replies arrive under this tag. Only the first element
            // of data is read: region0_start, region0_end, region1_end and region2_end become the
            // four gauge bounds, in that order, and Prod becomes the needle value.
            val jsonObject = JSONObject(response)
            if (jsonObject.get("data") != null && jsonObject.get("data").toString() != "null") {
                bindProductionAchievedChart(
                    JSONObject(JSONArray(jsonObject.get("data").toString()).get(0).toString()).get(
                        "region0_start"
                    ).toString(),
                    JSONObject(JSONArray(jsonObject.get("data").toString()).get(0).toString()).get(
                        "region0_end"
                    ).toString(),
                    JSONObject(JSONArray(jsonObject.get("data").toString()).get(0).toString()).get
                        (
                        "region1_end"
                    ).toString(),
                    JSONObject(JSONArray(jsonObject.get("data").toString()).get(0).toString()).get
                        (
                        "region2_end"
                    ).toString(),
                    JSONObject(
                        JSONArray(jsonObject.get("data").toString()).get(0).toString()
                    ).get("Prod").toString()
                )
            }
        }else if (responseCode == 0 && tag == "GetDBPMSMFInflowOutflowTrend") {
            val jsonObject = JSONObject(response)
            if (jsonObject.get("data") != null && jsonObject.get("data").toString() != "null") {
                bindInflowOutFlowTrendChart(jsonObject.get("data").toString())
            }
        } else if (responseCode == 0 && tag == "GetDBPMSMFHourlyProductionTrend") {
            val jsonObject = JSONObject(response)
            if (jsonObject.get("data") != null && jsonObject.get("data").toString() != "null") {
                var gson: Gson? = null
                gson = Gson()
                myHourlyProductionList?.clear()
                myHourlyProductionList = gson.fromJson<Any>(
                    jsonObject.get("data").toString(), object : TypeToken<ArrayList<HourlyProduction>>() {}.type
                ) as ArrayList<HourlyProduction>
                bindHourlyProductionTrendChart()
            }else {
                // Without data, the chart draws a single point ("0", 0) instead of keeping the
                // previous line.
                myHourlyProductionList?.clear()
                var hourlyProductionData = HourlyProduction()
                hourlyProductionData.time = "0"
                hourlyProductionData.value = "0"
                myHourlyProductionList =  ArrayList<HourlyProduction>()
                myHourlyProductionList!!.add(hourlyProductionData)
                bindHourlyProductionTrendChart()
            }
        }else if (responseCode == 0 && tag == "GetDBPMSMFUsesDetails") {
            // Fills the four user counts from the first element of data. An empty array makes
            // get(0) throw JSONException, which is caught below, and the counts stay unchanged.
            val jsonObject = JSONObject(response)
            if (jsonObject.get("data") != null && jsonObject.get("data").toString() != "null") {
                bindUsesDetails(
                    JSONObject(JSONArray(
                        jsonObject.get("data").toString()).get(0).toString()).get(
                        "TotalUsers"
                    ).toString(),

                    JSONObject(
                        JSONArray(
                            jsonObject.get("data").toString()
                        ).get(0).toString()
                    ).get(
                        "ActiveUsers"
                    ).toString(),

                    JSONObject(
                        JSONArray(
                            jsonObject.get("data").toString()
                        ).get(0).toString()
                    ).get(
                        "IdleUsers"
                    ).toString(),

                    JSONObject(
                        JSONArray(
                            jsonObject.get("data").toString()
                        ).get(0).toString()
                    ).get(
                        "NotLoggedinUsers"
                    ).toString())
            }
        }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Sets value again after the superclass constructor and adds value2.
     */
    private inner class CustomDataEntry(x: String, value: Number, value2: Number) :
        ValueDataEntry(x, value) {

        init {
            setValue("value", value)
            setValue("value2", value2)
        }
    }

    /**
     * A row with x and one value, the shape that the hourly trend mapping reads.
     */
    private inner class CustomDataEntry1(x: String, value: Number) : ValueDataEntry(x, value) {

        init {
            setValue("value", value)
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ManagerFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ManagerFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}

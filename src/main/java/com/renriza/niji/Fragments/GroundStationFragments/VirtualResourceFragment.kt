/*
 * Shows a screen of virtual resource figures: a fixed two-series filled line chart, plus counts
 * and a workforce list fetched from the server. Once the activity is created, the fragment builds
 * its helpers, sets up the chart from built-in entries, then posts a request through NetworkHelper
 * with itself as the OnNetworkResponse callback. The response is parsed with Gson into
 * groundStationVRMDetails, which the bind and set methods share to fill text views and either the
 * RecyclerView or the empty message. A "refresh" broadcast repeats the request while the saved
 * current fragment is "VRM", and onDestroy unregisters that receiver.
 */
package com.renriza.niji.Fragments.GroundStationFragments

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView

import com.androidnetworking.common.Priority
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.renriza.niji.Adapters.VrmBotsListAdapter
import com.renriza.niji.Helper.CommonHelper
import com.renriza.niji.Helper.CustomProgressDialog
import com.renriza.niji.Model.GroundStationModels.VrmModels.VRMDetails
import com.renriza.niji.Model.GroundStationModels.VrmModels.Workforce
import com.renriza.niji.R
import com.renriza.niji.SharedPreference.UserSavedPreferences
import com.renriza.niji.WebUrlHelper.ConnectionDetector
import com.renriza.niji.WebUrlHelper.Constants
import com.renriza.niji.WebUrlHelper.NetworkHelper
import com.renriza.niji.WebUrlHelper.WebServicesUrlHelper
import com.dorvaza.mysports.network.OnNetworkResponse

import org.json.JSONException
import org.json.JSONObject

/**
 * A simple [Fragment] subclass.
 * Use the [VirtualResourceFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class VirtualResourceFragment : Fragment(), OnNetworkResponse {

    /**
     * Holds the layout inflated in onCreateView; the chart and list setup look their views up
     * through it.
     */
    internal var rootView: View? = null
    private var rV_VrmBotsList: RecyclerView? = null

    /**
     * Assigned only in bindWorkForceList, just before setUpRecyclerView reads it; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: VrmBotsListAdapter
    private var userSavedPreferences: UserSavedPreferences? = null
    var networkHelper: NetworkHelper? = null
    private lateinit var cd: ConnectionDetector
    /**
     * Created once, then shown before each request and dismissed when each response arrives.
     */
    var pDialog: Dialog? = null
    private var mChart: LineChart? = null

    /**
     * Stays null until the first response whose data is not null, and each later such response
     * replaces it.
     */
    private var groundStationVRMDetails :VRMDetails?=null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_virtual_resource, container, false)
        return rootView
    }

    /**
     * Order matters here: getUserSavedPreferenceData must run before initComponents, whose request
     * uses userSavedPreferences, networkHelper and pDialog. Both the chart and the list read
     * rootView, so onCreateView must already have run.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        getUserSavedPreferenceData()

        multiLineChartDataSet()

        initComponents()
    }

    /**
     * Creates the connection detector, saved preferences, network helper and progress dialog
     */
    private fun getUserSavedPreferenceData() {

        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
        // The !! throws if the fragment is not attached to an activity at this point.
        networkHelper = NetworkHelper(activity!!)
        pDialog = CustomProgressDialog.showCustomDialog(activity)
    }

    /**
     * Configures the line chart and sets its data
     */
    private fun multiLineChartDataSet() {

        // Turns off the description, legend, grid, labels and axis lines, so only the filled
        // curves are drawn. Setting each axis minimum to 0 keeps 0 as the baseline.
        mChart = rootView!!.findViewById(R.id.chart1)

        val description = mChart!!.description
        description.isEnabled = false

        mChart!!.setBackgroundColor(0x00000000)

        mChart!!.setDrawGridBackground(false)

        mChart!!.setHighlightPerDragEnabled(false)

        val legend = mChart!!.legend
        legend.isEnabled = false

        val rightAxis = mChart!!.axisRight

        rightAxis.setDrawLabels(false)
        rightAxis.setDrawGridLines(false)
        rightAxis.setDrawAxisLine(false)
        rightAxis.setDrawTopYLabelEntry(false)
        rightAxis.axisMinimum = 0f

        val leftAxis = mChart!!.axisLeft
        leftAxis.setDrawLabels(false)
        leftAxis.setDrawGridLines(false)
        leftAxis.setDrawAxisLine(false)
        leftAxis.axisMinimum = 0f

        val xAxis = mChart!!.xAxis
        xAxis.setDrawLabels(false)
        xAxis.setDrawAxisLine(false)
        xAxis.setAvoidFirstLastClipping(false)
        xAxis.setDrawGridLines(false)
        xAxis.axisMinimum = 0f
        // A granularity of 1 keeps x steps whole, matching the entries' x values 0 to 4.
        xAxis.granularity = 1f
        xAxis.isEnabled = false


        // LineData wraps both data sets from generateLineData, and invalidate then redraws the
        // chart with them.
        val data = LineData(generateLineData())
        mChart!!.data = data

        mChart!!.invalidate()
    }

    /**
     * To initialize the components
     * and other variables are to be inflated here.
     */
    private fun initComponents() {
        rV_VrmBotsList = rootView!!.findViewById(R.id.rV_VrmBotsList) as RecyclerView
        // Listens on the activity for the "refresh" action; onDestroy undoes this registration.
        // The first fetch starts right after.
        activity!!.registerReceiver(mRefreshVRMData, IntentFilter("refresh"))
        getGroundStationVRMDetails()
    }

    /**
     * Shows the workforce list
     * @param myMapBotsLocationList  - workforce entries to show
     */
    private fun bindWorkForceList(myMapBotsLocationList: ArrayList<Workforce>) {

        // view is used rather than rootView, so this runs only while the fragment's view exists; a
        // response arriving after the view is destroyed stops in bindGroundStationVRMDetails.
        val emptyListTV = view!!.findViewById(R.id.gsVrmNoDataAvailableTxt) as TextView
        emptyListTV.visibility = View.GONE

        rV_VrmBotsList!!.visibility = View.VISIBLE
        // A new adapter is built from each response's list rather than the old one being updated.
        adapter = VrmBotsListAdapter(myMapBotsLocationList)
        setUpRecyclerView()
    }

    /**
     * Initialised when the fragment is constructed, so it exists before initComponents registers
     * it.
     */
    private val mRefreshVRMData = object : BroadcastReceiver() {
        /**
         * Reloads the VRM details when the VRM screen is the current one
         */
        override fun onReceive(context: Context, intent: Intent) {

            // When the saved current fragment is anything other than "VRM", the broadcast is
            // ignored and no request is sent.
            if (userSavedPreferences!!.currentFragment == "VRM") {

                getGroundStationVRMDetails()
            }

        }
    }


    /**
     * To Initialize the Recycler view
     */
    private fun setUpRecyclerView() {

        rV_VrmBotsList!!.layoutManager = LinearLayoutManager(activity)
        rV_VrmBotsList!!.adapter = adapter
        // With nested scrolling off, the list moves with the enclosing ScrollView instead of
        // scrolling on its own; fixed size tells the RecyclerView that content changes do not
        // alter its own size.
        rV_VrmBotsList!!.isNestedScrollingEnabled = false
        rV_VrmBotsList!!.setHasFixedSize(true)

        val scrollView = view!!.findViewById(R.id.mainScrollView) as ScrollView

        // Returns the outer ScrollView to its top each time the list is rebound.
        scrollView.smoothScrollTo(0, 0)
    }


    /**
     * Multi Line Data Set
     */
    private fun generateLineData(): ArrayList<ILineDataSet> {

        // Builds two fixed series, z = 0 and z = 1, each with five points at x 0 to 4. The second
        // series sits about 15 above the first: 5.661133 becomes 20.661133, and 19.49916 becomes
        // 34.49916.
        val dataSets = ArrayList<ILineDataSet>()


        for (z in 0..1) {

            val multiLineChartEntryList = ArrayList<Entry>()


            if(z==0){
                multiLineChartEntryList.add(
                    Entry(0f, 5.661133f)
                )

                multiLineChartEntryList.add(
                    Entry(1f, 19.49916f)
                )

                multiLineChartEntryList.add(
                    Entry(2f, 17.971748f)
                )

                multiLineChartEntryList.add(
                    Entry(3f, 25.580345f)
                )

                multiLineChartEntryList.add(
                    Entry(4f, 26.386136f)
                )
            }else{

                multiLineChartEntryList.add(
                    Entry(0f, 20.661133f)
                )

                multiLineChartEntryList.add(
                    Entry(1f, 34.49916f)
                )

                multiLineChartEntryList.add(
                    Entry(2f, 32.971750f)
                )

                multiLineChartEntryList.add(
                    Entry(3f, 40.580345f)
                )

                multiLineChartEntryList.add(
                    Entry(4f, 41.386135f)
                )
            }


            // Both series get the same label; with the legend disabled, the label is never drawn.
            val d = LineDataSet(multiLineChartEntryList, "DataSet " )
            d.setDrawIcons(false)

            d.disableDashedLine()
            d.setDrawFilled(true)
            d.setDrawValues(false)
            // Cubic Bezier mode smooths each curve. A line width of 0 with no circles leaves the
            // filled area as the visible shape.
            d.mode = LineDataSet.Mode.CUBIC_BEZIER
            d.lineWidth = 0f
            d.setDrawCircles(false)
            d.circleRadius = 0f

            if(z==0){

                val color = Color.parseColor("#01cbdf")
                d.color = color
                d.fillColor = Color.parseColor("#01cbdf")
                // A fill alpha of 50 on the 0–255 scale keeps each fill translucent, so the lower
                // area still shows where the two areas overlap.
                d.fillAlpha=50
                d.setCircleColor(color)
                dataSets.add(d)
            }else{

                val color = Color.parseColor("#d963f6")
                d.color = color
                d.fillAlpha=50
                d.setCircleColor(color)
                d.fillColor = Color.parseColor("#d963f6")
                dataSets.add(d)
            }

        }

        return dataSets
    }



    /**
     * Get Ground Station Management VRM details from the Server
     */
    private fun getGroundStationVRMDetails() {

        // Dismissed in onNetworkResponse, which is the only place the shown code hides it.
        pDialog?.show()

        val headers = HashMap<String, String>()

        // The header is added only when a token is saved. Its value is token_type, a space, then
        // access_token; for example, type "T" and token "X" give "T X".
        if (userSavedPreferences!!.accessToken != null) {
            headers[Constants.OAUTH] =
                userSavedPreferences!!.accessToken.token_type + " " +
                        userSavedPreferences!!.accessToken.access_token
        }

        val requestBody = JsonObject()

        try {

            // The body carries the authentication value, business map id and user id, all read
            // from saved preferences.
            requestBody.addProperty(Constants.AUTHENTICATION, userSavedPreferences!!.userData.authentication!!)

            requestBody.addProperty(Constants.GETBUSINESSMAPID, userSavedPreferences!!.businessMapId)
            requestBody.addProperty(Constants.USERID, userSavedPreferences!!.userData.userID!!)

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The tag "GetVRMData" must match the check in onNetworkResponse, or the response is
        // ignored.
        networkHelper!!.call(Constants.POST, WebServicesUrlHelper.GET_GROUNDSTATION_VRM_DETAILS, headers, requestBody, Priority.HIGH, "GetVRMData", this)
    }


    // region BUSINESS GROUND STATION VRM METHODS

    /**
     * To Bind the Ground Station VRM details in the UI
     */
    private fun bindGroundStationVRMDetails() {
        // A response can arrive after the fragment's view is destroyed; returning here leaves the
        // text views and list untouched.
        if (view == null) return
        if(userSavedPreferences!!.businessMapName != null){
            // The selected business map name is shown in upper case; when it is null, the existing
            // text stays.
            view!!.findViewById<TextView>(R.id.vrmSelectedProcessName).text = userSavedPreferences!!.businessMapName!!.toUpperCase()
        }

        setViacomRpnData()
        setHumanWorkforceData()
        setRoboticWorkforceData()

        // Only the first workforce entry is checked. If its botName is "0", as in workforce
        // [{botName: "0"}], the empty message is shown instead of the list.
        if(groundStationVRMDetails!!.workforce!![0].botName!! != "0"){
            bindWorkForceList(groundStationVRMDetails!!.workforce!!)
        }else{
            hideRecyclerViewShowEmptyMsg()
        }
    }

    /**
     * TO hide the Recycler view and show the empty msg to the UI
     */
    private fun hideRecyclerViewShowEmptyMsg() {
        // Shows the no-data text and hides the list, the reverse of bindWorkForceList.
        val emptyListTV = view!!.findViewById(R.id.gsVrmNoDataAvailableTxt) as TextView
        emptyListTV.visibility = View.VISIBLE

        rV_VrmBotsList!!.visibility = View.GONE
    }

    /**
     * To Set ViaCon RPN details in the UI
     */
    private fun setViacomRpnData() {
        // When rpa is null, all three counts are set to "0"; otherwise human, rpa and total are
        // copied as they are.
        if ((groundStationVRMDetails!!.rpa != null) && groundStationVRMDetails!= null) {

            view!!.findViewById<TextView>(R.id.txtGroundStationVRMHuman).text = groundStationVRMDetails!!.human
            view!!.findViewById<TextView>(R.id.txtGroundStationVRMRPA).text = groundStationVRMDetails!!.rpa
            view!!.findViewById<TextView>(R.id.txtGroundStationVRMTotal).text = groundStationVRMDetails!!.total!!
        } else {
            view!!.findViewById<TextView>(R.id.txtGroundStationVRMHuman).text = "0"
            view!!.findViewById<TextView>(R.id.txtGroundStationVRMRPA).text = "0"
            view!!.findViewById<TextView>(R.id.txtGroundStationVRMTotal).text = "0"
        }
    }

    /**
     * To set Human Work force details in the UI
     */
    private fun setHumanWorkforceData() {

        // When humanData is null, both the on-premise and remote counts are set to "0".
        if ((groundStationVRMDetails!!.humanData != null) && groundStationVRMDetails!= null) {
            view!!.findViewById<TextView>(R.id.txtGroundStationVRMOnPremise).text = groundStationVRMDetails!!.humanData!!.onPremise
            view!!.findViewById<TextView>(R.id.txtGroundStationVRMRemote).text = groundStationVRMDetails!!.humanData!!.remote
        } else {
            view!!.findViewById<TextView>(R.id.txtGroundStationVRMOnPremise).text = "0"
            view!!.findViewById<TextView>(R.id.txtGroundStationVRMRemote).text = "0"
        }
    }

    /**
     * To set Robotic Work force details in the UI
     */
    private fun setRoboticWorkforceData() {

        // When rpaData is null, all four robotic workforce counts are set to "0".
        if ((groundStationVRMDetails!!.rpaData!= null) && groundStationVRMDetails!= null) {
            view!!.findViewById<TextView>(R.id.txtGroundStationVRMRoboticWorkforceAA).text = groundStationVRMDetails!!.rpaData!!.aa
            view!!.findViewById<TextView>(R.id.txtGroundStationVRMRoboticWorkforceUIPath).text = groundStationVRMDetails!!.rpaData!!.uIpath
            view!!.findViewById<TextView>(R.id.txtGroundStationVRMRoboticWorkforceBluePrism).text = groundStationVRMDetails!!.rpaData!!.bluePrism
            view!!.findViewById<TextView>(R.id.txtGroundStationVRMRoboticWorkforceAFTE).text = groundStationVRMDetails!!.rpaData!!.afte
        } else {
            view!!.findViewById<TextView>(R.id.txtGroundStationVRMRoboticWorkforceAA).text = "0"
            view!!.findViewById<TextView>(R.id.txtGroundStationVRMRoboticWorkforceUIPath).text = "0"
            view!!.findViewById<TextView>(R.id.txtGroundStationVRMRoboticWorkforceBluePrism).text = "0"
            view!!.findViewById<TextView>(R.id.txtGroundStationVRMRoboticWorkforceAFTE).text = "0"
        }
    }

    // endregion

    /**
     * To get the response of server
     * @param responseCode
     * @param response
     * @param tag
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {

        // The dialog shown by getGroundStationVRMDetails is dismissed for every response,
        // whatever its code.
        pDialog?.dismiss()

        // Only responseCode 0 is acted on. For any other code, the only effect is the dialog
        // dismissal above.
        when {
            (responseCode == 0) -> when {
                tag.equals("GetVRMData") -> {

                    try {
                    val responseJson = JSONObject(response)

                    // A value of "Authentication Failed" sends the logout broadcast instead of
                    // binding. A missing Authentication or data key makes get throw a
                    // JSONException, which is caught below.
                    if (responseJson.get("Authentication") != "Authentication Failed") {
                        // A data value of JSON null prints as "null" and is skipped, leaving the
                        // screen as it was.
                        if (responseJson.get("data") != null && responseJson.get("data").toString() != "null") {


                            // Gson maps the data object onto VRMDetails, replacing the previous
                            // details before they are bound.
                            groundStationVRMDetails = Gson().fromJson(responseJson.getJSONObject("data").toString(), VRMDetails::class.java)

                            bindGroundStationVRMDetails()
                        }
                    }else{
                        // The activity is null once the fragment is detached; in that case no
                        // logout broadcast is sent.
                        if (activity != null) {
                            CommonHelper.sendLogoutBroadCastReceiver(activity!!)
                        }
                    }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            if (mRefreshVRMData != null)
                // unregisterReceiver throws IllegalArgumentException when the receiver was never
                // registered, for example when initComponents did not run. A detached activity
                // makes !! throw, and the general Exception catch handles that.
                activity!!.unregisterReceiver(mRefreshVRMData)
        } catch (ill: IllegalArgumentException) {
            ill.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Factory method that creates a new instance of this fragment
         * with an empty arguments bundle; the parameters are not used.
         *
         * @return A new instance of fragment VirtualResourceFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            VirtualResourceFragment().apply {
                arguments = Bundle().apply {

                }
            }
    }
}

/*
 * Drives a dashboard screen that first fills its pagers, charts and gauge from local placeholder
 * data and then replaces that data with replies to four kinds of POST requests. Each request
 * builds an OAuth header and a JSON body from UserSavedPreferences, then hands a tag and this
 * fragment to NetworkHelper; onNetworkResponse tells replies apart by that tag and passes each one
 * to a bind method. Each pager keeps a row of dot images in step with its selected page.
 * currentItem is shared state: the arrow buttons step it through 1 to 3, and both the capacity and
 * analysis requests send it. Data is fetched again on a "refresh" broadcast, on a tap of the
 * refresh icon and from a one-minute timer, and onDestroyView and onDestroy tear down the
 * receiver, the timer and pending requests.
 */
package com.renriza.niji.Fragments

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.androidnetworking.common.Priority
import com.crashlytics.android.Crashlytics
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.charts.RadarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.data.RadarData
import com.github.mikephil.charting.data.RadarDataSet
import com.github.mikephil.charting.data.RadarEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.ViewPortHandler
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.koushikdutta.ion.Ion
import com.renriza.niji.ActivityGauge.Indicator
import com.renriza.niji.ActivityGauge.SpeedView
import com.renriza.niji.Adapters.CCBarChartViewPagerAdapter
import com.renriza.niji.Adapters.CCSummaryPagerAdapter
import com.renriza.niji.Adapters.GroundStationAdapters.CCAFTECylinderPagerAdapter
import com.renriza.niji.Chart.RadarMarkerView
import com.renriza.niji.Helper.CommonHelper
import com.renriza.niji.Model.CCSummary
import com.renriza.niji.Model.GroundStationModels.CommandCenter.AfteCylinder
import com.renriza.niji.Model.GroundStationModels.CommandCenter.AnalysisDetails
import com.renriza.niji.Model.GroundStationModels.CommandCenter.CCCapacityUtilzationDetails
import com.renriza.niji.Model.GroundStationModels.CommandCenter.CCCategoryWiseData
import com.renriza.niji.Model.GroundStationModels.CommandCenter.CommandCenterDetails
import com.renriza.niji.Model.GroundStationModels.CommandCenter.ExecutionTime
import com.renriza.niji.R
import com.renriza.niji.SharedPreference.UserSavedPreferences
import com.renriza.niji.WebUrlHelper.ConnectionDetector
import com.renriza.niji.WebUrlHelper.Constants
import com.renriza.niji.WebUrlHelper.NetworkHelper
import com.renriza.niji.WebUrlHelper.WebServicesUrlHelper
import com.dorvaza.mysports.network.OnNetworkResponse

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

import org.json.JSONException
import org.json.JSONObject

/**
 * Every request started here passes this fragment as the OnNetworkResponse callback, so all
 * replies arrive at the one onNetworkResponse method. Most methods reach widgets through view!!,
 * so they may only run while the fragment has a view, that is, between onCreateView and
 * onDestroyView.
 */
class CommandCenterFragment : Fragment(), OnNetworkResponse {

    /**
     * The inflated layout returned from onCreateView. initComponents and the pager setup methods
     * look up widgets through it, while the other methods go through the fragment's view property.
     */
    private var rootViewDashboard: View? = null
    /**
     * Starts as CommonHelper.getCommandCenterData() in bindInitialDataFromLocal and is replaced by
     * each successful GetCCenterData reply.
     */
    private var commandCenterDetails: CommandCenterDetails? = null
    /**
     * Checked only by the refresh broadcast receiver; the timer, the refresh icon and
     * onActivityCreated send requests without asking it.
     */
    private var cd: ConnectionDetector? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    private var gsSuccessRateRecyclerView: RecyclerView? = null
    internal var layoutRefresh: RelativeLayout? = null
    /**
     * Seeded from CommonHelper in bindInitialDataFromLocal and replaced by each
     * GetCapacityUtilizationData reply. Both bindUtilizationDetails and the radar setData read it
     * with !!, so it must be set before either runs.
     */
    private var cCCapacityUtilizationDetails: CCCapacityUtilzationDetails? = null
    /**
     * Holds the list parsed from the latest category-wise reply. The three category replies
     * overwrite it in turn, and each one is bound right after parsing, so no reply depends on what
     * an earlier one left here.
     */
    private var cCCategoryWiseDataList: ArrayList<CCCategoryWiseData>? = null
    /**
     * Overwritten by each getCommandCenterCategoryWiseDetails call. The three calls always run
     * back to back, so it ends up as "3". Replies therefore recover their type from the request
     * tag, not from this field.
     */
    private var categoryWiseSearchType: String? = null
    //PIE CHART
    var mChart1: PieChart? = null
    /**
     * Together with mChart1 above, the three pies show category-wise data for search types "1"
     * (Daily), "2" (Weekly) and "3" (Monthly). initComponents binds them to chart2, chart3 and
     * chart4, and the radar chart to chart1.
     */
    var mChart2: PieChart? = null
    var mChart3: PieChart? = null
    //RADAR CHART
    var mChartRadarChart: RadarChart? = null
    // Top Carousal Slider
    var mySchdulePager: ViewPager? = null
    /**
     * Holds one dot ImageView per page of mySchdulePager; setSummaryViewPagerComponents refills
     * it.
     */
    var pagerIndicator: LinearLayout? = null
    /**
     * onPageSelected indexes dots up to this count, so it must equal both the number of dot images
     * and the number of summary pages; both come from mySchduleArrayList1.size.
     */
    private var dotsCount: Int = 0
    private var dots: ArrayList<ImageView> = ArrayList()
    /**
     * Page models for the top pager, read from the "GetDashboardBotsUsage" asset on every bind and
     * then overwritten with live values.
     */
    var mySchduleArrayList1: ArrayList<CCSummary>? = null
    // Middle Carousal Slider
    var myAnalysisViewPager: ViewPager? = null
    /**
     * Dot images for the middle pager. Their count is set to a fixed 4 in
     * setBarchartViewPagerComponents, whatever the reply holds.
     */
    private var dotsAnalysis: ArrayList<ImageView> = ArrayList()
    var pagerAnalysisIndicator: LinearLayout? = null
    private var dotsAnalysisCount: Int = 0
    var myAnalysisArrayList: ArrayList<CCSummary>? = null

    // Bottom Carousal Slider
    var myCylinderViewPager: ViewPager? = null
    /**
     * Row of dots under the bottom pager, with one dot per AfteCylinder element.
     */
    var pagerCylinderIndicator: LinearLayout? = null
    /**
     * Equals the size of myCylinderArrayList after each bind, so a one-element placeholder list
     * gives a single dot.
     */
    private var dotsCylinderCount: Int = 0
    private var dotsCylinder: ArrayList<ImageView> = ArrayList()
    var myCylinderArrayList: ArrayList<AfteCylinder>? = null
    private var afteCylinderArrayList: ArrayList<AfteCylinder>? = null

    private var cCAnalysisDetailsDetails: AnalysisDetails? = null
    // Rotate Animation
    var rotate: RotateAnimation? = null
    /**
     * someHandler and someRunnable form the one-minute timer created in bindCurrentTime.
     * onDestroyView removes someRunnable from someHandler.
     */
    var someHandler: Handler? = null
    var someRunnable: Runnable? = null
    var networkHelper: NetworkHelper? = null

    /**
     * Capacity and analysis search type: 1 shows "Today", 2 "Week " and 3 "Month". The arrow
     * listeners wrap it around within 1..3, and it is sent as a string in the SEARCHTYPE field.
     */
    var currentItem: Int? = 1
    /**
     * False on the timer's first tick, so that tick only shows the clock while the requests
     * already sent by onActivityCreated complete. After each tick it is true, so every later tick
     * calls refreshScreen.
     */
    var isRefreshed:Boolean? = false

    /**
     * Listens for the "refresh" action registered in onCreateView. Unlike refreshScreen, it does
     * not restart the spinner and does not check businessMapId before sending the six requests.
     */
    private val mRefreshGroundStationData = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only acts when the saved current-fragment marker equals "CommandCenter" and the
            // device is online; otherwise the broadcast is dropped.
            if (userSavedPreferences!!.currentFragment == "CommandCenter") {
                if (cd!!.isConnectedToInternet) {
                    // Refresh all components
                    getGroundStationCommandCenterDetails()
                    getCommandCenterCapacityUtilizationDetails()
                    getCommandCenterCategoryWiseDetails("1")
                    getCommandCenterCategoryWiseDetails("2")
                    getCommandCenterCategoryWiseDetails("3")
                    getCommandCenterAnalysisDetails()
                    // view!! here assumes the broadcast arrives while the view exists, which holds
                    // because the receiver is unregistered in onDestroyView.
                    view!!.findViewById<TextView>(R.id.showVerticalName).text =
                        userSavedPreferences!!.businessMapName + " Count"
                }
            }
        }
    }

    /**
     * Inflates the dashboard layout and registers the refresh receiver. All data binding waits for
     * onActivityCreated, once the view is attached.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootViewDashboard =
            inflater.inflate(R.layout.fragment_command_center, container, false)
        // The receiver is registered for every created view and unregistered in onDestroyView,
        // so each registration pairs with one view.
        activity!!.registerReceiver(mRefreshGroundStationData, IntentFilter("refresh"))
        // Sets the activity theme after this fragment's layout has already been inflated.
        activity!!.setTheme(R.style.AppTheme)
        return rootViewDashboard
    }


    /**
     * The order matters. getUserSavedPreferenceData must come first because every later step
     * dereferences userSavedPreferences or networkHelper with !!. initComponents must come before
     * bindInitialDataFromLocal, which draws into the charts and top pager it looks up. Local data
     * is bound before any request, so the screen is never blank while replies are pending.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getUserSavedPreferenceData()
        refreshIconClickFunctionality()
        initComponents() // Initialize all Components
        bindInitialDataFromLocal()
        // With no saved business map id, or an empty one, no request is sent. The screen keeps the
        // local placeholder data, and the spinner started below runs until its repeats end.
        if (userSavedPreferences!!.businessMapId != null) {
            if (userSavedPreferences!!.businessMapId.isNotEmpty()) {
                if (userSavedPreferences!!.businessMapName != null) {
                    view!!.findViewById<TextView>(R.id.ccSelectedProcessName).text =
                        userSavedPreferences!!.businessMapName
                }
                view!!.findViewById<TextView>(R.id.showVerticalName).text =
                    userSavedPreferences!!.businessMapName + " Count"
                // Makes the timer's first tick skip refreshScreen, so these six requests are not
                // sent twice in a row.
                isRefreshed = false
               getGroundStationCommandCenterDetails()
                getCommandCenterCapacityUtilizationDetails()
                getCommandCenterAnalysisDetails()
                getCommandCenterCategoryWiseDetails("1")
                getCommandCenterCategoryWiseDetails("2")
                getCommandCenterCategoryWiseDetails("3")
            }
        }
        // Posts the clock runnable at once; it then reposts itself on the delay set inside it.
        bindCurrentTime() // Get Current Date and Time
        // Resets the search-type label to "Today" and attaches the arrow listeners; the first
        // requests above already sent currentItem 1.
        setCapacitySearchType() // Arrow function on date
        // Runs last, so the spinner starts after the requests are queued. Only an analysis reply
        // calls clearAnimation, so that reply stops it.
        rotateLoaderAnim()
    }

    /**
     * Looks up the four charts and the top pager with its dot row once. The middle and bottom
     * pagers are looked up again each time their setup method runs.
     */
    private fun initComponents() {
        mChartRadarChart = rootViewDashboard!!.findViewById(R.id.chart1)
        mChart1 = rootViewDashboard!!.findViewById(R.id.chart2)
        mChart2 = rootViewDashboard!!.findViewById(R.id.chart3)
        mChart3 = rootViewDashboard!!.findViewById(R.id.chart4)
        mySchdulePager = rootViewDashboard!!.findViewById<View>(R.id.pager_introduction) as ViewPager
        pagerIndicator = rootViewDashboard!!.findViewById<View>(R.id.viewPagerCountDots) as LinearLayout
    }


    /**
     * Fills every widget from local sources before the network answers. The cylinder pager gets a
     * one-element JSON list of zeros, which gives one page and one dot. The middle pager is built
     * from the "CommandCenterInflowData" asset, and the same CommonHelper.getAnalysisDataCC() data
     * feeds all three pies.
     */
    private fun bindInitialDataFromLocal() {
        cCCapacityUtilizationDetails = CommonHelper.getCapacityUtilizationData()
        setCylinderCapacityViewPagerComponents("[{\"AFTEName\":\" \",\"Utilized\":\"0.0\",\"Pending\":\"0.0\",\"FillColor\":\"#FFA500\",\"EmptyColor\":" +
                "\"#dddddd\",\"Capacity\":\"0\",\"Actual\":\"0\"}]")
        // Must follow the assignment above, since bindUtilizationDetails dereferences
        // cCCapacityUtilizationDetails with !!.
        bindUtilizationDetails()
        commandCenterDetails = CommonHelper.getCommandCenterData()
        bindCommandCenterSummaryDetails(commandCenterDetails)
        // The !! makes a null read of the asset throw here, before any pager is set up.
        val analysisDetails : String = CommonHelper.loadJSONFromAsset(activity!!,"CommandCenterInflowData")!!
        setBarchartViewPagerComponents(analysisDetails)
        bindCategoryWiseDetails("1",CommonHelper.getAnalysisDataCC())
        bindCategoryWiseDetails("2",CommonHelper.getAnalysisDataCC())
        bindCategoryWiseDetails("3",CommonHelper.getAnalysisDataCC())
    }

    // Rotate animation for view
    private fun rotateLoaderAnim() {
        // The pivots are 0.5 relative to the view itself, so the icon spins in place around its
        // own centre through a full 360 degrees.
        rotate = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
            0.5f
        )
        rotate!!.duration = 1000
        rotate!!.interpolator = LinearInterpolator()
        // With 1000 ms per turn and 50 repeats, the icon turns 51 times, about 51 seconds, unless
        // an analysis reply clears it sooner.
        rotate!!.repeatCount = 50
        // Made visible before the animation starts, so a hidden icon still shows the spin.
        view!!.findViewById<ImageView>(R.id.refreshDashboard).visibility = View.VISIBLE
        view!!.findViewById<ImageView>(R.id.refreshDashboard).startAnimation(rotate)
    }

    // Set Current time
    private fun bindCurrentTime() {
        // Each tick updates the clock and, from the second tick on, sends all requests again
        // through refreshScreen.
        someRunnable = object : Runnable {
            override fun run() {
                showFetchedTime()
                if (isRefreshed!!){
                    refreshScreen()
                }
                isRefreshed = true
                // The delay is 59000 ms, so the clock and data update about once a minute.
                // Callbacks are removed in onDestroyView and onDestroy.
                someHandler!!.postDelayed(this, 59000)
            }
        }
        // Built on the main looper, so the runnable and the view work in refreshScreen run on the
        // UI thread.
        someHandler = Handler(Looper.getMainLooper())
        someHandler!!.post(someRunnable)
    }

    /**
     * Formats the current instant in the CST6CDT time zone with the pattern month-day-year and
     * 12-hour time with seconds. The replace calls upper-case lower-case "am" and "pm" markers,
     * for example "02:07:09 pm" becomes "02:07:09 PM". Markers from other locales are left as the
     * format produced them.
     */
    private fun showFetchedTime() {
        val c = Calendar.getInstance()
        val df1 = SimpleDateFormat("MMM-dd-yyyy hh:mm:ss aa", Locale.getDefault())
        df1.timeZone = TimeZone.getTimeZone("CST6CDT")
        val formattedDate1 = df1.format(c.time)
        val currentDateandTime = formattedDate1.replace("am", "AM").replace("pm", "PM")
        view!!.findViewById<TextView>(R.id.ccCurrentDateAndTime).text =
            "$currentDateandTime CST"
    }


    // Refresh button click functionality
    private fun refreshIconClickFunctionality() {
        // A tap runs the same path as a later timer tick, so the refresh icon both starts the spin
        // and sends all six requests.
        view!!.findViewById<ImageView>(R.id.refreshDashboard).setOnClickListener {
            refreshScreen()
        }
    }

    /**
     * Restarts the spinner, then, when a business map id is saved, shows its name and sends the
     * same six requests as onActivityCreated. The order of the calls does not matter, because
     * onNetworkResponse handles each reply by its own tag.
     */
    private fun refreshScreen() {
        view!!.findViewById<ImageView>(R.id.refreshDashboard).startAnimation(rotate)
        if (userSavedPreferences!!.businessMapId != null) {
            if (userSavedPreferences!!.businessMapId.isNotEmpty()) {
                if (userSavedPreferences!!.businessMapName != null) {
                    view!!.findViewById<TextView>(R.id.ccSelectedProcessName).text =
                        userSavedPreferences!!.businessMapName
                }
                view!!.findViewById<TextView>(R.id.showVerticalName).text =
                    userSavedPreferences!!.businessMapName + " Count"
               getGroundStationCommandCenterDetails()
                getCommandCenterCapacityUtilizationDetails()
                getCommandCenterAnalysisDetails()
                getCommandCenterCategoryWiseDetails("1")
                getCommandCenterCategoryWiseDetails("2")
                getCommandCenterCategoryWiseDetails("3")
            }
        }
    }

    // Carousal Function Components for Ist Slider View
    private fun setSummaryViewPagerComponents(commandCenterDetails: CommandCenterDetails?) {
        try {
        val botsUsage : String? = CommonHelper.loadJSONFromAsset(activity!!,"GetDashboardBotsUsage")
        // The TypeToken supplies the generic list type so Gson builds CCSummary elements; the
        // result is then cast to the list type.
        mySchduleArrayList1 = Gson().fromJson<Any>(botsUsage, object : TypeToken<ArrayList<CCSummary>>() {}.type) as ArrayList<CCSummary>
        if (commandCenterDetails!= null){
        // Each index gets its own summary section; indexes 0 to 2 map to today, aging and success
        // rate in that order.
        for (i in 0 until mySchduleArrayList1!!.size){
                //Today Summary Set Values
                if (i == 0){
                    mySchduleArrayList1!![i].setSubtitleVal1(commandCenterDetails.todaySummary!!.inflow!!)
                    mySchduleArrayList1!![i].setSubtitleVal2(commandCenterDetails.todaySummary!!.carryForward!!)
                    mySchduleArrayList1!![i].setSubtitleVal3(commandCenterDetails.todaySummary!!.outflow!!)
                    mySchduleArrayList1!![i].setSubtitleVal4(commandCenterDetails.todaySummary!!.pendingAfte!!)
                    mySchduleArrayList1!![i].setSubtitleVal5(commandCenterDetails.todaySummary!!.pendingAgent!!)
                    mySchduleArrayList1!![i].setSubtitleTotalPending(commandCenterDetails.todaySummary!!.totalPending!!)
                }
                // Aging Summary Set Values
                else if (i ==1){
                    mySchduleArrayList1!![i].setSubtitleVal1(commandCenterDetails.agingSummary!!.lessOneDay!!)
                    mySchduleArrayList1!![i].setSubtitleVal2(commandCenterDetails.agingSummary!!.oneToTwoDays!!)
                    mySchduleArrayList1!![i].setSubtitleVal3(commandCenterDetails.agingSummary!!.threeToFourDays!!)
                    mySchduleArrayList1!![i].setSubtitleVal4(commandCenterDetails.agingSummary!!.fiveToSixDays!!)
                    mySchduleArrayList1!![i].setSubtitleVal5(commandCenterDetails.agingSummary!!.aboveSixDays!!)
                    mySchduleArrayList1!![i].setSubtitleTotalPending(commandCenterDetails.agingSummary!!.total!!)
                }
                // Success Rate Set Values
                else if (i == 2){
                    mySchduleArrayList1!![i].setSubtitleVal1(commandCenterDetails.successRate!!.hundredPercent!!)
                    mySchduleArrayList1!![i].setSubtitleVal2(commandCenterDetails.successRate!!.fiftyPercent!!)
                    mySchduleArrayList1!![i].setSubtitleVal3(commandCenterDetails.successRate!!.unsuccessful!!)
                    mySchduleArrayList1!![i].setSubtitleVal4(commandCenterDetails.successRate!!.outOfScope!!)
                    mySchduleArrayList1!![i].setSubtitleVal5(commandCenterDetails.successRate!!.manualQueue!!)
                    mySchduleArrayList1!![i].setSubtitleTotalPending(commandCenterDetails.successRate!!.successRate!!)
                }
            }
        }


        //Passing the ArrayList and getting the view from the Adapter
            val adapter =
                CCSummaryPagerAdapter(fragmentManager!!, mySchduleArrayList1!!)
        // Clears the old page views and installs a fresh adapter, so every bind returns the pager
        // to page 0.
        mySchdulePager!!.removeAllViews()
        mySchdulePager!!.adapter = adapter
        mySchdulePager!!.currentItem = 0
        mySchdulePager!!.offscreenPageLimit = 1
        // Each call adds one more listener without removing earlier ones. All of them read the
        // current dots and dotsCount fields, so they set the same images.
        mySchdulePager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(
                position: Int, positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Marks only the dot at position as selected. For example, with 3 pages and
                // position 1, dot 1 gets selecteditem_dot and dots 0 and 2 get
                // nonselecteditem_dot.
                for (i in 0 until dotsCount) {
                    if (i == position) {
                        dots[position].setImageDrawable(
                            (resources.getDrawable(
                                R.drawable.selecteditem_dot
                            ))
                        )
                    } else {
                        dots[i].setImageDrawable(
                            (resources.getDrawable(
                                R.drawable.nonselecteditem_dot
                            ))
                        )
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Slider Count Dots
        dotsCount = mySchduleArrayList1!!.size
        dots = ArrayList(dotsCount)
        // Old dots are removed first, so repeated binds do not stack extra rows.
        pagerIndicator!!.removeAllViews()
        pagerIndicator!!.removeAllViewsInLayout()
        for (i in 0 until dotsCount) {
            dots.add(ImageView(activity as Context?))
            dots[i]
                .setImageDrawable(resources.getDrawable(if (i == 0) R.drawable.selecteditem_dot else R.drawable.nonselecteditem_dot))
            val params =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            // The margins are raw pixels, 3 on the left and right of each dot, not density-scaled.
            params.setMargins(3, 0, 3, 0)
            pagerIndicator!!.addView(dots[i], params)
        }
        }catch (e:Exception){
            Crashlytics.logException(e)
        }
    }

    // Carousal Function Components for Middle Slider View
    private fun setBarchartViewPagerComponents(analysisData : String) {
        pagerAnalysisIndicator = rootViewDashboard!!.findViewById<View>(R.id.viewPagerCountDots1) as LinearLayout
        myAnalysisViewPager = rootViewDashboard!!.findViewById<View>(R.id.pager_introductionBottom) as ViewPager

        //Passing the ArrayList and getting the view from the Adapter
        val adapter =
            CCBarChartViewPagerAdapter(fragmentManager!!, analysisData)
        myAnalysisViewPager!!.removeAllViews()
        myAnalysisViewPager!!.adapter = adapter
        myAnalysisViewPager!!.currentItem = 0
        myAnalysisViewPager!!.offscreenPageLimit = 1
        // A new listener is added on every analysis reply; like the top pager's, they all read the
        // same dotsAnalysis fields.
        myAnalysisViewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(
                position: Int, positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                for (i in 0 until dotsAnalysisCount) {
                    if (i == position) {
                        dotsAnalysis[position].setImageDrawable(
                            (resources.getDrawable(
                                R.drawable.selecteditem_dot
                            ))
                        )
                    } else {
                        dotsAnalysis[i].setImageDrawable(
                            (resources.getDrawable(
                                R.drawable.nonselecteditem_dot
                            ))
                        )
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Slider Count Dots
        dotsAnalysisCount = 4
        dotsAnalysis = ArrayList(dotsAnalysisCount)
        pagerAnalysisIndicator!!.removeAllViews()
        pagerAnalysisIndicator!!.removeAllViewsInLayout()
        for (i in 0 until dotsAnalysisCount) {
            dotsAnalysis.add(ImageView(activity as Context?))
            dotsAnalysis[i]
                .setImageDrawable(resources.getDrawable(if (i == 0) R.drawable.selecteditem_dot else R.drawable.nonselecteditem_dot))
            val params =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            params.setMargins(3, 0, 3, 0)
            pagerAnalysisIndicator!!.addView(dotsAnalysis[i], params)
        }
    }

    // Carousal Function Components for Bottom Slider View
    private fun setCylinderCapacityViewPagerComponents(cylinderCapacity:String) {
        pagerCylinderIndicator =
            rootViewDashboard!!.findViewById<View>(R.id.pagerCylinderIndicator) as LinearLayout
        myCylinderViewPager = rootViewDashboard!!.findViewById<View>(R.id.myCylinderViewPager) as ViewPager
        // Both callers pass a JSON array: a literal placeholder or the reply's "afteCylinder"
        // value as text.
        myCylinderArrayList = Gson().fromJson<Any>(cylinderCapacity, object : TypeToken<ArrayList<AfteCylinder>>() {}.type) as ArrayList<AfteCylinder>
        //Passing the ArrayList and getting the view from the Adapter
        val adapter = CCAFTECylinderPagerAdapter(
            fragmentManager!!,
            myCylinderArrayList!!
        )
        myCylinderViewPager!!.removeAllViews()
        myCylinderViewPager!!.adapter = adapter
        myCylinderViewPager!!.currentItem = 0
        myCylinderViewPager!!.offscreenPageLimit = 1
        myCylinderViewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                for (i in 0 until dotsCylinderCount) {
                    if (i == position) {
                        dotsCylinder[position].setImageDrawable(
                            (resources.getDrawable(
                                R.drawable.selecteditem_dot
                            ))
                        )
                    } else {
                        dotsCylinder[i].setImageDrawable(
                            (resources.getDrawable(
                                R.drawable.nonselecteditem_dot
                            ))
                        )
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Slider Count Dots
        dotsCylinderCount = myCylinderArrayList!!.size
        dotsCylinder = ArrayList(dotsCylinderCount)
        pagerCylinderIndicator!!.removeAllViews()
        pagerCylinderIndicator!!.removeAllViewsInLayout()
        for (i in 0 until dotsCylinderCount) {
            dotsCylinder.add(ImageView(activity as Context?))
            dotsCylinder[i]
                .setImageDrawable(resources.getDrawable(if (i == 0) R.drawable.selecteditem_dot else R.drawable.nonselecteditem_dot))
            val params =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            params.setMargins(3, 0, 3, 0)
            pagerCylinderIndicator!!.addView(dotsCylinder[i], params)
        }
    }

    /**
     * Creates the connection checker, preferences and network helper from the activity. It must
     * run before any request or preference read, since those use these fields with !!.
     */
    private fun getUserSavedPreferenceData(){
        cd =  ConnectionDetector(activity as Context?)
        userSavedPreferences = UserSavedPreferences(activity as Context?)
        networkHelper = NetworkHelper(activity!!)
    }

    //---------------------------------------------------------------------
    // ------------------------ API Calls and Binding Functionality ------

    // ------------------------ Calling Web API's-------------
    private fun getGroundStationCommandCenterDetails(){
        val headers = HashMap<String, String>()
        if (userSavedPreferences!!.accessToken != null) {
            headers[Constants.OAUTH] =
                userSavedPreferences!!.accessToken.token_type + " " + userSavedPreferences!!.accessToken.access_token
        }
        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(
                Constants.AUTHENTICATION,
                userSavedPreferences!!.userData.authentication!!
            )
            jsonObject.addProperty(Constants.GETBUSINESSMAPID, userSavedPreferences!!.businessMapId)
            jsonObject.addProperty(Constants.SEARCHTYPE,"0")
            jsonObject.addProperty(Constants.AFTENAME,"")

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The tag string must match the branch in onNetworkResponse exactly, or the reply is
        // ignored.
        networkHelper!!.call(
            Constants.POST,
            WebServicesUrlHelper.GET_COMMANCENTER_DETAILS,
            headers, jsonObject, Priority.HIGH, "GetCCenterData", this
        )

    }


    /**
     * Shows the selected process name, then rebuilds the summary pager and fills the capacity
     * texts. A null argument shows the pager's asset values and leaves the capacity texts as they
     * were. Any exception is logged to Crashlytics, so a failure in the pager step also skips the
     * capacity texts.
     */
    private fun bindCommandCenterSummaryDetails(commandCenterDetails: CommandCenterDetails?) {
        try {
            if (userSavedPreferences!!.businessMapName != null) {
                view!!.findViewById<TextView>(R.id.ccSelectedProcessName).text =
                    userSavedPreferences!!.businessMapName
            }
            setSummaryViewPagerComponents(commandCenterDetails)
            setBotCapacityUtilizationData(commandCenterDetails)
        } catch (e:Exception){
            Crashlytics.logException(e)
        }

    }


    /**
     * Writes the month-to-date and year-to-date values plus the two AFTE figures. A missing
     * productionDetails or afteDetails section throws on !!, which the caller's catch logs.
     */
    private fun setBotCapacityUtilizationData(commandCenterDetails: CommandCenterDetails?) {
        if (commandCenterDetails!= null){
            view!!.findViewById<TextView>(R.id.ccMTDCapacityUtilization).text = commandCenterDetails.productionDetails!!.mtd
            view!!.findViewById<TextView>(R.id.ccYTDCapacityUtilization).text = commandCenterDetails.productionDetails!!.ytd
            view!!.findViewById<TextView>(R.id.ccPreAFTECapacity).text = commandCenterDetails.afteDetails!!.perAfteCapacity
            view!!.findViewById<TextView>(R.id.ccTotalAFTEAllocated).text = commandCenterDetails.afteDetails!!.totalAfteAllocated
        }
    }

    /**
     * Sets the label to "Today" to match the starting currentItem of 1 and wires both arrows. Each
     * tap restarts the spinner, moves currentItem with wrap-around and requests the capacity and
     * analysis data again. Category-wise data is not requested here, since it uses fixed types 1
     * to 3.
     */
    private fun setCapacitySearchType(){
        view!!.findViewById<TextView>(R.id.cc_TxtCapacitySearchType).text = "Today"
        view!!.findViewById<ImageView>(R.id.cc_ImgCapacityArrowFront).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                rotateLoaderAnim()
                if (currentItem!= null){
                    // Forward step wraps from Month back to Today: 3 becomes 4, which fails the <=
                    // 3 test, so the else branch resets it to 1.
                    currentItem = currentItem!!+1
                }
                if (currentItem!! <= 3){
                    if (currentItem!! == 1){
                        view!!.findViewById<TextView>(R.id.cc_TxtCapacitySearchType).text = "Today"
                    }
                    if (currentItem!! == 2){
                        view!!.findViewById<TextView>(R.id.cc_TxtCapacitySearchType).text = "Week "
                    }
                    if (currentItem!! == 3){
                        view!!.findViewById<TextView>(R.id.cc_TxtCapacitySearchType).text = "Month"
                    }
                }else{
                    currentItem = 1
                    view!!.findViewById<TextView>(R.id.cc_TxtCapacitySearchType).text = "Today"

                }
            // Sent after currentItem changes, so both requests carry the new search type.
            getCommandCenterCapacityUtilizationDetails()
            getCommandCenterAnalysisDetails()
            }
        })

        view!!.findViewById<ImageView>(R.id.cc_ImgCapacityArrowBack).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                rotateLoaderAnim()
                if (currentItem!= null){
                    // Backward step wraps from Today to Month: 1 becomes 0, which fails the >= 1
                    // test, so the else branch sets 3.
                    currentItem = currentItem!!-1
                }
                if (currentItem!! >= 1){
                    if (currentItem!! == 1){
                        view!!.findViewById<TextView>(R.id.cc_TxtCapacitySearchType).text = "Today"
                    }
                    if (currentItem!! == 2){
                        view!!.findViewById<TextView>(R.id.cc_TxtCapacitySearchType).text = "Week "
                    }
                    if (currentItem!! == 3){
                        view!!.findViewById<TextView>(R.id.cc_TxtCapacitySearchType).text = "Month"
                    }
                }else{
                    currentItem = 3
                    view!!.findViewById<TextView>(R.id.cc_TxtCapacitySearchType).text = "Month"

                }
                getCommandCenterCapacityUtilizationDetails()
                getCommandCenterAnalysisDetails()
            }
        })
    }


    /**
     * Requests capacity data for the current search type, tagged "GetCapacityUtilizationData". The
     * reply rebinds the inflow and outflow texts, radar chart, gauge and cylinder pager.
     */
    private fun getCommandCenterCapacityUtilizationDetails(){
        val headers = HashMap<String, String>()
        if (userSavedPreferences!!.accessToken != null) {
            headers[Constants.OAUTH] =
                userSavedPreferences!!.accessToken.token_type + " " + userSavedPreferences!!.accessToken.access_token
        }
        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(
                Constants.AUTHENTICATION,
                userSavedPreferences!!.userData.authentication!!
            )
            jsonObject.addProperty(Constants.GETBUSINESSMAPID, userSavedPreferences!!.businessMapId)
            // currentItem is 1, 2 or 3 here, sent as "1", "2" or "3".
            jsonObject.addProperty(Constants.SEARCHTYPE,currentItem.toString())
            jsonObject.addProperty(Constants.AFTENAME,"string")

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.call(
            Constants.POST,
            WebServicesUrlHelper.GET_COMMANCENTER_CAPACITY_UTILIZATION,
            headers, jsonObject, Priority.HIGH, "GetCapacityUtilizationData", this
        )

    }


    /**
     * Updates the inflow and outflow texts, the radar chart and the gauge from
     * cCCapacityUtilizationDetails.
     */
    @SuppressLint("SetTextI18n")
    private fun bindUtilizationDetails() {
        run {
            // Both values must be present to be shown; if either is null, both texts fall back to
            // "0".
            if (cCCapacityUtilizationDetails!!.outflow != null && cCCapacityUtilizationDetails!!.inflow != null){
                view!!.findViewById<TextView>(R.id.cc_TxtCapacityOutflow).text = "Outflow : " + cCCapacityUtilizationDetails!!.outflow.toString()
                view!!.findViewById<TextView>(R.id.cc_TxtCapacityInflow).text = "Inflow : " + cCCapacityUtilizationDetails!!.inflow.toString()
            }else{
                view!!.findViewById<TextView>(R.id.cc_TxtCapacityOutflow).text = "Outflow : 0"
                view!!.findViewById<TextView>(R.id.cc_TxtCapacityInflow).text = "Inflow : 0"
            }
        }

        // An empty or null execution-time list leaves the radar chart with its previous data. It
        // also guarantees getMax never sees an empty list.
        if (cCCapacityUtilizationDetails!!.executionTime != null && cCCapacityUtilizationDetails!!.executionTime!!.isNotEmpty()) {
            bindRadarChartData(cCCapacityUtilizationDetails!!.executionTime!!)
        }

        // Uses only the first production entry, which must exist when the list is present. A null
        // list sets the gauge to 0.
        if (cCCapacityUtilizationDetails!!.afteProduction != null){
        bindGaugeChartData(cCCapacityUtilizationDetails!!.afteProduction!![0].production!!.toFloat())
        }else{
            bindGaugeChartData(0f)
        }
    }

    /**
     * Styles the radar chart and attaches a RadarMarkerView. It labels the axis points with each
     * entry's hour and sizes the value axis from 0 to the largest value plus 1, then draws the
     * entries with setData. setData reads cCCapacityUtilizationDetails, not this parameter, and
     * the only caller passes that same list.
     */
    private fun bindRadarChartData(executionTime: ArrayList<ExecutionTime>?) {
        mChartRadarChart!!.setBackgroundColor(Color.parseColor("#195798"))
        mChartRadarChart!!.description.isEnabled = false
        mChartRadarChart!!.webLineWidth = 2f
        mChartRadarChart!!.webColor = Color.parseColor("#4AF3FE")
        mChartRadarChart!!.webLineWidthInner = 2f
        mChartRadarChart!!.webColorInner = Color.parseColor("#4AF3FE")
        mChartRadarChart!!.webAlpha = 100

        // create a custom MarkerView (extend MarkerView) and specify the layout
        // to use for it
        val mv = RadarMarkerView(activity, R.layout.radar_markerview)
        mv.chartView = mChartRadarChart!! // For bounds control
        mChartRadarChart!!.marker = mv // Set the marker to the chart

        // X Axis Values
        val xAxis: XAxis = mChartRadarChart!!.xAxis
        xAxis.typeface = Typeface.DEFAULT
        xAxis.textSize = 9f
        xAxis.yOffset = 0f
        xAxis.xOffset = 0f
        // The index labels are all overwritten with the hour strings in the next loop, so every
        // hour must be non-null.
        val months: Array<String?> = arrayOfNulls(executionTime!!.size)
        for (i in months.indices){
            months[i] = i.toString()
        }
        for (i in 0 until executionTime.size){
            months[i] = executionTime[i].hour!!
        }

        // Maps an axis value to a label modulo the count. With 7 hours, value 8 shows label 1. The
        // radar chart's axis values are entry indexes, so each spoke shows its own hour.
        xAxis.valueFormatter = object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase): String {
                return months[value.toInt() % months.size]!!
            }
        }
        xAxis.textColor = Color.WHITE

        // Y Axis Values
        val yAxis: YAxis = mChartRadarChart!!.yAxis
        yAxis.typeface = Typeface.DEFAULT
        // The second setLabelCount call, with 5, replaces this one.
        yAxis.setLabelCount(executionTime.size, false)
        yAxis.textSize = 9f
        yAxis.axisMinimum = 0f
        yAxis.setLabelCount(5, false)
        // Adds headroom above the peak: values "3", "12" and "7" give a maximum of 12 and an axis
        // top of 13.
        yAxis.axisMaximum = getMax(executionTime) +1f
        yAxis.setDrawLabels(true)
        yAxis.textColor = Color.WHITE


        // Legend Values
        val l = mChartRadarChart!!.legend
        l.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
        l.orientation = Legend.LegendOrientation.HORIZONTAL
        l.setDrawInside(false)
        l.typeface = Typeface.DEFAULT
        l.xEntrySpace = 7f
        l.yEntrySpace = 5f
        l.textColor = Color.WHITE
        // Data Set
        val legend: Legend = mChartRadarChart!!.legend
        legend.isEnabled = false
        setData(mChartRadarChart!!)
    }
    /**
     * Adds one RadarEntry per execution-time value, in list order, with the value parsed as a
     * float. A non-numeric value throws NumberFormatException. Replacing the data and invalidating
     * redraws the chart at once.
     */
    private fun setData(mChart : RadarChart) {
        val entries1: MutableList<RadarEntry> = java.util.ArrayList()
        for (i in 0 until cCCapacityUtilizationDetails!!.executionTime!!.size){
        entries1.add(RadarEntry(cCCapacityUtilizationDetails!!.executionTime!![i].value!!.toFloat()))
        }
        val set1 = RadarDataSet(entries1, "Last Week")
        set1.color = Color.parseColor("#FB9B1D")
        set1.fillColor = Color.parseColor("#B3852F")
        set1.setDrawFilled(true)
        set1.fillAlpha = 210
        set1.lineWidth = 2f
        set1.isDrawHighlightCircleEnabled = true
        set1.setDrawHighlightIndicators(false)
        val sets = java.util.ArrayList<IRadarDataSet>()
        sets.add(set1)
        val data = RadarData(sets)
        data.setValueTypeface(Typeface.DEFAULT)
        data.setValueTextSize(8f)
        data.setDrawValues(true)
        data.setValueTextColor(Color.WHITE)
        mChart.data = data
        mChart.invalidate()
    }

    /**
     * Scans for the largest value using toInt, so values must be integer strings: "3.5" throws
     * even though setData would accept it as a float. An empty list returns Int.MIN_VALUE, but the
     * caller's non-empty check never lets that happen.
     */
    private fun getMax(executionTime: ArrayList<ExecutionTime>?): Int {
       var maxValue = Int.MIN_VALUE
        for (i in 0 until executionTime!!.size){
            if (executionTime[i].value!!.toInt() > maxValue){
                maxValue = executionTime[i].value!!.toInt()
            }
        }
        return maxValue
    }

    /**
     * Moves the needle to speedValue and shows it as a whole percentage; the text truncates, so
     * 87.9 shows "87%". Its colours and indicator are set again on every call.
     */
    private fun bindGaugeChartData(speedValue : Float) {
        view!!.findViewById<SpeedView>(R.id.ccGaugeAfterExecution).speedTo(speedValue)
        view!!.findViewById<TextView>(R.id.productionCounts).text = speedValue.toInt().toString() + "%"
        // Converts -1 dp to pixels and applies that as the tick padding.
        view!!.findViewById<SpeedView>(R.id.ccGaugeAfterExecution).tickPadding = view!!.findViewById<SpeedView>(R.id.ccGaugeAfterExecution).dpTOpx(-1f).toInt()
        view!!.findViewById<SpeedView>(R.id.ccGaugeAfterExecution).indicator = Indicator.Indicators.NormalIndicator
        view!!.findViewById<SpeedView>(R.id.ccGaugeAfterExecution).indicatorColor = Color.parseColor("#FE0F1C")
        view!!.findViewById<SpeedView>(R.id.ccGaugeAfterExecution).indicatorWidth = 10f
        view!!.findViewById<SpeedView>(R.id.ccGaugeAfterExecution).lowSpeedColor = Color.parseColor("#ff6600")
        view!!.findViewById<SpeedView>(R.id.ccGaugeAfterExecution).mediumSpeedColor = Color.parseColor("#ffcc00")
        view!!.findViewById<SpeedView>(R.id.ccGaugeAfterExecution).normalSpeedColor = Color.parseColor("#ff9933")
        view!!.findViewById<SpeedView>(R.id.ccGaugeAfterExecution).highSpeedColor = Color.parseColor("#33cc33")
        view!!.findViewById<SpeedView>(R.id.ccGaugeAfterExecution).textColor = Color.parseColor("#ffffff")
    }

    /**
     * Sends a category-wise request whose tag ends with the type after a space, for example
     * "GetCategoryWiseData 2". onNetworkResponse splits on that space to pick the pie to update.
     */
    private fun getCommandCenterCategoryWiseDetails(categoryType : String){
        categoryWiseSearchType = categoryType
        val headers = HashMap<String, String>()
        if (userSavedPreferences!!.accessToken != null) {
            headers[Constants.OAUTH] =
                userSavedPreferences!!.accessToken.token_type + " " + userSavedPreferences!!.accessToken.access_token
        }
        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(
                Constants.AUTHENTICATION,
                userSavedPreferences!!.userData.authentication!!
            )
            jsonObject.addProperty(Constants.GETBUSINESSMAPID, userSavedPreferences!!.businessMapId)
            jsonObject.addProperty(Constants.SEARCHTYPE,categoryWiseSearchType)
            jsonObject.addProperty(Constants.AFTENAME,"string")

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.call(
            Constants.POST,
            WebServicesUrlHelper.GET_COMMANCENTER_CATEGORYWISE_DATA,
            headers, jsonObject, Priority.HIGH, ("GetCategoryWiseData $categoryWiseSearchType"), this
        )

    }


    /**
     * Routes a list to the Daily, Weekly or Monthly pie and writes the first element's pending
     * count into that pie's count text. An empty list sets the text to null, so it shows nothing.
     * Types other than "1" to "3" change nothing.
     */
    private fun bindCategoryWiseDetails(searchType : String, categoryWiseData: ArrayList<CCCategoryWiseData>) {
        when(searchType){
            "1" -> {
                bindPieChart1Data(mChart1!!,false,"Daily",categoryWiseData)
                view!!.findViewById<TextView>(R.id.showDayWiseCounts).text = categoryWiseData.firstOrNull()?.pending
            }
            "2" -> {
                bindPieChart1Data(mChart2!!,false,"Weekly",categoryWiseData)
                view!!.findViewById<TextView>(R.id.showWeekWiseCounts).text = categoryWiseData.firstOrNull()?.pending
            }
            "3" -> {
                bindPieChart1Data(mChart3!!,true,"Monthly",categoryWiseData)
                view!!.findViewById<TextView>(R.id.showMonthWiseCounts).text = categoryWiseData.firstOrNull()?.pending
            }
        }
    }

    /**
     * Configures the hole, centre text, touch rotation and legend, then fills the pie through
     * setData with a range of 100. Percent mode is set by each element in turn, so only the last
     * element decides: pending "4" then "0" turns it off. An empty list leaves the previous mode.
     */
    private fun bindPieChart1Data(chart : PieChart,legendData : Boolean, centrTxt : String,categoryWiseData1: ArrayList<CCCategoryWiseData>){
        if (categoryWiseData1.size != 0){
            for (i in categoryWiseData1.indices){
                // toFloat with !! requires every pending value to be a non-null numeric string.
                if (categoryWiseData1[i].pending!!.toFloat() == 0f){
                    chart.setUsePercentValues(false)
                }else{
                    chart.setUsePercentValues(true)
                }
            }
        }
        chart.description.isEnabled = false
        chart.setExtraOffsets(5f, 10f, 5f, 5f)
        chart.dragDecelerationFrictionCoef = 0.95f
        chart.setCenterTextTypeface(Typeface.DEFAULT)
        chart.centerText = generateCenterSpannableText(centrTxt)
        chart.isDrawHoleEnabled = true
        chart.holeColor = Color.WHITE
        chart.setTransparentCircleColor(Color.WHITE)
        chart.setTransparentCircleAlpha(110)
        chart.holeRadius = 40f
        chart.transparentCircleRadius = 45f
        chart.setDrawCenterText(true)
        chart.rotationAngle = 0f
        // enable rotation of the chart by touch
        chart.isRotationEnabled = true
        chart.isHighlightPerTapEnabled = true
            // setData swaps the data, clears highlights and redraws, so the legend and label
            // settings below apply on the next draw.
            setData(6, 100f,chart,categoryWiseData1)
        val l = chart.legend
        l.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        l.orientation = Legend.LegendOrientation.VERTICAL
        l.setDrawInside(false)
        l.xEntrySpace = 7f
        l.yEntrySpace = 0f
        l.yOffset = 0f
        // entry label styling
        chart.setEntryLabelColor(Color.WHITE)
        chart.setEntryLabelTypeface(Typeface.DEFAULT)
        chart.setEntryLabelTextSize(12f)

    }


    /**
     * Formats chart values with grouping and no decimals and adds "%". For example 1234.6 becomes
     * "1,235%". It serves both as a value formatter and as an axis formatter.
     */
    class MyPercentFormatter(protected var mFormat: DecimalFormat) :
        IValueFormatter, IAxisValueFormatter {

        /**
         * The pattern groups thousands with commas and rounds to a whole number.
         */
        constructor() : this(DecimalFormat("###,###,##0")) {
        }

        override fun getFormattedValue(
            value: Float,
            entry: Entry,
            dataSetIndex: Int,
            viewPortHandler: ViewPortHandler
        ): String {
            return mFormat.format(value.toDouble()) + "%"
        }

        override fun getFormattedValue(value: Float, axis: AxisBase): String {
            return mFormat.format(value.toDouble()) + "%"
        }

        val decimalDigits: Int
            get() = 1
    }

    /**
     * Turns pending counts into slice sizes: a count of 0 becomes a tiny positive value so its
     * slice still exists, and any other count is pending*range + range/5. For example "3" with
     * range 100 gives 320. Each slice's colour comes from its sliceColor, and Color.parseColor
     * throws on an invalid string. An empty list draws one white slice of 20.
     */
    private fun setData(
        count: Int,
        range: Float,
        mChart: PieChart,
        categoryWiseDataList: ArrayList<CCCategoryWiseData>
    ) {
        val values: MutableList<PieEntry> = java.util.ArrayList()
        var parties = arrayOf("Test A", "Test B", "Test C", "Test D", "Test E", "Test F")
        val sliceColor: MutableList<Int> = java.util.ArrayList()
        if (categoryWiseDataList.size != 0){
            for (i in categoryWiseDataList.indices) {
                if (categoryWiseDataList[i].pending!!.toFloat() == 0f){
                    values.add(
                        PieEntry(
                            0.000676f))
                }else {
                    values.add(
                        PieEntry(
                            categoryWiseDataList[i].pending!!.toFloat() * range + range / 5
                        )
                    )
                }
                sliceColor.add(Color.parseColor(categoryWiseDataList[i].sliceColor))
             }
        }else{
            // Runs once: range*0 + range/5 gives 20 for a range of 100.
            for (i in 0 until 1) {
                values.add(
                    PieEntry(
                        range * 0f + range / 5
                                ))
                                sliceColor.add(Color.parseColor("#FFFFFF"))
            }
        }
        // The empty label leaves the data set unnamed.
        val dataSet = PieDataSet(values, "")
        dataSet.setDrawIcons(false)
        dataSet.sliceSpace = 3f
        dataSet.iconsOffset = MPPointF(0f, 40f)
        dataSet.selectionShift = 5f
        dataSet.colors = sliceColor
        val data = PieData(dataSet)
        // Index 0 is read only when the list is not empty. Both branches set the same
        // formatter and styling.
        if (categoryWiseDataList.isNotEmpty() && categoryWiseDataList[0].pending!!.toFloat() != 0f){
            data.setValueFormatter(MyPercentFormatter())
            data.setValueTextSize(11f)
            data.setValueTextColor(Color.WHITE)
            data.setValueTypeface(Typeface.DEFAULT)
            val l = mChart.legend
            l.isEnabled = false
        }else{
            data.setValueFormatter(MyPercentFormatter())
            data.setValueTextSize(11f)
            data.setValueTextColor(Color.WHITE)
            data.setValueTypeface(Typeface.DEFAULT)
            val l = mChart.legend
            l.isEnabled = false
            data.setDrawValues(true)
        }
        // Setting new data, clearing any tapped highlight and invalidating makes the chart redraw
        // from this data only.
        mChart.data = data
        // undo all highlights
        mChart.highlightValues(null)
        mChart.invalidate()
    }

    /**
     * Wraps the centre text without adding spans.
     */
    private fun generateCenterSpannableText(text : String): SpannableString {
        return SpannableString(text)
    }

    /**
     * Requests analysis data for the current search type, tagged "GetAnalysisData". Its reply is
     * the only one that stops the refresh spinner.
     */
    private fun getCommandCenterAnalysisDetails(){
        val headers = HashMap<String, String>()
        if (userSavedPreferences!!.accessToken != null) {
            headers[Constants.OAUTH] =
                userSavedPreferences!!.accessToken.token_type + " " + userSavedPreferences!!.accessToken.access_token
        }
        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(
                Constants.AUTHENTICATION,
                userSavedPreferences!!.userData.authentication!!
            )
            jsonObject.addProperty(Constants.GETBUSINESSMAPID, userSavedPreferences!!.businessMapId)
            jsonObject.addProperty(Constants.SEARCHTYPE, currentItem.toString())
            jsonObject.addProperty(Constants.AFTENAME,"string")

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.call(
            Constants.POST,
            WebServicesUrlHelper.GET_COMMANCENTER_ANALYSIS_DATA,
            headers, jsonObject, Priority.HIGH, "GetAnalysisData", this
        )

    }

    //-------------------- API Calls Status Updates and Functionality ---------------------
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // Handles only replies whose tag it knows; for every tag shown, a responseCode other than
        // 0 is ignored. The summary, capacity and category replies must carry an "Authentication"
        // field that is not "Authentication Failed". When that check fails, only the summary reply
        // sends a logout broadcast, and the other two drop the reply.
        val jsonObject: JSONObject
        if (responseCode == 0 && tag == "GetCCenterData") {
            jsonObject = JSONObject(response)
            val validData = jsonObject.has("Authentication") && jsonObject.get("Authentication") != "Authentication Failed"
            if (validData){
                // org.json's get throws when "data" is missing. A JSON null is returned as
                // JSONObject.NULL, whose text is "null", and the second check catches that.
                if (jsonObject.get("data") != null && jsonObject.get("data").toString() != "null"){
                    commandCenterDetails = Gson().fromJson(
                        jsonObject.getJSONObject("data").toString(),
                        CommandCenterDetails::class.java
                    )
                    bindCommandCenterSummaryDetails(commandCenterDetails)
                }else{
                    // With no data, the summary pager falls back to the asset values.
                    bindCommandCenterSummaryDetails(null)
                }
            }else{
                // The activity check guards the logout broadcast when the fragment is already
                // detached.
                if (activity != null){
                    CommonHelper.sendLogoutBroadCastReceiver(activity!!)
                }
            }
        } else if (responseCode == 0 && tag == "GetCapacityUtilizationData") {
            jsonObject = JSONObject(response)
            val validData = jsonObject.has("Authentication") && jsonObject.get("Authentication") != "Authentication Failed"
            if (validData){
                if (jsonObject.get("data") != null && jsonObject.get("data").toString() != "null"){
                    cCCapacityUtilizationDetails = Gson().fromJson(
                        jsonObject.getJSONObject("data").toString(),
                        CCCapacityUtilzationDetails::class.java
                    )
                    // The new data is bound before the cylinder pager, so a failure while building
                    // that pager does not undo the texts, radar chart or gauge.
                    bindUtilizationDetails()
                    // The "data" text is parsed again as a JSONObject to read "afteCylinder". A
                    // JSON null there gives one placeholder page named after the business map;
                    // otherwise the array text goes straight to the pager.
                    if (JSONObject(jsonObject.get("data").toString()).get("afteCylinder").toString() == "null"){
                        setCylinderCapacityViewPagerComponents("[{\"AFTEName\":\" ${userSavedPreferences!!.businessMapName}\",\"Utilized\":\"0.0\",\"Pending\":\"0.0\"," +
                                "\"FillColor\":\"#FFA500\",\"EmptyColor\":\"#dddddd\",\"Capacity\":\"0\",\"Actual\":\"0\"}]")
                    }
                    else{
                        setCylinderCapacityViewPagerComponents(JSONObject(jsonObject.get("data").toString())
                            .get("afteCylinder").toString()
                        )
                    }
                }
            }
        }else if (tag == "GetCategoryWiseData 1" || tag == "GetCategoryWiseData 2" || tag =="GetCategoryWiseData 3") {
            // Handles all three category types in one branch, since only the tag suffix tells them
            // apart.
            if (responseCode == 0){
                jsonObject = JSONObject(response)
                val validData = jsonObject.has("Authentication") && jsonObject.get("Authentication") != "Authentication Failed"
                if (validData){
                    if (jsonObject.get("data") != null && jsonObject.get("data").toString() != "null"){
                        // Real data is bound only while the fragment is added, visible and marked
                        // visible to the user; otherwise the reply is dropped and the pie keeps
                        // its old data.
                        if (isAdded && isVisible && userVisibleHint) {
                            cCCategoryWiseDataList = Gson().fromJson<Any>(jsonObject.get("data").toString(), object : TypeToken<ArrayList<CCCategoryWiseData>>() {}.type) as ArrayList<CCCategoryWiseData>
                            // "GetCategoryWiseData 3" splits into two parts, and part 1, "3",
                            // selects the Monthly pie.
                            val splitTag = tag.split(" ")
                            bindCategoryWiseDetails(splitTag[1], cCCategoryWiseDataList!!)
                        }
                    }else{
                        // A null "data" value is replaced with one grey entry whose pending is
                        // "0", so the pie shows a tiny slice and the count text shows "0". This
                        // path is bound even when the fragment is not visible.
                        val gson = Gson()
                        cCCategoryWiseDataList?.clear()
                        cCCategoryWiseDataList = gson.fromJson<Any>("[{\n" +
                                "\t\"Slno\": \"0\",\n" +
                                "\t\"Pending\": \"0\",\n" +
                                "\t\"Aging\": \"0\",\n" +
                                "\t\"Exploded\": \"false\",\n" +
                                "\t\"sliceColor\": \"#D2D2D2\"\n" +
                                "}]", object : TypeToken<ArrayList<CCCategoryWiseData>>() {}.type) as ArrayList<CCCategoryWiseData>
                        val splitTag = tag.split(" ")
                        bindCategoryWiseDetails(splitTag[1], cCCategoryWiseDataList!!)
                    }
                }
            }
        }else if (responseCode == 0 && tag == "GetAnalysisData") {
            jsonObject = JSONObject(response)
            // The analysis reply needs no authentication field. It passes "data" to the bar-chart
            // pager when "inflowoutflow" is non-null and falls back to the bundled asset when it
            // is null. Every path through this branch stops the spinner.
            if (jsonObject.has("data") && jsonObject.get("data") != null && jsonObject.get("data").toString() != "null"){
                // The "data" text is parsed again to check its "inflowoutflow" field.
                if (JSONObject(jsonObject.get("data").toString()).get("inflowoutflow").toString() != "null"){
                    setBarchartViewPagerComponents(jsonObject.get("data").toString())
                    view!!.findViewById<ImageView>(R.id.refreshDashboard).clearAnimation()
                }else{
                    val analysisDetails : String = CommonHelper.loadJSONFromAsset(activity!!,"CommandCenterInflowData")!!
                    setBarchartViewPagerComponents(analysisDetails)
                    view!!.findViewById<ImageView>(R.id.refreshDashboard).clearAnimation()
                }
            }else{
                view!!.findViewById<ImageView>(R.id.refreshDashboard).clearAnimation()
            }
        }
    }


    /**
     * Unregistering here pairs with the registration in onCreateView. An IllegalArgumentException,
     * thrown when the receiver is not registered, is only printed. Removing someRunnable stops the
     * timer, so no later tick touches the destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            activity!!.unregisterReceiver(mRefreshGroundStationData)
        } catch (pException:IllegalArgumentException) {
            pException.printStackTrace()
        }
        someHandler?.removeCallbacks(someRunnable)
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Pending Ion and network requests are cancelled, so no reply reaches a destroyed
            // fragment; the receiver and the timed refresh already went with the view in
            // onDestroyView. Any failure is only printed.
            Ion.getDefault(activity!!).cancelAll()
            networkHelper!!.cancelAll()
        } catch (pException:IllegalArgumentException) {
            pException.printStackTrace()
        } catch (pException:Exception) {
            pException.printStackTrace()
        }
    }


    /**
     * An instance method, so a caller needs an existing fragment to get a new one. The returned
     * fragment gets an empty Bundle as its arguments.
     */
    fun newInstance(position : Int, screenLocation:String): CommandCenterFragment {
        val fragmentFirst = CommandCenterFragment()
        fragmentFirst.arguments = Bundle()
        return fragmentFirst
    }

}

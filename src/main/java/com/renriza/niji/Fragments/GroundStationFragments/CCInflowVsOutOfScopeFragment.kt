/*
 * Shows a stacked area chart of inflow and out-of-scope counts per date, built from a JSON string
 * passed in the fragment arguments. newInstance puts the JSON into a Bundle, and onActivityCreated
 * parses it with Gson into AnalysisDetails and takes its inflowoutflow list. If that list exists,
 * bindInflowQualityTrendChart builds the chart; otherwise the chart is hidden and an empty message
 * is shown. The chart code reads the shared field mInflowOutflowArrayList through axisMaxValue,
 * getMaxCur and getMaxPre, which dereference it with !!, so that field must be set before the
 * chart is built.
 */
package com.renriza.niji.Fragments.GroundStationFragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.anychart.APIlib
import com.anychart.AnyChart
import com.anychart.AnyChartView
import com.anychart.chart.common.dataentry.DataEntry
import com.anychart.chart.common.dataentry.ValueDataEntry
import com.anychart.data.Set
import com.anychart.enums.HoverMode
import com.anychart.enums.MarkerType
import com.anychart.enums.Orientation
import com.anychart.enums.ScaleStackMode
import com.anychart.enums.TooltipDisplayMode
import com.anychart.scales.Linear
import com.google.gson.Gson
import com.renriza.niji.Model.GroundStationModels.CommandCenter.AnalysisDetails
import com.renriza.niji.Model.GroundStationModels.CommandCenter.Inflowoutflow
import com.renriza.niji.R
import com.renriza.niji.SharedPreference.UserSavedPreferences
import com.renriza.niji.WebUrlHelper.ConnectionDetector
import java.text.SimpleDateFormat
import java.util.Locale

class CCInflowVsOutOfScopeFragment : Fragment() {

    private var rootViewDashboard: View? = null
    private var anyChartOutflowVsInflowView: AnyChartView? = null
    /**
     * Parsed form of the argument JSON; its inflowoutflow list becomes mInflowOutflowArrayList.
     */
    private var cCAnalysisDetailsDetails: AnalysisDetails? = null
    private var getAnalysisData: String? = null
    private var mInflowOutflowArrayList: ArrayList<Inflowoutflow>? = null
    private var cd: ConnectionDetector? = null
    private var userSavedPreferences: UserSavedPreferences? = null


    /**
     * ARG_ANALYSIS_DATA is the Bundle key that newInstance writes and onActivityCreated reads, so
     * both must use the same value.
     */
    companion object {
        @JvmStatic
        var ARG_ANALYSIS_DATA : String = "cc_analysis_data"



     fun newInstance(getAnalysisData :String):Fragment
        {
            val fragment = CCInflowVsOutOfScopeFragment()
            val bundle = Bundle()
            bundle.putString(ARG_ANALYSIS_DATA, getAnalysisData)
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * The inflated root is kept in rootViewDashboard so onActivityCreated can look up the chart
     * and progress bar views in it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        rootViewDashboard = inflater.inflate(R.layout.fragment_cc_outofscope, container, false)

        return rootViewDashboard
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        getUserSavedPreferenceData()


        anyChartOutflowVsInflowView = rootViewDashboard!!.findViewById<View>(R.id.anyChartInflowVsFailureView)as AnyChartView
        anyChartOutflowVsInflowView!!.setProgressBar(rootViewDashboard!!.findViewById(R.id.progress_anyInflowVsFailureView_bar))
        // Makes this view the active AnyChart view, so the chart objects created afterwards in
        // bindInflowQualityTrendChart are tied to it.
        APIlib.getInstance().setActiveAnyChartView(anyChartOutflowVsInflowView);
        val argument = arguments
        // Throws if the fragment has no arguments, which happens when it is created without
        // newInstance.
        getAnalysisData = argument!!.getString(ARG_ANALYSIS_DATA)

        cCAnalysisDetailsDetails = Gson().fromJson(getAnalysisData, AnalysisDetails::class.java)

        mInflowOutflowArrayList?.clear()

        mInflowOutflowArrayList = cCAnalysisDetailsDetails!!.inflowoutflow

        // Only a null list takes the empty-message path; an empty list still builds a chart with
        // no points and an axis maximum of about 50.
        if (mInflowOutflowArrayList != null) {

            bindInflowQualityTrendChart()

        } else {
            anyChartOutflowVsInflowView!!.visibility = View.GONE
            // view is the root returned by onCreateView, so these lookups find the same widgets as
            // rootViewDashboard.
            view!!.findViewById<ProgressBar>(R.id.progress_anyInflowVsFailureView_bar).visibility = View.GONE

            val showEmptyMessage = view!!.findViewById<TextView>(R.id.showEmptyMessage)
            showEmptyMessage.visibility = View.VISIBLE
        }
    }

    /**
     * Reverses the visibility set by the empty path, then configures the chart, its y scale, one
     * data set and two series, and hands the chart to the view.
     */
    private fun bindInflowQualityTrendChart() {
        anyChartOutflowVsInflowView!!.visibility = View.VISIBLE
        view!!.findViewById<ProgressBar>(R.id.progress_anyInflowVsFailureView_bar).visibility = View.VISIBLE

        val showEmptyMessage = view!!.findViewById<TextView>(R.id.showEmptyMessage)
        showEmptyMessage.visibility = View.GONE

        anyChartOutflowVsInflowView!!.setBackgroundColor("#17559B")

        // set an area chart
        val cartesian = AnyChart.area()

        // Rotates the x-axis date labels by 280 degrees.
        cartesian.xAxis(0).labels().rotation(280)

        cartesian.animation(true)
        cartesian.title().enabled(false)
        cartesian.yAxis(false)
        cartesian.background(false)

        val linear =Linear.instantiate()
        // The series are drawn on the axis's scale, so its labels match them.
        cartesian.yScale(linear)
        // Value stacking places out-of-scope on top of inflow, so the top line shows the sum of
        // the two, which the axis maximum covers.
        cartesian.yScale().stackMode(ScaleStackMode.VALUE)


        linear.minimum(0)
        // The scale runs from 0 to the padded maximum from axisMaxValue, so the stacked top line
        // fits under the axis.
        linear.maximum(axisMaxValue())

        // Puts a tick every 50 units, so a maximum of 220 gives ticks at 0, 50, 100, 150 and 200.
        linear.ticks("{ interval: 50 }")
        // The default axis was turned off above. This creates the axis at index 1 on the left and
        // binds it to the same Linear scale.
        cartesian.yAxis(1.0).orientation(Orientation.LEFT)
                .scale(linear)

        // create Area data set
        val area1Data = ArrayList<DataEntry>()
        if (mInflowOutflowArrayList!= null) {
            for (i in mInflowOutflowArrayList!!.indices) {
                // Throws if a row has a null date. A MM/dd/yyyy string becomes a US-locale "MMM
                // dd" label.
                var dateTime  = mInflowOutflowArrayList!![i].date!!
                val dateFromUnix =  getTimeToValue(dateTime)
                // Rows whose inflow or out-of-scope value is missing or not a number are skipped.
                val v1Value = mInflowOutflowArrayList!![i].inflow?.toFloatOrNull() ?: continue
                val v2Value = mInflowOutflowArrayList!![i].outOfScope?.toFloatOrNull() ?: continue

                // Inflow goes in the value field and out-of-scope goes in the value2 field of the
                // same entry.
                area1Data.add(CustomDataEntry(dateFromUnix, v1Value, v2Value))
            }
        }

        val set = Set.instantiate()
        set.data(area1Data)
        // Both mappings read the same set. The first maps x and value for inflow, and the next
        // maps x and value2 for out-of-scope.
        val area1Data_mapping = set.mapAs("{ x: 'x', value: 'value' }")
        val area2Data_mapping = set.mapAs("{ x: 'x', value: 'value2' }")

        // create Area series
        var series1 = cartesian.area(area1Data_mapping)
        series1.name("Inflow")
        series1.stroke("1 #FBC02D")
        series1.fill("#00000000")
        series1.hovered().stroke("1 #BCA548")
        series1.hovered().markers().enabled(true)
        series1.hovered().markers()
                .type(MarkerType.CIRCLE)
                .size(4.0)
                .stroke("1.5 #BCA548")
        // Sets the markers' z-index to 100 so hover markers draw above the series lines.
        series1.markers().zIndex(100.0)

        var series2 = cartesian.area(area2Data_mapping)
        series2.name("Out of scope")
        series2.stroke("1 #32CCFF")
        series2.fill("#00000000")
        series2.hovered().stroke("3 #32CCFF")
        series2.hovered().markers().enabled(true)
        series2.hovered().markers()
                .type(MarkerType.CIRCLE)
                .size(4.0)
                .stroke("1.5 #32CCFF")
        series2.markers().zIndex(100.0)

        // The legend is off, so the font size and padding only take effect if it is turned on
        // again.
        cartesian.legend().enabled(false)
        cartesian.legend().fontSize(13.0)
        cartesian.legend().padding(0.0, 0.0, 0.0, 0.0)

        cartesian.xAxis(0).title(false)
        // Hovering highlights the points of both series at the same x, and the UNION tooltip lists
        // them together.
        cartesian.interactivity().hoverMode(HoverMode.BY_X)

        cartesian.tooltip()
                .valuePrefix("")
                .valuePostfix(" ")
                .displayMode(TooltipDisplayMode.UNION)

        anyChartOutflowVsInflowView!!.setChart(cartesian)
    }
    /**
     * Adds a value2 field to each entry, which is the field the second mapping reads.
     */
    private inner class CustomDataEntry(x: String, value: Number, value2: Number) : ValueDataEntry(x, value) {
        init {
            setValue("value2", value2)
        }
    }
    /**
     * Takes the larger of the two maxima and adds headroom by band: under 100 adds 50, under 500
     * adds 100, under 1000 adds 200, under 5000 adds 500, and under 10000 adds 1000. For example,
     * with a top inflow of 80 and a top stacked sum of 120, the else branch is taken and 120 + 100
     * = 220 is returned. getMaxCur wins only when some inflow is larger than every parsed sum, as
     * when rows lack out-of-scope values.
     */
    private fun axisMaxValue(): Float {

        when {
            getMaxCur(mInflowOutflowArrayList!!)> getMaxPre(mInflowOutflowArrayList!!) -> {
                when {
                    getMaxCur(mInflowOutflowArrayList!!) < 100 -> {
                        return getMaxCur(mInflowOutflowArrayList!!) + 50
                    }

                    getMaxCur(mInflowOutflowArrayList!!) < 500 -> {
                        return getMaxCur(mInflowOutflowArrayList!!) + 100
                    }

                    getMaxCur(mInflowOutflowArrayList!!) < 1000 -> {
                        return getMaxCur(mInflowOutflowArrayList!!) + 200
                    }
                    getMaxCur(mInflowOutflowArrayList!!) < 5000 -> {
                        return getMaxCur(mInflowOutflowArrayList!!) + 500
                    }
                    getMaxCur(mInflowOutflowArrayList!!) < 10000 -> {
                        return getMaxCur(mInflowOutflowArrayList!!) + 1000
                    }
                    else -> {
                        // At 10000 or more, the maximum is used with no padding.
                        return getMaxCur(mInflowOutflowArrayList!!)
                    }

                }

            }
            else -> {
                when {
                    getMaxPre(mInflowOutflowArrayList!!) < 100 -> {
                        return getMaxPre(mInflowOutflowArrayList!!) + 50
                    }

                    getMaxPre(mInflowOutflowArrayList!!) < 500 -> {
                        return getMaxPre(mInflowOutflowArrayList!!) + 100
                    }

                    getMaxPre(mInflowOutflowArrayList!!) < 1000 -> {
                        return getMaxPre(mInflowOutflowArrayList!!) + 200
                    }
                    getMaxPre(mInflowOutflowArrayList!!) < 5000 -> {
                        return getMaxPre(mInflowOutflowArrayList!!) + 500
                    }
                    getMaxPre(mInflowOutflowArrayList!!) < 10000 -> {
                        return getMaxPre(mInflowOutflowArrayList!!) + 1000
                    }



                }

            }
        }

        // Reached only when the stacked maximum is 10000 or more, so it is returned without
        // padding.
        return getMaxPre(mInflowOutflowArrayList!!)
    }

    /**
     * Scans the rows for the largest parsed inflow. If no row parses, it returns Float.MIN_VALUE,
     * the smallest positive float.
     */
    private fun getMaxCur(list: List<Inflowoutflow>): Float {

        var maxCur = Float.MIN_VALUE
        for (i in list.indices) {
            // Rows whose inflow is null or not a number are skipped, as in
            // bindInflowQualityTrendChart.
            if ((list[i].inflow?.toFloatOrNull() ?: continue) > maxCur) {

                // inflow is non-null here, and it is the same string that just parsed, so toFloat
                // gives the value that was compared.
                maxCur = list[i].inflow!!.toFloat()

            }
        }
        return maxCur
    }
    private fun getMaxPre(list: List<Inflowoutflow>): Float {

        // Out-of-scope is stacked on inflow, so its top is the sum of the two. Same starting value
        // as getMaxCur, so an empty list yields a tiny positive maximum and axisMaxValue then
        // returns about 50.
        var maxPre = Float.MIN_VALUE
        for (i in list.indices) {
            // A row is skipped if either value is missing or not a number, matching the rows that
            // the chart plots.
            val top = (list[i].outOfScope?.toFloatOrNull() ?: continue) + (list[i].inflow?.toFloatOrNull() ?: continue)
            if (top > maxPre) {

                maxPre = top

            }
        }
        return maxPre
    }

    /**
     * Parses a MM/dd/yyyy date and reformats it as "MMM dd" with the US locale. If parsing fails,
     * it prints the stack trace and returns an empty string, so that point gets an empty x label.
     */
    private fun getTimeToValue(startTime: String): String {

        var timeToValue = ""
        try {
            val fmt = SimpleDateFormat("MM/dd/yyyy", Locale.US)

            val convertDateTime = fmt.parse(startTime)

            val formatter = SimpleDateFormat("MMM dd", Locale.US)
            timeToValue = formatter.format(convertDateTime)

            Log.d("dateTime", timeToValue)

            if (timeToValue.isNotEmpty()) {
                return timeToValue
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return timeToValue
    }
        /**
         * Builds a ConnectionDetector and UserSavedPreferences from the host activity. It is
         * called first in onActivityCreated, where the activity is attached.
         */
        private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
    }

}

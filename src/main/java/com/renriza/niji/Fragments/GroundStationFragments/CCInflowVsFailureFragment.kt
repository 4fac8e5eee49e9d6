/*
 * Draws an area chart that compares inflow with failure over dates, taken from analysis JSON
 * handed to the fragment. newInstance stores that JSON string in the arguments. onActivityCreated
 * parses it into AnalysisDetails and takes its inflowoutflow list. If the list is null, it hides
 * the chart and shows an empty message; otherwise bindInflowQualityTrendChart draws both series on
 * one shared y scale. The top of that scale comes from axisMaxValue, which pads the larger of the
 * two column maximums. onCreateView must run first, because rootViewDashboard is read with a
 * forced non-null in onActivityCreated.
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
import java.util.ArrayList
import java.util.Locale

class CCInflowVsFailureFragment : Fragment() {

    private var cd: ConnectionDetector? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    private var rootViewDashboard: View? = null
    private var anyChartOutflowVsInflowView: AnyChartView? = null
    private var mInflowOutflowArrayList: ArrayList<Inflowoutflow>? = null
    private var cCAnalysisDetailsDetails: AnalysisDetails? = null

    /**
     * Raw JSON copied from the arguments under ARG_ANALYSIS_DATA.
     */
    private var getAnalysisData: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        rootViewDashboard = inflater.inflate(R.layout.fragment_cc_inflow_vs_failure, container, false)
        return rootViewDashboard
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Builds the helpers from the host activity, which is attached by the time this callback
        // runs.
        getUserSavedPreferenceData()
        anyChartOutflowVsInflowView = rootViewDashboard!!.findViewById(R.id.anyChartInflowVsFailureView)
        anyChartOutflowVsInflowView!!.setProgressBar(rootViewDashboard!!.findViewById(R.id.progress_anyInflowVsFailureView_bar))
        // AnyChart sends later chart calls to the active view, so this view is made active before
        // the chart is built.
        APIlib.getInstance().setActiveAnyChartView(anyChartOutflowVsInflowView)

        // Throws if the fragment was created without arguments; newInstance always sets them.
        arguments!!.let {
            getAnalysisData = it.getString(ARG_ANALYSIS_DATA)
            // If the stored string is missing, Gson returns null and the forced non-null on the
            // next line throws.
            cCAnalysisDetailsDetails = Gson().fromJson(getAnalysisData, AnalysisDetails::class.java)
            mInflowOutflowArrayList?.clear()
            mInflowOutflowArrayList = cCAnalysisDetailsDetails!!.inflowoutflow
            // Only a null list shows the empty message. An empty list still goes to the chart with
            // no points, and axisMaxValue then gives a top of about 50.
            if (mInflowOutflowArrayList != null)
                bindInflowQualityTrendChart()
            else {
                anyChartOutflowVsInflowView!!.visibility = View.GONE
                view!!.findViewById<ProgressBar>(R.id.progress_anyInflowVsFailureView_bar).visibility = View.GONE
                view!!.findViewById<TextView>(R.id.showEmptyMessage).visibility = View.VISIBLE
            }
        }
    }

    private fun bindInflowQualityTrendChart() {
        anyChartOutflowVsInflowView!!.visibility = View.VISIBLE
        view!!.findViewById<ProgressBar>(R.id.progress_anyInflowVsFailureView_bar).visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.showEmptyMessage).visibility = View.GONE
        anyChartOutflowVsInflowView!!.setBackgroundColor("#17559B")
        val cartesian = AnyChart.area()
        // Turns the date labels on the x axis so that closely packed labels can still be read.
        cartesian.xAxis(0).labels().rotation(280)

        cartesian.animation(true)
        cartesian.title().enabled(false)
        // With stacking off, each area is drawn from zero, so the two series overlap instead of
        // adding up.
        cartesian.yScale().stackMode(ScaleStackMode.NONE)

        // The default y axis is hidden; the axis added below carries yScale1 on the left.
        cartesian.yAxis(false)
        cartesian.background(false)

        val yScale1: Linear? = Linear.instantiate()
        yScale1!!.minimum(0)
        yScale1.maximum(axisMaxValue())
        // Ticks every 50 units whatever the range, so large maximums give many ticks.
        yScale1.ticks("{ interval: 50 }")
        cartesian.yAxis(1.0).orientation(Orientation.LEFT).scale(yScale1)

        val dataArray1 = ArrayList<DataEntry>()

        mInflowOutflowArrayList?.let {
            for (i in 0 until it.size) {
                // The date becomes the x label. Rows whose inflow or failure is missing or not a
                // number are skipped.
                val inflow = it[i].inflow?.toFloatOrNull() ?: continue
                val failure = it[i].failure?.toFloatOrNull() ?: continue
                dataArray1.add(CustomDataEntry(getTimeToValue(it[i].date!!), inflow, failure));
            }
        }

        val set = Set.instantiate()
        set.data(dataArray1)
        // Both mappings read the same rows: the first takes inflow from 'value', the second takes
        // failure from 'value2', which CustomDataEntry stores.
        val series1Mapping = set.mapAs("{ x: 'x', value: 'value' }")
        val series2Mapping = set.mapAs("{ x: 'x', value: 'value2' }")

        val series1 = cartesian.area(series1Mapping)
        series1.name("Inflow")
        // Both series use yScale1, so inflow and failure are measured against the same 0 to
        // axisMaxValue range.
        series1.yScale(yScale1)
        series1.stroke("1 #FBC02D")
        series1.fill("#BCA548")
        series1.hovered().stroke("1 #BCA548")
        series1.hovered().markers().enabled(true)
        series1.hovered().markers().type(MarkerType.CIRCLE).size(4.0).stroke("1.5 #BCA548")
        series1.markers().zIndex(100.0)

        val series2 = cartesian.area(series2Mapping)
        series2.name("Failure")
        series2.yScale(yScale1)
        series2.stroke("1 #C82884")
        series2.fill("#C82884")
        series2.hovered().stroke("3 #C82884")
        series2.hovered().markers().enabled(true)
        series2.hovered().markers().type(MarkerType.CIRCLE).size(4.0).stroke("1.5 #C82884")
        series2.markers().zIndex(100.0)

        cartesian.legend().enabled(false)
        cartesian.legend().fontSize(13.0)
        cartesian.legend().padding(0.0, 0.0, 0.0, 0.0)
        cartesian.xAxis(0).title(false)
        // Hovering picks every series at the same x, and the union tooltip lists inflow and
        // failure together.
        cartesian.interactivity().hoverMode(HoverMode.BY_X)
        cartesian.tooltip().valuePrefix("").valuePostfix(" ").displayMode(TooltipDisplayMode.UNION)
        anyChartOutflowVsInflowView!!.setChart(cartesian)

    }

    /**
     * Holds one date label with two numbers, so a single Set can feed two series.
     */
    private inner class CustomDataEntry(x: String, value: Number, value2: Number) : ValueDataEntry(x, value) {
        init {
            setValue("value2", value2)
        }
    }

    /**
     * Parses a MM/dd/yyyy string and returns it as a short month name plus day, in the US locale.
     * If parsing fails, it returns an empty string, and that point gets a blank x label.
     */
    private fun getTimeToValue(startTime: String): String {
        try {
            //formatted data
            val sdfStart = SimpleDateFormat("MM/dd/yyyy", Locale.US)
            val date = sdfStart.parse(startTime)
            val outputFormatDate = SimpleDateFormat("MMM dd", Locale.US)
            val output = outputFormatDate.format(date)
            Log.d("dateTime", output)

            if (output.isNotEmpty())
                return output
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Works out the y scale maximum. It takes the larger of the inflow and failure maximums and
     * adds padding by band. For example, 80 becomes 130, 250 becomes 350, 750 becomes 950 and 3000
     * becomes 3500. Values of 10000 or more get no padding.
     */
    private fun axisMaxValue(): Float {
        var max: Float = 0f
        if (getMaxCur(mInflowOutflowArrayList!!) > getMaxPre(mInflowOutflowArrayList!!))
            max = getMaxCur(mInflowOutflowArrayList!!)
        else
            max = getMaxPre(mInflowOutflowArrayList!!)

        // Values from 100 up to below 500 fall through to the last branch and get 100 added.
        if (max < 100) {
            max += 50
        } else if (max >= 500) {
            if (max < 1000) {
                max += 200
            } else if (max < 5000) {
                max += 500
            } else if (max < 10000) {
                max += 1000
            }
        } else {
            max += 100
        }
        return max
    }

    private fun getMaxCur(list: ArrayList<Inflowoutflow>): Float {
        // Float.MIN_VALUE is the smallest positive float. So if no row parses, or every inflow is
        // zero or negative, this function returns that tiny value rather than zero.
        var max: Float = Float.MIN_VALUE

        for (i in list.indices) {
            // Rows whose inflow is null or not a number are skipped, as in
            // bindInflowQualityTrendChart.
            if (((list[i].inflow?.toFloatOrNull() ?: continue) > max))
                max = list[i].inflow!!.toFloat() // Here overall maximum is calculated
        }

        return max
    }

    private fun getMaxPre(list: ArrayList<Inflowoutflow>): Float {
        // Same rule as getMaxCur, applied to failure.
        var max: Float = Float.MIN_VALUE

        for (i in list.indices) {
            if (((list[i].failure?.toFloatOrNull() ?: continue) > max))
                max = list[i].failure!!.toFloat() // Here overall maximum is calculated
        }

        return max
    }

    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
    }

    companion object {

        @JvmStatic
        var ARG_ANALYSIS_DATA = "cc_analysis_data"


        /**
         * Stores the JSON string in a new Bundle, so the data is kept when the system recreates
         * the fragment.
         */
        fun newInstance(getAnalysisData: String): Fragment =
                CCInflowVsFailureFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_ANALYSIS_DATA, getAnalysisData)
                    }
                }
    }
}

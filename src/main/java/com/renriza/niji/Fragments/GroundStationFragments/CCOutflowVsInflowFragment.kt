/*
 * Draws a column chart that compares inflow and outflow for each date, built from an analysis
 * payload passed in as a JSON string. `newInstance` stores the string in the arguments.
 * `onActivityCreated` parses the string with Gson and reads the inflow/outflow list. It then
 * either builds the chart or hides it and shows an empty-state message. `axisMaxValue` sets the
 * y-axis ceiling from the larger of the two series' maximums. `onCreateView` must run first,
 * because the later steps read the root view it stores.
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
import com.anychart.enums.HoverMode
import com.anychart.enums.TooltipDisplayMode
import com.anychart.enums.TooltipPositionMode
import com.google.gson.Gson
import com.renriza.niji.Model.GroundStationModels.CommandCenter.AnalysisDetails
import com.renriza.niji.Model.GroundStationModels.CommandCenter.Inflowoutflow
import com.renriza.niji.R

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

import kotlin.jvm.JvmStatic

class CCOutflowVsInflowFragment : Fragment() {

    /**
     * Rows taken from the parsed payload; null when the payload has no inflowoutflow list.
     */
    private var mInflowOutflowArrayList: ArrayList<Inflowoutflow>? = null
    private var getAnalysisData: String? = null

    private var cCAnalysisDetailsDetails: AnalysisDetails? = null

    private var rootViewDashboard: View? = null
    private var anyChartOutflowVsInflowView: AnyChartView? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootViewDashboard =
            inflater.inflate(R.layout.fragment_cc_barchart_inflow_outflow, container, false)
        return rootViewDashboard
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // `rootViewDashboard` is null until `onCreateView` has run, so this call depends on the
        // fragment lifecycle order.
        this.anyChartOutflowVsInflowView = rootViewDashboard!!.findViewById(R.id.anyChartOutflowVsInflowView)
        anyChartOutflowVsInflowView!!.setProgressBar(rootViewDashboard!!.findViewById(R.id.progress_bar))
        // Makes this view the active AnyChart target, so the chart built below is drawn into it.
        APIlib.getInstance().setActiveAnyChartView(anyChartOutflowVsInflowView)

        // Throws if the fragment was made without `newInstance`, since `arguments` is then null.
        // The key is shared with `CCInflowVsFailureFragment`.
        getAnalysisData = arguments!!.getString(CCInflowVsFailureFragment.ARG_ANALYSIS_DATA)
        cCAnalysisDetailsDetails = Gson().fromJson(getAnalysisData, AnalysisDetails::class.java)

        // Empties the list held from any earlier call before the reference is replaced with the
        // newly parsed one.
        if (mInflowOutflowArrayList != null)
            mInflowOutflowArrayList!!.clear()

        mInflowOutflowArrayList = cCAnalysisDetailsDetails!!.inflowoutflow
        if (mInflowOutflowArrayList != null) {
            bindOtuflowVsInflowChart()
        }
        else {
            anyChartOutflowVsInflowView!!.visibility = View.GONE
            // `view` here is the layout returned by `onCreateView`, so it holds both the progress
            // bar and the empty-message text.
            view!!.findViewById<ProgressBar>(R.id.progress_anyCOutflowVsInflow_bar)!!.setVisibility(View.GONE)
            view!!.findViewById<TextView>(R.id.showEmptyMessage).visibility = View.VISIBLE
        }
    }

    private fun bindOtuflowVsInflowChart() {
        anyChartOutflowVsInflowView!!.setVisibility(View.VISIBLE)
        view!!.findViewById<ProgressBar>(R.id.progress_anyCOutflowVsInflow_bar)!!.setVisibility(View.VISIBLE)
        view!!.findViewById<TextView>(R.id.showEmptyMessage).visibility = View.GONE

        anyChartOutflowVsInflowView!!.setBackgroundColor("#17559B")
        val cartesian = AnyChart.column()
        cartesian.background("#17559B")
        // Tilts the date labels so that neighbouring categories do not overlap.
        cartesian.xAxis(0).labels().rotation(280)


        val inflowData: MutableList<DataEntry> = ArrayList()
        val outflowData: MutableList<DataEntry> = ArrayList()
        if (mInflowOutflowArrayList != null) {
            for (i in mInflowOutflowArrayList!!.indices) {
                // Rows whose inflow or outflow is missing or not a number are skipped.
                val inflow = mInflowOutflowArrayList!![i].inflow?.toFloatOrNull() ?: continue
                val outflow = mInflowOutflowArrayList!![i].outflow?.toFloatOrNull() ?: continue
                // Throws if a row with numeric values has a null date.
                val dateString =
                    getTimeToValue(mInflowOutflowArrayList!![i].date!!)
                inflowData.add(
                    ValueDataEntry(
                        dateString,
                        inflow
                    )
                )
                val dateString1 =
                    getTimeToValue(mInflowOutflowArrayList!![i].date!!)

                outflowData.add(
                    ValueDataEntry(
                        dateString1,
                        outflow
                    )
                )
            }
        }
        // Both series use the same date strings as categories, so each date shows an inflow column
        // beside an outflow column.
        val column = cartesian.column(inflowData)
        column.name("Inflow")
        val column2 = cartesian.column(outflowData)
        column2.name("Outflow")
            .color("#FBC02D")

        // The y-axis is pinned from zero up to a padded maximum.
        cartesian.yScale().minimum(0.0)
        cartesian.yScale().maximum(axisMaxValue())
        cartesian.tooltip().positionMode(TooltipPositionMode.POINT)
        // The UNION mode together with hovering BY_X shows both series' values for a date in a
        // single tooltip.
        cartesian.tooltip().displayMode(TooltipDisplayMode.UNION)
        cartesian.interactivity().hoverMode(HoverMode.BY_X)
        anyChartOutflowVsInflowView!!.setChart(cartesian)
    }


    // Adds headroom above the highest bar; values of 10000 and more get none
    private fun axisMaxValue(): Float {
        val max: Float
        // The comparison is strict, so when the two maximums tie the outflow branch runs, giving
        // the same result. For example, an inflow max of 420 against an outflow max of 380 takes
        // this branch, and 420 < 500 gives 420 + 100 = 520.
        if (getMaxCur(mInflowOutflowArrayList!!)>getMaxPre(mInflowOutflowArrayList!!)) {
            max = getMaxCur(mInflowOutflowArrayList!!)
            return max +
                    if (max < 100f) {
                        50f
                    } else if (max < 500f) {
                        100f
                    } else if (max < 1000f) {
                        200f
                    } else if (max < 5000f) {
                        500f
                    } else if (max < 10000f) {
                        1000f
                    } else
                        0f
        }
        else {
            max = getMaxPre(mInflowOutflowArrayList!!)
            return max + if (max < 100f) {
                50f
            } else if (max < 500f) {
                100f
            } else if (max < 1000f) {
                200f
            } else if (max < 5000f) {
                500f
            } else if (max < 10000f) {
                1000f
            } else
                0f
        }
    }

    private fun getMaxCur(inflowOutflows:ArrayList<Inflowoutflow>):Float{
        // Starts at `Float.MIN_VALUE`, the smallest positive float. If no row has a numeric
        // inflow, that tiny value is returned.
        var max = Float.MIN_VALUE
        for(i in inflowOutflows.indices){
            // Rows whose inflow is null or not a number are skipped by `continue`, so the `!!`
            // below only runs on parseable values.
            if((inflowOutflows[i].inflow?.toFloatOrNull() ?: continue)>max){
                max = inflowOutflows[i].inflow!!.toFloat()
            }
        }
        return max

    }

    private fun getMaxPre(inflowOutflows:ArrayList<Inflowoutflow>):Float{
        // Mirrors `getMaxCur` but scans the outflow field, returning `Float.MIN_VALUE` when no
        // outflow parses.
        var max = Float.MIN_VALUE
        for(i in inflowOutflows.indices){
            if((inflowOutflows[i].outflow?.toFloatOrNull() ?: continue)>max){
                max = inflowOutflows[i].outflow!!.toFloat()
            }
        }
        return max

    }

    private fun getTimeToValue(startTime: String): String {
        try {

            // Input is expected as month/day/four-digit year. Any other shape makes `parse` throw,
            // which the catch below absorbs.
            val inputFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)
            val monthAndDate = inputFormat.parse(startTime)

            // Output is a three-letter English month plus a two-digit day, fixed to US locale
            // whatever the device language is.
            val outputFormat = SimpleDateFormat("MMM dd", Locale.US)
            val dateTime = outputFormat.format(monthAndDate)
            Log.d("dateTime", dateTime)
            return if (dateTime.length > 0) dateTime else ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only after an exception; an empty label is used instead of failing the chart.
        return ""
    }

    companion object {
        @JvmStatic
        fun newInstance(getAnalysisData: String): Fragment {
            val fragment = CCOutflowVsInflowFragment()
            val args = Bundle()
            // The JSON is stored under the same key that `onActivityCreated` reads back.
            args.putString(CCInflowVsFailureFragment.ARG_ANALYSIS_DATA, getAnalysisData)
            fragment.setArguments(args)
            return fragment
        }
    }
}

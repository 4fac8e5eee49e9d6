/*
 * Shows success data from a JSON-encoded analysis as a three-series area chart in an AnyChart
 * view. newInstance stores the JSON string in the fragment arguments, and onActivityCreated reads
 * it back and parses it with Gson into AnalysisDetails. It keeps the inflow/outflow list in a
 * field that both the chart builder and the y-axis bound helpers read. The list must be set before
 * bindInflowQualityTrendChart runs, and the view must already be inflated, because the builder
 * looks up its views through view!!.
 */
package com.renriza.niji.Fragments.GroundStationFragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.google.gson.Gson
import com.renriza.niji.Helper.CommonHelper
import com.renriza.niji.Model.GroundStationModels.CommandCenter.AnalysisDetails
import com.renriza.niji.Model.GroundStationModels.CommandCenter.Inflowoutflow
import com.renriza.niji.R
import com.renriza.niji.SharedPreference.UserSavedPreferences
import com.renriza.niji.WebUrlHelper.ConnectionDetector

import java.text.SimpleDateFormat
import java.util.Locale

class CCSuccessRateFragment : Fragment() {

    private var rootViewDashboard: View? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    private var cd: ConnectionDetector? = null
    private var chart: LineChart? = null
    private var getAnalysisData: String? = null
    private var cCAnalysisDetailsDetails: AnalysisDetails? = null
    /**
     * Set from the parsed analysis in onActivityCreated and read by the chart builder and all
     * three max helpers, which use !!, so it is only non-null when the chart is built.
     */
    private var mInflowOutflowArrayList: ArrayList<Inflowoutflow>? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated here and returned, so view!! in bindInflowQualityTrendChart only works for
        // calls made after this.
        rootViewDashboard = inflater.inflate(R.layout.fragment_cc_sucess_rate, container, false)
        return rootViewDashboard
    }

    companion object {
        @JvmStatic
        var ARG_ANALYSIS_DATA = "cc_analysis_data"

        /**
         * The JSON string goes into the arguments Bundle, which Android keeps across fragment
         * recreation, instead of into a field.
         */
        fun newInstance(getAnalysisData: String): Fragment {
            var gsob = CCSuccessRateFragment()

            val args = Bundle()
            args.putString(ARG_ANALYSIS_DATA, getAnalysisData)

            gsob.arguments = args

            return gsob
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        getUserSavedPreferenceData()

        if (userSavedPreferences!!.businessMapId != null && userSavedPreferences!!.businessMapId!!.length != 0) {
        } else {
            // Nothing to do
        }

        // The argument is set only by newInstance; a fragment built another way has no arguments,
        // and the !! throws.
        getAnalysisData = arguments!!.getString(ARG_ANALYSIS_DATA)

        cCAnalysisDetailsDetails = Gson().fromJson(getAnalysisData, AnalysisDetails::class.java)

        // The previous list is emptied before the field is pointed at the newly parsed list.
        if (mInflowOutflowArrayList != null) {
            mInflowOutflowArrayList!!.clear()
        }
        mInflowOutflowArrayList = cCAnalysisDetailsDetails!!.inflowoutflow


        // A payload without the inflowoutflow list produces no chart, so the empty-message view
        // keeps its layout visibility.
        if (mInflowOutflowArrayList != null) {
            bindInflowQualityTrendChart()
        }
    }


    private fun bindInflowQualityTrendChart() {


        val anyChartView = view!!.findViewById(R.id.anyChartSuccessView) as AnyChartView
        // AnyChart chart objects created after this call are bound to the active view, so this
        // call comes before AnyChart.area() below.
        APIlib.getInstance().setActiveAnyChartView(anyChartView)
        anyChartView.visibility = View.VISIBLE


        val no_chart_msg = view!!.findViewById(R.id.showEmptyMessage) as TextView
        no_chart_msg.visibility = View.GONE

        anyChartView.setBackgroundColor("#17559B")

        var cartesian = AnyChart.area()
        cartesian.xAxis(0).labels().rotation(280)


        cartesian.animation(true)

        cartesian.title().enabled(false)

        // NONE makes the three areas overlap from zero at their own values instead of stacking on
        // top of each other.
        cartesian.yScale().stackMode(ScaleStackMode.NONE)
        cartesian.yAxis(false)

        cartesian.background(false)


        val linear = Linear.instantiate()
        linear.minimum(0)
        // The upper bound comes from the data, so an entry above it would be clipped; axisMaxValue
        // adds headroom over the largest maximum.
        linear.maximum(axisMaxValue())

        // With a fixed 50-unit tick interval, an axis bound of 350 gives ticks at 0, 50, 100 and
        // so on up to 350.
        linear.ticks("{ interval: 50 }")
        cartesian.yScale(linear)


        val yAxis = cartesian.yAxis(1.0)
        yAxis.orientation(Orientation.LEFT)
            .scale(linear)


        val data = ArrayList<DataEntry>()
        if (mInflowOutflowArrayList != null) {
            val dataSize = mInflowOutflowArrayList!!.size

            for (i in 0 until dataSize) {


                val date: String = mInflowOutflowArrayList!![i].date
                // The label shown on the x axis is the reformatted date, or an empty string if it
                // cannot be parsed.
                val time = getTimeToValue(date)
                val success50: Number = mInflowOutflowArrayList!![i].success50.toInt()
                val success100: Number = mInflowOutflowArrayList!![i].success100.toInt()
                val successpercentage: Number =
                    CommonHelper.splitSuccessPercentageString(mInflowOutflowArrayList!![i].successPercentage)

                // Each entry carries one x label and three values; value, value2 and value3 are
                // read by the three mappings below.
                data.add(CustomDataEntry(time, success50, success100, successpercentage))

            }

        }


        val set = Set.instantiate()
        set.data(data)

        // Each mapping reads the same rows but takes a different value field, so one data set
        // feeds all three series and they share x positions.
        val firstSeriesData = set.mapAs("{ x: 'x', value: 'value' }")
        val secondSeriesData = set.mapAs("{ x: 'x', value: 'value2' }")
        val thirdSeriesData = set.mapAs("{ x: 'x', value: 'value3' }")

        var series1 = cartesian.area(firstSeriesData)
        series1.name("Success 50")
        series1.stroke("1 #0FB9D4")
        series1.fill("#0FB9D4", 5)
        series1.hovered().stroke("1 #0FB9D4")

        series1.hovered().markers().enabled(true)
        series1.hovered().markers()
            .type(MarkerType.CIRCLE)
            .size(4.0)
        series1.hovered().markers().stroke("1.5 #0FB9D4")

        series1.markers().zIndex(100.0)


        var series2 = cartesian.area(secondSeriesData)
        series2.name("Success 100")
        series2.stroke("2 #FF8003")
        series2.fill("#FF800385", 5)

        series2.hovered().stroke("3 #FF8003")

        series2.hovered().markers().enabled(true)

        series2.hovered().markers()
            .type(MarkerType.CIRCLE)
            .size(4.0)
        series2.hovered().markers().stroke("1.5 #FF8003")

        series2.markers().zIndex(100.0)

        var series3 = cartesian.area(thirdSeriesData)
        series3.name("Success Percentage")
        series3.stroke("2 #EA466E")
        // This fill has a zero alpha, so the percentage series appears as a line over the two
        // filled areas.
        series3.fill("#ffffff00", 5)
        series3.hovered().stroke("3 #EA466E")

        series3.hovered().markers().enabled(true)

        series3.hovered().markers()
            .type(MarkerType.CIRCLE)
            .size(4.0)
        series3.hovered().markers().stroke("1.5 #EA466E")

        series3.markers().zIndex(100.0)


        cartesian.legend().enabled(false)
        cartesian.legend().fontSize(13.0)
        cartesian.legend().padding(0.0, 0.0, 0.0, 0.0)


        cartesian.xAxis(0).title(false)

        // Hovering by x highlights all three series at that date, and UNION mode shows their
        // values in a single tooltip.
        cartesian.interactivity().hoverMode(HoverMode.BY_X)
        cartesian.tooltip().valuePrefix("").valuePostfix(" ").displayMode(TooltipDisplayMode.UNION)
        anyChartView.setChart(cartesian)

    }

    // Upper bound of the y axis: the largest series maximum plus a margin that grows with its size
    private fun axisMaxValue(): Float {
        // For finite maxima one of the three branches below always applies, so this 100 is only a
        // fallback.
        var bigFloat = 100.0f
        val maxPreSuccess50 = getMaxSuccess50(mInflowOutflowArrayList!!)
        val maxPreSuccess100 = getMaxPreSuccess100(mInflowOutflowArrayList!!)
        val maxSuccessPerc = getMaxSuccessPer(mInflowOutflowArrayList!!)

        // Ties go to the earlier branch, so equal highest maxima still set the bound. For
        // example, 80, 80, 40 gives an axis of 0 to 130.
        if (maxPreSuccess50 >= maxPreSuccess100 && maxPreSuccess50 >= maxSuccessPerc) {
            // The margin grows with the size of the maximum: 60 becomes 110, 250 becomes 350, 700
            // becomes 900, 3000 becomes 3500 and 8000 becomes 9000.
            if (maxPreSuccess50 < 100) {
                bigFloat = maxPreSuccess50 + 50
            } else if (maxPreSuccess50 < 500) {
                bigFloat = maxPreSuccess50 + 100
            } else if (maxPreSuccess50 < 1000) {
                bigFloat = maxPreSuccess50 + 200
            } else if (maxPreSuccess50 < 5000) {
                bigFloat = maxPreSuccess50 + 500
            } else if (maxPreSuccess50 < 10000) {
                bigFloat = maxPreSuccess50 + 1000
            } else {
                // From 10000 upward no margin is added, so the axis ends exactly at the largest
                // value.
                bigFloat = maxPreSuccess50
            }
        } else if (maxPreSuccess100 > maxPreSuccess50 && maxPreSuccess100 >= maxSuccessPerc) {
            if (maxPreSuccess100 < 100) {
                bigFloat = maxPreSuccess100 + 50
            } else if (maxPreSuccess100 < 500) {
                bigFloat = maxPreSuccess100 + 100
            } else if (maxPreSuccess100 < 1000) {
                bigFloat = maxPreSuccess100 + 200
            } else if (maxPreSuccess100 < 5000) {
                bigFloat = maxPreSuccess100 + 500
            } else if (maxPreSuccess100 < 10000) {
                bigFloat = maxPreSuccess100 + 1000
            } else {
                bigFloat = maxPreSuccess100
            }
        } else if (maxSuccessPerc > maxPreSuccess50 && maxSuccessPerc > maxPreSuccess100) {
            if (maxSuccessPerc < 100) {
                bigFloat = maxSuccessPerc + 50
            } else if (maxSuccessPerc < 500) {
                bigFloat = maxSuccessPerc + 100
            } else if (maxSuccessPerc < 1000) {
                bigFloat = maxSuccessPerc + 200
            } else if (maxSuccessPerc < 5000) {
                bigFloat = maxSuccessPerc + 500
            } else if (maxSuccessPerc < 10000) {
                bigFloat = maxSuccessPerc + 1000
            } else {
                bigFloat = maxSuccessPerc
            }
        }

        return bigFloat

    }


    /**
     * A linear scan with a strict comparison, so equal values keep the first one found; the result
     * is used only to size the y axis.
     */
    private fun getMaxSuccess50(lineChartDetailsResponse: ArrayList<Inflowoutflow>): Float {
        var max = Float.MIN_VALUE
        val size = lineChartDetailsResponse.size
        for (i1 in 0 until size) {
            if (lineChartDetailsResponse[i1].success50.toFloat() > max) {
                max = lineChartDetailsResponse[i1].success50.toFloat()
            }
        }
        return max
    }

    /**
     * The same scan as getMaxSuccess50, but over success100.
     */
    private fun getMaxPreSuccess100(lineChartDetailsResponse: ArrayList<Inflowoutflow>): Float {
        var max = Float.MIN_VALUE
        val size = lineChartDetailsResponse.size
        for (i1 in 0 until size) {
            if (lineChartDetailsResponse[i1].success100.toFloat() > max) {
                max = lineChartDetailsResponse[i1].success100.toFloat()
            }
        }
        return max
    }

    /**
     * The same scan, but over the raw successPercentage field converted with toFloat, while the
     * plotted value goes through CommonHelper.splitSuccessPercentageString.
     */
    private fun getMaxSuccessPer(lineChartDetailsResponse: ArrayList<Inflowoutflow>): Float {
        var max = Float.MIN_VALUE
        val size = lineChartDetailsResponse.size
        for (i1 in 0 until size) {
            if (lineChartDetailsResponse[i1].successPercentage.toFloat() > max) {
                max = lineChartDetailsResponse[i1].successPercentage.toFloat()
            }
        }
        return max
    }


    /**
     * Turns a month/day/year string into a short label with a three-letter English month and a
     * two-digit day, using Locale.US for both patterns so that month names do not depend on the
     * device language.
     */
    private fun getTimeToValue(startTime: String): String {
        var hours: String = ""
        try {
            val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.US)
            // Input that does not match the pattern throws here; the catch logs it, and the method
            // returns the empty string instead of failing the chart.
            val dateTime = sdf.parse(startTime)


            val formatter1 = SimpleDateFormat("MMM dd", Locale.US)
            val date = formatter1.format(dateTime)
            Log.d("dateTime", date)
            if (date.isNotEmpty()) {
                return date
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }

        return hours

    }

    private fun getUserSavedPreferenceData() {
        // Both helpers are built from the host activity, so this must run while the fragment is
        // attached, as it does in onActivityCreated.
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
    }


    inner class MyXAxisValueFormatter(private val mValues: Array<String>) : IAxisValueFormatter {

        override fun getFormattedValue(value: Float, axis: AxisBase): String? {
            return mValues[1]
        }
    }


    // Custom DataEntry Model For Multiple Values
    private inner class CustomDataEntry internal constructor(
        x: String,
        value: Number,
        value2: Number,
        value3: Number
    ) : ValueDataEntry(x, value) {
        init {
            setValue("value2", value2)
            setValue("value3", value3)

        }
    }

}

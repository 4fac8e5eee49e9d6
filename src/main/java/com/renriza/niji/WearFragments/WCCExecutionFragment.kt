/*
 * Shows a list of execution-time entries, read from saved user preferences, as a radar chart and
 * as a reversed scrolling list. onActivityCreated first builds the preference reader and registers
 * a broadcast receiver, then binds the data. The receiver repeats the same binding whenever a
 * "refresh_command_cen" broadcast arrives while the view exists. Binding reads one
 * UtilizationDetails snapshot into a field and styles the chart. Both the chart data and the list
 * adapter are then built from its executionTime list, with one chart point and one axis label per
 * entry. The receiver stays registered until onDestroy unregisters it.
 */
package com.renriza.niji.WearFragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

import com.github.mikephil.charting.charts.RadarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.RadarData
import com.github.mikephil.charting.data.RadarDataSet
import com.github.mikephil.charting.data.RadarEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet
import com.renriza.niji.R
import com.renriza.niji.WearAdapter.WCCExecutionRecyclerAdapter
import com.renriza.niji.WearHelper.CommonHelper
import com.renriza.niji.WearHelper.RadarMarkerView
import com.renriza.niji.WearModel.CommandCenter.ExecutionTime
import com.renriza.niji.WearModel.CommandCenter.UtilizationDetails
import com.renriza.niji.WearSharedPreferenceHelper.UserSavedPreferences
import com.renriza.niji.WearWebServiceHelper.ConnectionDetector

import java.util.ArrayList

import kotlin.jvm.JvmStatic

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class WCCExecutionFragment : Fragment() {
    /**
     * Holds the inflated layout returned from onCreateView; the other methods reach their views
     * through requireView instead.
     */
    private var rootViewDashboard: View? = null

    private var wExecutionTimeAdapter: WCCExecutionRecyclerAdapter? = null
    private lateinit var cd: ConnectionDetector
    private lateinit var userSavedPreferences: UserSavedPreferences
    /**
     * Latest snapshot read from preferences; setData reads its executionTime list directly, so it
     * must be assigned before the chart data is built.
     */
    private var utilizationDetails: UtilizationDetails? = null

    /**
     * Runs on each "refresh_command_cen" broadcast. The receiver lives until onDestroy, so it can
     * fire after the view is gone, and the binding methods call requireView, which would then
     * throw; the null check skips the rebind in that case.
     */
    private val mRefreshData = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (view != null) bindExecutionRadarChart()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        rootViewDashboard = inflater.inflate(R.layout.fragment_wcc_execution, container, false)
        return rootViewDashboard
    }

    /**
     * The order matters: userSavedPreferences is lateinit and is only set in
     * getUserSavedPreferenceData, so binding first would throw
     * UninitializedPropertyAccessException.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getUserSavedPreferenceData()
        bindExecutionRadarChart()

        CommonHelper.scrollRotaryListeners(activity!!, requireView().findViewById<ScrollView>(R.id.scrollView))
        // Starts the scrolling content at its top once the data is bound.
        requireView().findViewById<ScrollView>(R.id.scrollView).smoothScrollTo(0, 0)
    }

    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
        // From here on, refresh broadcasts can rebind the chart; onDestroy undoes this
        // registration.
        activity!!.registerReceiver(mRefreshData, IntentFilter("refresh_command_cen"))
    }

    private fun bindExecutionRadarChart() {
        if (userSavedPreferences.utilizationDetails != null) {
            // When preferences hold no details, nothing is redrawn and any earlier chart and list
            // content stays as it was.
            utilizationDetails = userSavedPreferences.utilizationDetails
            bindRadarChartData(utilizationDetails!!.executionTime)
            setupBotsProcessListView(utilizationDetails!!.executionTime)
        }
    }

    /**
     * A null list leaves the chart untouched. Each setter looks the chart up by id again, and
     * every lookup resolves to the same view.
     */
    private fun bindRadarChartData(executionTime: ArrayList<ExecutionTime>?) {
        executionTime?.let {
            requireView().findViewById<RadarChart>(R.id.wExecutionTimeRadarChart)
                .setBackgroundColor(Color.parseColor("#141414"))
            requireView().findViewById<RadarChart>(R.id.wExecutionTimeRadarChart).description.isEnabled =
                false
            requireView().findViewById<RadarChart>(R.id.wExecutionTimeRadarChart).webLineWidth = 2f
            requireView().findViewById<RadarChart>(R.id.wExecutionTimeRadarChart)
                .setWebColor(Color.parseColor("#4AF3FE"))
            requireView().findViewById<RadarChart>(R.id.wExecutionTimeRadarChart).webLineWidthInner =
                2f
            requireView().findViewById<RadarChart>(R.id.wExecutionTimeRadarChart)
                .setWebColorInner(Color.parseColor("#4AF3FE"))
            requireView().findViewById<RadarChart>(R.id.wExecutionTimeRadarChart).webAlpha = 100
            requireView().findViewById<RadarChart>(R.id.wExecutionTimeRadarChart).setTouchEnabled(false)

            val mv = RadarMarkerView(
                activity,
                R.layout.radar_markerview
            )
            mv.chartView = requireView().findViewById(R.id.wExecutionTimeRadarChart)
            requireView().findViewById<RadarChart>(R.id.wExecutionTimeRadarChart).marker =
                mv


            requireView().findViewById<RadarChart>(R.id.wExecutionTimeRadarChart).xAxis?.let {


                it.typeface = Typeface.DEFAULT
                it.textSize = 9f
                it.yOffset = 0f
                it.xOffset = 0f

                // axis labels: index first, then replaced by the hour of each entry
                val strAry = arrayOfNulls<String>(executionTime.size)
                for (i in 0..executionTime.size - 1) {
                    strAry[i] = "$i"
                }
                for (i in 0..executionTime.size - 1) {
                    // A null hour throws NullPointerException here and aborts the whole binding.
                    val hour: String = executionTime[i].hour!!
                    strAry[i] = hour
                }
                // The formatter captures this call's strAry, so each refresh installs a new
                // formatter with its own labels.
                it.valueFormatter = object : IAxisValueFormatter {
                    private val mActivities =
                        strAry

                    override fun getFormattedValue(
                        value: Float,
                        axis: AxisBase,
                    ): String? {
                        // The modulo wraps any axis value back onto a label index, e.g. value 9
                        // with 7 labels shows label 2. With no entries there is no label, so an
                        // empty string is shown.
                        if (mActivities.isEmpty()) return ""
                        return mActivities[value.toInt() % mActivities.size]
                    }
                }

                it.textColor = Color.WHITE
            }

            requireView().findViewById<RadarChart>(R.id.wExecutionTimeRadarChart).yAxis?.let {

                it.typeface = Typeface.DEFAULT
                // The later setLabelCount(5, false) call replaces this one, so five labels are
                // requested whatever the entry count.
                it.setLabelCount(executionTime.size, false)
                it.textSize = 9f
                it.axisMinimum = 0f
                it.setLabelCount(5, false)
                // The top of the scale sits one unit above the largest integer value. For example,
                // values 3, 7 and 4 give a range of 0 to 8.
                it.axisMaximum = 1f + getMax(executionTime)
                it.setDrawLabels(true)
                it.textColor = Color.WHITE
            }

            requireView().findViewById<RadarChart>(R.id.wExecutionTimeRadarChart).legend?.let {
                it.verticalAlignment = Legend.LegendVerticalAlignment.TOP
                it.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
                it.orientation = Legend.LegendOrientation.HORIZONTAL
                it.setDrawInside(false)
                it.typeface = Typeface.DEFAULT
                it.xEntrySpace = 7f
                it.yEntrySpace = 5f
                it.textColor = Color.WHITE
            }

            requireView().findViewById<RadarChart>(R.id.wExecutionTimeRadarChart).legend.isEnabled =
                (false)

            // The data is applied last, after all styling is set.
            setData(requireView().findViewById(R.id.wExecutionTimeRadarChart))
        }

    }

    /**
     * Builds one RadarEntry per executionTime element in list order, so entry i lines up with axis
     * label i from the formatter. It reads the utilizationDetails field rather than a parameter,
     * and a null list or value throws.
     */
    private fun setData(mChart: RadarChart) {


        val entries = ArrayList<RadarEntry>()

        for (i in utilizationDetails!!.executionTime!!.indices) {
            val value: Float =
                utilizationDetails!!.executionTime!!.get(i).value!!.toFloat()
            entries.add(RadarEntry(value))
        }
        val set1 = RadarDataSet(entries, "Last Week")
        set1.color = Color.parseColor("#FB9B1D")
        set1.fillColor = Color.parseColor("#B3852F")
        set1.setDrawFilled(true)
        set1.fillAlpha = 210
        set1.lineWidth = 2f
        set1.setDrawHighlightCircleEnabled(true)
        set1.setDrawHighlightIndicators(false)


        val sets = mutableListOf<IRadarDataSet>()
        sets.add(set1)

        val data = RadarData(sets)
        data.setValueTypeface(Typeface.DEFAULT)
        data.setValueTextSize(8f)
        data.setDrawValues(true)
        data.setValueTextColor(Color.WHITE)

        mChart.data = data
        // invalidate makes the chart redraw with the new data.
        mChart.invalidate()

    }

    /**
     * Returns the largest of the values after toInt conversion. An empty list returns
     * Integer.MIN_VALUE, and a null value throws.
     */
    private fun getMax(list: ArrayList<ExecutionTime>): Int {
        var max = Integer.MIN_VALUE
        for (i in list.indices) {
            if (list.get(i).value!!.toInt() > max) {
                max = list.get(i).value!!.toInt()
            }
        }
        return max
    }

    /**
     * A null list leaves the list view untouched.
     */
    private fun setupBotsProcessListView(executionTime: ArrayList<ExecutionTime>?) {
        executionTime?.let {
            // list shows the entries in reverse order
            val latest: ArrayList<ExecutionTime> = arrayListOf()
            latest.clear()
            for (i in executionTime.indices) {
                // Index size - 1 - i walks from the end, so entries [a, b, c] become [c, b, a];
                // the stored list itself keeps its order.
                latest.add(executionTime.get(executionTime.size - 1 - i))
            }
            // A new adapter is made on every binding and is handed to the RecyclerView by
            // setUpRecyclerView, which needs this field set first.
            wExecutionTimeAdapter = WCCExecutionRecyclerAdapter(activity!!, latest)
            setUpRecyclerView()
        }
    }

    /**
     * Expects wExecutionTimeAdapter to be non-null; the !! below throws otherwise.
     */
    private fun setUpRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.wExecutionRecyclerView).layoutManager =
            LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.wExecutionRecyclerView).adapter =
            wExecutionTimeAdapter
        requireView().findViewById<RecyclerView>(R.id.wExecutionRecyclerView).setHasFixedSize(true)
        wExecutionTimeAdapter!!.notifyDataSetChanged()
        requireView().findViewById<RecyclerView>(R.id.wExecutionRecyclerView).isFocusable = false
    }

    /**
     * Unregistering throws IllegalArgumentException when the receiver was never registered, for
     * example if onActivityCreated did not run. That failure and any other, including a null
     * activity, is printed and swallowed so destruction continues.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {

            activity!!.unregisterReceiver(mRefreshData)

        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment WCCExecutionFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            WCCExecutionFragment().apply {
                // Stores both strings in the fragment's arguments under ARG_PARAM1 and ARG_PARAM2.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}

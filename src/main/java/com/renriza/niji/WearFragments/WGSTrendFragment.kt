/*
 * Shows a ground station's performance trend on a Wear screen as a filled line chart and a list,
 * inside a scroll view moved by rotary input. Once the activity exists, the fragment creates its
 * helpers, registers a receiver for local-data refresh broadcasts, loads the details, builds both
 * views and then wires rotary scrolling. Data come from saved preferences when present, otherwise
 * from JSON parsed with Gson. Each load or refresh replaces groundStationDetails and rebuilds the
 * chart and adapter from its performanceTrend list. The receiver registered in onActivityCreated
 * is unregistered in onDestroy.
 */
package com.renriza.niji.WearFragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.wearable.input.RotaryEncoder
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.google.gson.Gson
import com.renriza.niji.R
import com.renriza.niji.WearAdapter.WGSTrendRecyclerAdapter
import com.renriza.niji.WearHelper.CommonHelper
import com.renriza.niji.WearModel.GroundStation.GroundStationDetails
import com.renriza.niji.WearModel.GroundStation.PerformanceTrend
import com.renriza.niji.WearSharedPreferenceHelper.UserSavedPreferences
import com.renriza.niji.WearWebServiceHelper.ConnectionDetector

/**
 * A simple [Fragment] subclass.
 * Use the [WGSTrendFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class WGSTrendFragment : Fragment() {

    /**
     * The most recently loaded details; the chart, axis bounds and list all read performanceTrend
     * from here, so it must be set before any of them are built.
     */
    private var groundStationDetails: GroundStationDetails? = null
    private var cd: ConnectionDetector? = null
    /**
     * Created in getUserSavedPreferenceData and needed by groundStationDetailsFromLocal, which
     * dereferences it with !!.
     */
    private var userSavedPreferences: UserSavedPreferences? = null
    private var rootViewDashboard: View? = null
    /**
     * Replaced by a new adapter on every load or refresh rather than updated in place.
     */
    private var wTrendViewAdapter: WGSTrendRecyclerAdapter? = null

    /**
     * Only inflates the layout; all lookups by id happen later through view!!, which is non-null
     * only after this returns.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        rootViewDashboard = inflater.inflate(R.layout.fragment_wgs_trend, container, false)

        return rootViewDashboard
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // This must run before the load on the next line, because that load reads
        // userSavedPreferences, which is created here.
        getUserSavedPreferenceData()
        groundStationDetailsFromLocal()
        // Runs last, so that the scroll view gets focus after the list and chart are filled.
        scrollRotaryListeners()
    }

    private fun scrollRotaryListeners() {
        // The list gives up focus so that the enclosing scroll view holds it and receives the
        // rotary generic motion events.
        view!!.findViewById<RecyclerView>(R.id.wTrendRecyclerView).isFocusable = false
        (view!!.findViewById(R.id.scrollView) as ScrollView).smoothScrollTo(0, 0)
        view!!.findViewById<ScrollView>(R.id.scrollView).requestFocus()
        // The listener consumes only scroll events that come from the rotary encoder. The delta is
        // the axis value times the scaled factor, negated and rounded: with an axis value of 0.5
        // and a factor of 64, the view scrolls by -32 pixels. Other events return false and are
        // handled normally.
        view!!.findViewById<ScrollView>(R.id.scrollView).setOnGenericMotionListener(object : View.OnGenericMotionListener {
            override fun onGenericMotion(view: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_SCROLL && RotaryEncoder.isFromRotaryEncoder(event)) {
                    // Don't forget the negation here
                    val delta = -RotaryEncoder.getRotaryAxisValue(event) * RotaryEncoder.getScaledScrollFactor(activity)
                    // Swap these axes if you want to do horizontal scrolling instead
                    view.scrollBy(0, Math.round(delta))

                    return true
                }
                return false
            }
        })
    }

    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
        // The registration is paired with the unregisterReceiver call in onDestroy, not with any
        // view callback.
        activity!!.registerReceiver(mRefreshData, IntentFilter("referesh_localdata"))
    }

    /**
     * Reloads the data and redraws both the chart and the list whenever the refresh broadcast
     * arrives.
     */
    private val mRefreshData = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            // Runs on every "referesh_localdata" broadcast. It uses view!!, so a broadcast that
            // arrives while the view is gone is ignored.
            if (view == null) return
            groundStationDetailsFromLocal()
        }
    }

    private fun groundStationDetailsFromLocal() {

        // Saved details take priority; the Gson fallback parses whatever
        // CommonHelper.loadGroundStationDetails returns. Both branches then build the chart first
        // and the list second.
        if (userSavedPreferences!!.gsDetails != null) {
            groundStationDetails = userSavedPreferences!!.gsDetails
            multiLineChartDataSet()
            setupBotsProcessListView(groundStationDetails!!.performanceTrend)
        } else {
            groundStationDetails = Gson().fromJson(CommonHelper.loadGroundStationDetails(), GroundStationDetails::class.java)
            multiLineChartDataSet()
            setupBotsProcessListView(groundStationDetails!!.performanceTrend)

        }
    }

    /**
     * The chart is configured and filled only when the trend list has at least one item; for an
     * empty list, it is left as it was.
     */
    private fun multiLineChartDataSet() {

        if (groundStationDetails!!.performanceTrend!!.size > 0) {
            val description = view!!.findViewById<LineChart>(R.id.anyChartPerformanceTrend).description
            description.isEnabled = false

            view!!.findViewById<LineChart>(R.id.anyChartPerformanceTrend).setBackgroundColor(Color.TRANSPARENT)
            view!!.findViewById<LineChart>(R.id.anyChartPerformanceTrend).setDrawGridBackground(false)

            view!!.findViewById<LineChart>(R.id.anyChartPerformanceTrend).setHighlightPerDragEnabled(false)

            val l = view!!.findViewById<LineChart>(R.id.anyChartPerformanceTrend).legend
            l.isEnabled = false

            view!!.findViewById<LineChart>(R.id.anyChartPerformanceTrend).isClickable = false

            view!!.findViewById<LineChart>(R.id.anyChartPerformanceTrend).setGridBackgroundColor(Color.parseColor("#D3D3D3"))

            val rightAxis = view!!.findViewById<LineChart>(R.id.anyChartPerformanceTrend).axisRight
            rightAxis.setDrawLabels(false)
            rightAxis.setDrawGridLines(false)
            rightAxis.setDrawAxisLine(false)
            rightAxis.textColor = Color.WHITE
            // Both axes get the same bounds, 0 to axisMaxValue, so the plotted line is scaled
            // identically against either side.
            rightAxis.axisMaximum = axisMaxValue()
            rightAxis.setDrawTopYLabelEntry(false)
            rightAxis.axisMinimum = 0f

            val leftAxis = view!!.findViewById<LineChart>(R.id.anyChartPerformanceTrend).axisLeft
            leftAxis.setDrawLabels(false)
            leftAxis.setDrawGridLines(false)
            leftAxis.setDrawAxisLine(false)
            leftAxis.textColor = Color.WHITE
            leftAxis.axisMinimum = 0f
            leftAxis.axisMaximum = axisMaxValue()

            val xAxis = view!!.findViewById<LineChart>(R.id.anyChartPerformanceTrend).xAxis
            xAxis.setDrawLabels(false)
            xAxis.setDrawAxisLine(false)
            xAxis.setDrawGridLines(false)
            // The x axis starts at 0 to match the first entry, which generateLineData places at
            // index 0.
            xAxis.axisMinimum = 0f
            rightAxis.maxWidth = 100f
            xAxis.isEnabled = true


            val data = LineData(generateLineData())

            view!!.findViewById<LineChart>(R.id.anyChartPerformanceTrend).data = data
            view!!.findViewById<LineChart>(R.id.anyChartPerformanceTrend).invalidate()
        }
    }

    /**
     * The larger of the two yearly peaks gets headroom by band. For example, current 320 and
     * previous 280 pick 320, which is below 500, so the maximum becomes 420. A peak of 10000 or
     * more is returned unchanged, and a tie takes the previous-year branch, which gives the same
     * value.
     */
    private fun axisMaxValue(): Float {
        var max = 0f
        if (getMaxCur(groundStationDetails!!.performanceTrend) > getMaxPre(groundStationDetails!!.performanceTrend)) {
            max = getMaxCur(groundStationDetails!!.performanceTrend)
            if (max < 100) {
                max += 50
            } else if (max < 500) {
                max += 100
            } else if (max < 1000) {
                max += 200
            } else if (max < 5000) {
                max += 500
            } else if (max < 10000) {
                max += 1000
            }

        } else {
            max = getMaxPre(groundStationDetails!!.performanceTrend)
            if (max < 100) {
                max += 50
            } else if (max < 500) {
                max += 100
            } else if (max < 1000) {
                max += 200
            } else if (max < 5000) {
                max += 500
            } else if (max < 10000) {
                max += 1000
            }
        }

        return max
    }

    /**
     * Linear scan for the largest current-year count. It starts from Float.MIN_VALUE, the smallest
     * positive float, so an empty list returns that value.
     */
    private fun getMaxCur(p1: ArrayList<PerformanceTrend>?): Float {
        var max = Float.MIN_VALUE
        for (i in p1!!.indices) {
            if (p1!![i].curYearTransCount!! > max) {
                max = p1!![i].curYearTransCount!!
            }
        }
        return max
    }

    /**
     * Same scan as getMaxCur, over previous-year counts.
     */
    private fun getMaxPre(p1: ArrayList<PerformanceTrend>?): Float {
        var max = Float.MIN_VALUE
        for (i in p1!!.indices) {
            if (p1!![i].prevYearTransCount!! > max) {
                max = p1!![i].prevYearTransCount!!
            }
        }
        return max
    }

    /**
     * Builds a single data set: entry i has x = i and y = curYearTransCount. Previous-year counts
     * only affect the axis bounds. The label is set inside the loop, so it stays empty when there
     * are no entries.
     */
    private fun generateLineData(): ArrayList<ILineDataSet> {

        val dataSets = ArrayList<ILineDataSet>()

        val entries1 = ArrayList<Entry>()

        var label = ""

        for (i in groundStationDetails!!.performanceTrend!!.indices) {
            entries1.add(Entry(i.toFloat(), groundStationDetails!!.performanceTrend!![i].curYearTransCount!!))
            label = "Current Year"
        }

        val ds1 = LineDataSet(entries1, label)
        ds1.setDrawFilled(true)
        ds1.setDrawValues(false)
        ds1.mode = LineDataSet.Mode.CUBIC_BEZIER
        // Zero line width and no circles leave only the orange fill under the cubic curve visible.
        ds1.lineWidth = 0f
        ds1.setDrawCircles(false)
        ds1.circleRadius = 0f
        ds1.color = Color.parseColor("#FF6637")
        ds1.setCircleColor(Color.parseColor("#FF6637"))
        ds1.fillColor = Color.parseColor("#FF6637")

        dataSets.add(ds1)

        return dataSets
    }

    private fun setupBotsProcessListView(pTrends: ArrayList<PerformanceTrend>?) {
        // pTrends!! throws if performanceTrend is null.
        wTrendViewAdapter = WGSTrendRecyclerAdapter(activity!!, pTrends!!)
        setUpRecyclerView()

    }

    private fun setUpRecyclerView() {

        view!!.findViewById<RecyclerView>(R.id.wTrendRecyclerView).layoutManager = LinearLayoutManager(activity)
        view!!.findViewById<RecyclerView>(R.id.wTrendRecyclerView).adapter = wTrendViewAdapter
        // The adapter is attached before notifyDataSetChanged, so the notification reaches the
        // newly set adapter.
        view!!.findViewById<RecyclerView>(R.id.wTrendRecyclerView).setHasFixedSize(true)
        wTrendViewAdapter!!.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered, for example if onActivityCreated never ran. That exception and any other
            // are printed and swallowed.
            activity!!.unregisterReceiver(mRefreshData)
        } catch (ie: IllegalArgumentException) {
            ie.printStackTrace()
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
         *
         * @return A new instance of fragment WGSTrendFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): WGSTrendFragment {
            // The two strings are stored in the fragment's arguments under the ARG_PARAM keys.
            val fragment = WGSTrendFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }
}

/**
 * Bundle keys used by newInstance for its two arguments.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

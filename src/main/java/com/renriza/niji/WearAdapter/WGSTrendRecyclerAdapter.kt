/*
 * Shows one row per PerformanceTrend entry, labelled with a month taken from the row's position
 * and showing that entry's current-year transaction count. Position 0 is "Jan", 1 is "Feb" and so
 * on, so the list order itself must follow the months from January.
 */
package com.renriza.niji.WearAdapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.renriza.niji.R
import com.renriza.niji.WearModel.GroundStation.PerformanceTrend

internal class WGSTrendRecyclerAdapter(private val mContext: Context, expenseGridSubcategories: List<PerformanceTrend>) : RecyclerView.Adapter<WGSTrendRecyclerAdapter.MyViewHolder>() {
    internal var expenseGridSubcategories = expenseGridSubcategories
    /**
     * Indexed directly by adapter position; it holds twelve labels, hence the position <= 11
     * checks below.
     */
    var monthAry = arrayOf("Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec")


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.support_wgs_trend_list, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val main = expenseGridSubcategories!![position]

        // Rows past index 11 have no month label, which also guards monthAry from an out-of-range
        // index; a null count clears the label too, so a recycled row never keeps an old month.
        if (main.curYearTransCount != null && position <=11)
            holder.processName.setText(monthAry[position])
        else
            holder.processName.setText("")

        if (main.curYearTransCount != null && position <=11)
            // For position 3 with a count of 42 this shows "42" beside "Apr"; a null count or a
            // thirteenth row shows "0" with an empty label.
            holder.processAFTE.setText("" + main.curYearTransCount)
        else
            holder.processAFTE.setText("" + 0)

    }

    override fun getItemCount(): Int {
        return expenseGridSubcategories!!.size
    }

    inner class MyViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {
        val processName: TextView
        val processAFTE: TextView

        init {


            processName = view.findViewById(R.id.gs_srname) as TextView
            processAFTE = view.findViewById(R.id.gs_tentageAftE) as TextView
        }
    }



}

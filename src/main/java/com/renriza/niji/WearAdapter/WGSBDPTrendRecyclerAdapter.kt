/*
 * Binds performance trend entries, each an hour and a transaction count, to rows of the shared
 * trend layout. Both are shown as whole numbers by keeping the text before the first dot, and a
 * missing count shows "0".
 */
package com.renriza.niji.WearAdapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.renriza.niji.WearModel.GroundStation.GSPerformanceTrend

class WGSBDPTrendRecyclerAdapter(private val mContext: Context, internal var expenseGridSubcategories: List<GSPerformanceTrend>) : RecyclerView.Adapter<WGSBDPTrendRecyclerAdapter.MyViewHolder>() {

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * These are the same two labels the other trend adapters use: the hours go in the first
         * and the count in the second.
         */
        val processName: TextView = view.findViewById(com.renriza.niji.R.id.gs_srname) as TextView
        val processAFTE: TextView = view.findViewById(com.renriza.niji.R.id.gs_otime) as TextView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WGSBDPTrendRecyclerAdapter.MyViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(com.renriza.niji.R.layout.support_wgs_trend_list, parent, false)

        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: WGSBDPTrendRecyclerAdapter.MyViewHolder, position: Int) {
        val gridDetails = expenseGridSubcategories[position]
        if(gridDetails.transHours != null){
            // Keeps only the text before the first dot, e.g. 14.0 becomes "Hours 14"; null clears
            // the label so a reused row never keeps the old one.
            holder.processName?.text = "Hours "+gridDetails.transHours.toString().split(".")[0]
        }else{
            holder.processName?.text = ""
        }
        if(gridDetails.transCount != null){
            // The count is truncated as text, so 41.0 shows "41" and 41.8 also shows "41".
            holder.processAFTE?.text = gridDetails.transCount.toString().split(".")[0]
        }else{
            holder.processAFTE?.text = "0"
        }
    }

    override fun getItemCount(): Int {
        // There is one row per list entry, so an empty list shows no rows.
        return expenseGridSubcategories.size
    }
}

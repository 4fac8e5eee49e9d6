/*
 * Binds error trend entries to rows of the same trend layout that the execution and performance
 * adapters use, one row per entry with a time label and a value. Both numbers are shown without
 * their fractional part by cutting the text at the first dot.
 */
package com.renriza.niji.WearAdapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.renriza.niji.WearModel.GSErrorTrend

class WGSBDErrTrendRecyclerAdapter(private val mContext: Context, internal var expenseGridSubcategories: List<GSErrorTrend>) : RecyclerView.Adapter<WGSBDErrTrendRecyclerAdapter.MyViewHolder>() {

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The row layout's two labels are reused here: the first gets the time, the second the
         * value.
         */
        val processName: TextView = view.findViewById(com.renriza.niji.R.id.gs_srname) as TextView
        val processAFTE: TextView = view.findViewById(com.renriza.niji.R.id.gs_otime) as TextView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WGSBDErrTrendRecyclerAdapter.MyViewHolder {

        val itemView = LayoutInflater.from(parent.context).inflate(com.renriza.niji.R.layout.support_wgs_trend_list, parent, false)

        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: WGSBDErrTrendRecyclerAdapter.MyViewHolder, position: Int) {
        val gridDetails = expenseGridSubcategories[position]
        if(gridDetails.time != null){
            // Drops the fractional part by text, e.g. time 5.0 shows "Hours 5"; a null time clears
            // the label so a recycled row never keeps the previous row's.
            holder.processName?.text = "Hours "+gridDetails.time.toString().split(".")[0]
        }else{
            holder.processName?.text = ""
        }
        if(gridDetails.value != null){
            // The value is cut at the first dot, not rounded, so 12.9 shows "12"; a null value
            // shows "0".
            holder.processAFTE?.text = gridDetails.value.toString().split(".")[0]
        }else{
            holder.processAFTE?.text = "0"
        }
    }

    override fun getItemCount(): Int {
        // The row count equals the list size, with no header or footer rows.
        return expenseGridSubcategories.size
    }
}

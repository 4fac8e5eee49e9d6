/*
 * Binds a list of execution time entries to rows of the shared trend layout, one row per entry,
 * each showing an hour label and a value. The list is read on every bind and its size is the item
 * count, so rows show a changed list only after the adapter is notified.
 */
package com.renriza.niji.WearAdapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.renriza.niji.R
import com.renriza.niji.WearModel.CommandCenter.ExecutionTime

class WCCExecutionRecyclerAdapter(private val mContext: Context, internal var expenseGridSubcategories: List<ExecutionTime>) : RecyclerView.Adapter<WCCExecutionRecyclerAdapter.MyViewHolder>() {

    var monthAry = arrayOf("Hour 22","Hour 20", "Hour 18", "Hour 16", "Hour 14", "Hour 12", "Hour 10", "Hour 8", "Hour 6", "Hour 4", "Hour 2", "Hour 0")

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // Both labels are looked up once when the holder is made, so binding only sets text.
        val processName: TextView = view.findViewById(R.id.gs_srname) as TextView
        val processAFTE: TextView = view.findViewById(R.id.gs_otime) as TextView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                         .inflate(R.layout.support_wgs_trend_list, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val gridDetails = expenseGridSubcategories[position]

        if(gridDetails.hour != null){
            // Cleared when hour is null, so a recycled row never keeps the previous row's label.
            holder.processName?.text = "Hours "+gridDetails.hour
        }else{
            holder.processName?.text = ""
        }
        // A null value shows "0" rather than blank, so every row carries a number.
        if(gridDetails.value != null){
            holder.processAFTE?.text = gridDetails.value
        }else{
            holder.processAFTE?.text = "0"
        }
    }

    override fun getItemCount(): Int {
        return expenseGridSubcategories.size
    }
}

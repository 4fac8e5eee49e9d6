/*
 * Binds utilization entries to rows that show a name, capacity, actual and utilized figure, plus a
 * donut progress view driven by the utilized value. Each bind reads the entry at its position and
 * writes every view, so a row reused by the RecyclerView carries nothing over from its last entry.
 * The item count is the list size.
 */
package com.renriza.niji.WearAdapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.renriza.niji.R
import com.renriza.niji.WearHelper.DonutProgress
import com.renriza.niji.WearModel.CommandCenter.AfteCylinder

class WCCUtilizationRecyclerAdapter(private val mContext: Context,
                                    internal var expenseGridSubcategories: List<AfteCylinder>) : RecyclerView.Adapter<WCCUtilizationRecyclerAdapter.MyViewHolder>() {

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val verticalName: TextView = view.findViewById(R.id.verticalName) as TextView
        val idCapacity: TextView = view.findViewById(R.id.idCapacity) as TextView
        val idActual: TextView = view.findViewById(R.id.idActual) as TextView
        val utilised: TextView = view.findViewById(R.id.utilised) as TextView
        /**
         * Looked up once per holder, like the text views; on bind it receives both a percent label
         * and a progress value.
         */
        val wSuccessRateProgress: DonutProgress = view.findViewById(R.id.wSuccessRateProgress) as DonutProgress
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WCCUtilizationRecyclerAdapter.MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.support_wcc_utilization, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: WCCUtilizationRecyclerAdapter.MyViewHolder, position: Int) {
        val gridDetails = expenseGridSubcategories[position]

        // Each field is written from its value when non-null; a null field is cleared so a
        // recycled row shows nothing from an earlier entry.
        if(gridDetails.aFTEName != null){
            holder.verticalName?.text = gridDetails.aFTEName
        } else {
            holder.verticalName?.text = ""
        }
        if(gridDetails.capacity != null){
            holder.idCapacity?.text = gridDetails.capacity
        } else {
            holder.idCapacity?.text = ""
        }
        if(gridDetails.actual != null){
            holder.idActual?.text = gridDetails.actual
        } else {
            holder.idActual?.text = ""
        }
         if(gridDetails.utilized != null){
             holder.utilised?.text = gridDetails.utilized
         } else {
             holder.utilised?.text = ""
         }
        // The label keeps the text before the first dot plus a percent sign, so a utilized value
        // of 87.6 shows "87%", cut off rather than rounded, while the progress gets the full 87.6.
        // When utilized is text, it must parse as a number or toFloat throws.
        if(gridDetails.utilized != null){
            holder.wSuccessRateProgress?.text = gridDetails.utilized.toString().split(".")[0]+"%"
            holder.wSuccessRateProgress?.progress = gridDetails.utilized!!.toFloat()
        } else {
            // With no utilized value, the ring is emptied and its label cleared.
            holder.wSuccessRateProgress?.text = ""
            holder.wSuccessRateProgress?.progress = 0f
        }
    }

    override fun getItemCount(): Int {
        return expenseGridSubcategories.size
    }
}

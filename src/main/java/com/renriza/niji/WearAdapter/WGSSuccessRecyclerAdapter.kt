/*
 * Binds each SuccessRate to a row showing its vertical name and a DonutProgress ring filled to the
 * success rate. The list is read at bind time through expenseGridSubcategories, and the Context
 * passed in is stored but not read by this adapter.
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
import com.renriza.niji.WearModel.GroundStation.SuccessRate

internal class WGSSuccessRecyclerAdapter(private val mContext: Context, expenseGridSubcategories: List<SuccessRate>) : RecyclerView.Adapter<WGSSuccessRecyclerAdapter.MyViewHolder>() {
    internal var expenseGridSubcategories = expenseGridSubcategories


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.support_wgs_succes_list, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // RecyclerView only asks for positions below getItemCount, so this index stays within the
        // list.
        val main = expenseGridSubcategories!![position]


        if (main.verticalName != null)
            holder.processName.setText(main.verticalName)
        else
            holder.processName.setText("")

        // A null rate clears both text and progress, so a recycled holder never keeps the values
        // from its previous row; a null verticalName is cleared the same way.
        if (main.successRate != null)
        {
            // Show only the integer part of the rate
            holder.wSuccessRateProgress.setText(main.successRate.toString().split(".")[0] + "%")
            // Text and ring differ: a rate of 87.6 shows "87%" because the text is cut at the dot
            // without rounding, while the ring is filled to 87.6; a rate whose string has no dot
            // is shown whole.
            holder.wSuccessRateProgress.setProgress(main.successRate!!.toFloat())
        }
        else
        {
            holder.wSuccessRateProgress.setText("")
            holder.wSuccessRateProgress.setProgress(0f)
        }

    }

    override fun getItemCount(): Int {
        return expenseGridSubcategories!!.size
    }

    inner class MyViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {
        val processName: TextView
        val wSuccessRateProgress: DonutProgress

        init {


            processName = view.findViewById(R.id.gs_srname) as TextView

            wSuccessRateProgress = view.findViewById(R.id.wSuccessRateProgress) as DonutProgress
        }
    }



}

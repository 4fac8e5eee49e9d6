/*
 * Binds a list of SuccessRate entries to RecyclerView rows. Each row shows the exeType name, a
 * whole-number percentage label and a progress bar set from the same value. Rows are inflated once
 * per view holder and rebound as the list scrolls, so binding only sets text and progress.
 */
package com.renriza.niji.Adapters.GroundStationAdapters

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import com.renriza.niji.Model.GroundStationModels.GroundStation.SuccessRate
import com.renriza.niji.R

class GSSuccessRateListAdapter (private val mContext: Context, internal var expenseGridSubcategories: List<SuccessRate>) : RecyclerView.Adapter<GSSuccessRateListAdapter.MyViewHolder>() {

    internal var color: Array<String> = arrayOf(
        "#dddd00",
        "#a5682a",
        "#00bb00",
        "#044c04",
        "#cc0cbf",
        "#c3cad1",
        "#60a0df",
        "#3652a3",
        "#88f7ff",
        "#7500bb",
        "#550088",
        "#0095da",
        "#ecfcdc",
        "#bcccac",
        "#dcecfc",
        "#72b3f3",
        "#a00909",
        "#d9c7c6",
        "#678889",
        "#ffa5bc",
        "#dcecfc",
        "#c3b0c3",
        "#2a334f",
        "#be9b7b",
        "#dcecfc",
        "#ff1010",
        "#ffd700",
        "#dd0000",
        "#ffd700",
        "#ff1010",
        "#1010ff",
        "#10ff10",
        "#10ff20",
        "#282a2b"
    )

    /**
     * Looks up the three row views once per inflated row, so each bind reuses them instead of
     * searching the layout again.
     */
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val gs_srProgressbar: ProgressBar = view.findViewById(R.id.gs_srProgressbar)
        val gs_srProcessName: TextView = view.findViewById(R.id.gs_srProcessName)
        val gs_srProgressbarValue: TextView = view.findViewById(R.id.gs_srProgressbarValue)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView adds the row to parent itself.
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.support_gs_success_rate_list, parent, false)
        return MyViewHolder(itemView)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val expenseSubGrid = expenseGridSubcategories[position]
        holder.gs_srProcessName.text=expenseSubGrid.exeType
        // Only the text before the first dot is kept, so 87.6 shows as "87%": the value is cut,
        // not rounded.
        holder.gs_srProgressbarValue.text=expenseSubGrid.successRate.toString().split(".")[0]+"%"
        // successRate must be non-null here, or the !! throws.
        holder.gs_srProgressbar.progress=expenseSubGrid.successRate!!.toInt()
    }

    override fun getItemCount(): Int {
        return expenseGridSubcategories.size
    }

}

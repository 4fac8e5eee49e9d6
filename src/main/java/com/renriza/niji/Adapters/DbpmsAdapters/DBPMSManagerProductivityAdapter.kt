/*
 * Lists WorktypeProductivity entries in a RecyclerView, one row each with a row number, the work
 * type and its productivity. Rows are inflated and their TextViews cached in MyViewHolder.
 * onBindViewHolder fills a cached row from the entry at its position, and it derives the row
 * number from that position rather than from the data.
 */
package com.renriza.niji.Adapters.DbpmsAdapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.renriza.niji.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager.WorktypeProductivity
import com.renriza.niji.R

class DBPMSManagerProductivityAdapter(private val mContext: Context, internal var expenseGridSubcategories: List<WorktypeProductivity>) : RecyclerView.Adapter<DBPMSManagerProductivityAdapter.MyViewHolder>() {


    internal var color = arrayOf("#dddd00", "#a5682a", "#00bb00", "#044c04", "#cc0cbf", "#c3cad1", "#60a0df", "#3652a3", "#88f7ff", "#7500bb", "#550088", "#0095da", "#ecfcdc", "#bcccac", "#dcecfc", "#72b3f3", "#a00909", "#d9c7c6", "#678889", "#ffa5bc", "#dcecfc", "#c3b0c3", "#2a334f", "#be9b7b", "#dcecfc", "#ff1010", "#ffd700", "#dd0000", "#ffd700", "#ff1010", "#1010ff", "#10ff10", "#10ff20", "#282a2b")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DBPMSManagerProductivityAdapter.MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.support_dbpms_manager_productivity,
                parent, false)
        return MyViewHolder(view)
    }

    /**
     * Every bound field is overwritten, so a reused row keeps no text from its earlier position.
     */
    override fun onBindViewHolder(holder: DBPMSManagerProductivityAdapter.MyViewHolder, position: Int) {

        holder.mExpanseView.setText(expenseGridSubcategories[position].workType)
        holder.workTypeProductivity.setText(expenseGridSubcategories[position].produtivity)
        // Numbering is 1-based: position 0 shows "1" and position 4 shows "5". toString is needed
        // because setText with an Int would look the number up as a string resource id, not show
        // it as text.
        holder.processId.setText((position + 1).toString())
    }

    /**
     * An empty list yields zero rows, so no numbering is shown at all.
     */
    override fun getItemCount(): Int {
        return expenseGridSubcategories.size
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mExpanseView: TextView = view.findViewById<TextView>(R.id.workTypeName)
        val processId: TextView = view.findViewById<TextView>(R.id.processId)
        val workTypeProductivity: TextView = view.findViewById<TextView>(R.id.workTypeProductivity)

    }

}

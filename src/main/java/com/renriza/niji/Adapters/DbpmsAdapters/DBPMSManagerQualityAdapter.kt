/*
 * Lists Quality entries in a RecyclerView, one row per entry showing the associate name and
 * quality. onCreateViewHolder inflates the row layout, and MyViewHolder resolves both TextViews
 * once. onBindViewHolder writes one entry's two fields into those views for each position
 * RecyclerView asks for, up to the count from getItemCount.
 */
package com.renriza.niji.Adapters.DbpmsAdapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.renriza.niji.Model.DBPMSMoldels.Quality
import com.renriza.niji.R

class DBPMSManagerQualityAdapter(private val mContext: Context, internal var expenseGridSubcategories: List<Quality>) : RecyclerView.Adapter<DBPMSManagerQualityAdapter.MyViewHolder>() {


    internal var color = arrayOf("#dddd00", "#a5682a", "#00bb00", "#044c04", "#cc0cbf", "#c3cad1", "#60a0df", "#3652a3", "#88f7ff", "#7500bb", "#550088", "#0095da", "#ecfcdc", "#bcccac", "#dcecfc", "#72b3f3", "#a00909", "#d9c7c6", "#678889", "#ffa5bc", "#dcecfc", "#c3b0c3", "#2a334f", "#be9b7b", "#dcecfc", "#ff1010", "#ffd700", "#dd0000", "#ffd700", "#ff1010", "#1010ff", "#10ff10", "#10ff20", "#282a2b")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DBPMSManagerQualityAdapter.MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.support_dbpms_manager_quality,
                parent, false)
        return MyViewHolder(view)
    }

    /**
     * The entry is read by position, which stays below the size reported by getItemCount. Both
     * views are set each time, so recycled rows never keep stale values.
     */
    override fun onBindViewHolder(holder: DBPMSManagerQualityAdapter.MyViewHolder, position: Int) {

        holder.mAssociateName.setText(expenseGridSubcategories[position].associateName)
        holder.mAssociateQuality.setText(expenseGridSubcategories[position].quality)

    }

    /**
     * Reassigning the list does not redraw on its own, because this adapter calls no notify
     * method.
     */
    override fun getItemCount(): Int {
        return expenseGridSubcategories.size
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mAssociateQuality: TextView = view.findViewById<TextView>(R.id.associateQuality)
        val mAssociateName: TextView = view.findViewById<TextView>(R.id.associateName)


    }

}

/*
 * Lists Performance entries in a RecyclerView, one row per entry showing the associate name and
 * production. MyViewHolder looks up both TextViews once, when a row is inflated. onBindViewHolder
 * then reuses those references each time a row is filled for a position.
 */
package com.renriza.niji.Adapters.DbpmsAdapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.renriza.niji.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager.Performance
import com.renriza.niji.R

class DBPMSManagerPerformanceAdapter(private val mContext: Context, internal var expenseGridSubcategories: List<Performance>) : RecyclerView.Adapter<DBPMSManagerPerformanceAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DBPMSManagerPerformanceAdapter.MyViewHolder {
        // The row is not attached here, since RecyclerView places it; parent only supplies layout
        // params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.support_dbpms_manager_performance,
                parent, false)
        return MyViewHolder(view)
    }

    /**
     * Both fields are set on every bind, because a recycled holder still shows the text of the
     * entry it last displayed.
     */
    override fun onBindViewHolder(holder: DBPMSManagerPerformanceAdapter.MyViewHolder, position: Int) {

        holder.associateProduction.setText(expenseGridSubcategories[position].production)
        holder.mAssociateName.setText(expenseGridSubcategories[position].associateName)
    }

    /**
     * Positions passed to binding run from 0 to size minus 1, so list indexing stays in range.
     */
    override fun getItemCount(): Int {
        return expenseGridSubcategories.size
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val associateProduction: TextView = view.findViewById<TextView>(R.id.associateProduction)
        val mAssociateName: TextView = view.findViewById<TextView>(R.id.associateName)
    }

}

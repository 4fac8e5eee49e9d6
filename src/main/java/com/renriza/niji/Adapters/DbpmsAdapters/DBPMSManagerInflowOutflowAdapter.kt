/*
 * Shows one RecyclerView row per InflowOutflow entry, with a queue name and its inflow, outflow
 * and pending values. RecyclerView calls onCreateViewHolder to inflate a row and cache its four
 * TextViews in MyViewHolder. It then calls onBindViewHolder to copy one entry's fields into those
 * cached views, again each time a recycled row is reused for another position.
 */
package com.renriza.niji.Adapters.DbpmsAdapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.renriza.niji.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager.InflowOutflow
import com.renriza.niji.R

class DBPMSManagerInflowOutflowAdapter(private val mContext: Context, internal var expenseGridSubcategories: List<InflowOutflow>) : RecyclerView.Adapter<DBPMSManagerInflowOutflowAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DBPMSManagerInflowOutflowAdapter.MyViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself, and parent is passed so
        // the row's layout params resolve against it.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.support_dbpms_manager_inflow_outflow,
                parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: DBPMSManagerInflowOutflowAdapter.MyViewHolder, position: Int) {

        // mExpanseView is the layout's processId view, so the queue name is shown there.
        holder.mExpanseView.setText(expenseGridSubcategories[position].queueName)
        holder.dbpmsMFInflow.setText(expenseGridSubcategories[position].inflow)
        holder.dbpmsMFOutflow.setText(expenseGridSubcategories[position].outflow)
        holder.dbpmsMFPending.setText(expenseGridSubcategories[position].pending)

    }

    /**
     * The count comes straight from the list, so an empty list draws no rows and binding is never
     * called. Reassigning expenseGridSubcategories does not redraw anything, because nothing here
     * notifies the RecyclerView.
     */
    override fun getItemCount(): Int {
        return expenseGridSubcategories.size
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mExpanseView: TextView = view.findViewById<TextView>(R.id.processId)
        val dbpmsMFInflow: TextView = view.findViewById<TextView>(R.id.dbpms_MF_Inflow)
        val dbpmsMFOutflow: TextView = view.findViewById<TextView>(R.id.dbpms_MF_Outflow)
        val dbpmsMFPending: TextView = view.findViewById<TextView>(R.id.dbpms_MF_Pending)


    }

}

/*
 * Shows AuditInfo records in a RecyclerView, one read-only row per record, with no click handling.
 * Each row shows the process, the total audited, the number of errors and the error value, copied
 * as given into TextViews. onCreateViewHolder inflates the row and MyViewHolder finds its views
 * once, and onBindViewHolder refills them for whichever record is now at that position.
 */
package com.renriza.niji.Adapters.DbpmsAdapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.renriza.niji.Model.DBPMSMoldels.AuditInfo
import com.renriza.niji.R

class DBPMSQualityAuditInfoAdapter(private val mContext: Context, internal var expenseGridSubcategories: List<AuditInfo>) : RecyclerView.Adapter<DBPMSQualityAuditInfoAdapter.MyViewHolder>() {


    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The view with id processId is held as mExpanseView and shows the record's process.
         */
        val mExpanseView: TextView = view.findViewById(R.id.processId) as TextView
        val dbpmsTotalAudited : TextView = view.findViewById(R.id.dbpmsTotalAudited) as TextView
        val dbpmsNoofErrors : TextView = view.findViewById(R.id.dbpmsNoofErrors) as TextView
        val dbpmsErrors : TextView = view.findViewById(R.id.dbpmsErrors) as TextView
        }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val newData = expenseGridSubcategories[position]
        holder.mExpanseView.text = newData.process
        holder.dbpmsTotalAudited.text = newData.total_Audited
        holder.dbpmsNoofErrors.text = newData.no_Of_Errors
        // All four values are assigned without formatting, and every bind sets each view, so no
        // text from a recycled row is left behind.
        holder.dbpmsErrors.text = newData.error__

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.support_dbpms_quality_audit_info, parent, false)
        return MyViewHolder(itemView)

    }

    override fun getItemCount(): Int {
        // The row count always tracks the current list, so an empty list shows no rows.
        return expenseGridSubcategories.size
    }


}

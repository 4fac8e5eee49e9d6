/*
 * Lists the pending ImportedClaims of the task allocation screen in a RecyclerView, one read-only
 * row per claim: the task number, then process, work type, queue, ageing and import date. A claim
 * marked allocated says so after its task number.
 */
package com.renriza.niji.Adapters.DbpmsAdapters

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.renriza.niji.Model.DBPMSMoldels.TaskAllocation.ImportedClaims
import com.renriza.niji.R

class DBPMSTaskAllocationListAdapter(private val mContext: Context, internal var claimsList: List<ImportedClaims>) : RecyclerView.Adapter<DBPMSTaskAllocationListAdapter.MyViewHolder>() {

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val allocationTaskNumber: TextView = view.findViewById(R.id.allocationTaskNumber) as TextView
        val allocationDetails: TextView = view.findViewById(R.id.allocationDetails) as TextView
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val newData = claimsList[position]
        holder.allocationTaskNumber.text = (position + 1).toString() + ") " + newData.getTaskNumber() +
                (if (newData.getAllocated() == true) "  (Allocated)" else "")
        holder.allocationDetails.text = newData.getProcess() + " / " + newData.getWorkType() + " / " + newData.getQueueType() +
                "\nAgeing: " + newData.getAging() + "   Imported on: " + newData.getImportedOn()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_dbpms_allocation_list, parent, false)
        return MyViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return claimsList.size
    }
}

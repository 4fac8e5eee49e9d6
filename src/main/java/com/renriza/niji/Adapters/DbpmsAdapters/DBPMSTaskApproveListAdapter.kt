/*
 * Lists ApproveReject records (downtime requests) in a RecyclerView and sends a tap on a row to
 * the OnClickListenerForApproveList given to the constructor, with the row position. Each row
 * shows the associate, the downtime reason, the day and times, and the approval status.
 */
package com.renriza.niji.Adapters.DbpmsAdapters

import android.annotation.SuppressLint
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.renriza.niji.Interfaces.OnClickListenerForApproveList
import com.renriza.niji.Model.DBPMSMoldels.ApproveReject
import com.renriza.niji.R

class DBPMSTaskApproveListAdapter(private val listener: OnClickListenerForApproveList, internal var approveRejectList: List<ApproveReject>) : RecyclerView.Adapter<DBPMSTaskApproveListAdapter.MyViewHolder>() {

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val approveUserId: TextView = view.findViewById(R.id.approveUserId) as TextView
        val approveReason: TextView = view.findViewById(R.id.approveReason) as TextView
        val approveDates: TextView = view.findViewById(R.id.approveDates) as TextView
        val approveStatus: TextView = view.findViewById(R.id.approveStatus) as TextView

        /**
         * The position is read when tapped, so it indexes the same list the caller gave.
         */
        init {
            view.setOnClickListener {
                listener.OnClickCompletedForApproveList(adapterPosition, false)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val newData = approveRejectList[position]
        holder.approveUserId.text = newData.associate
        holder.approveReason.text = newData.downtimereason
        holder.approveDates.text = newData.raisedon + "  " + newData.starttime + " - " + newData.endtime + " (" + newData.total + ")"
        holder.approveStatus.text = newData.rejectstatus
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_dbpms_approve_list, parent, false)
        return MyViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return approveRejectList.size
    }
}

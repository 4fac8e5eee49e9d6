/*
 * Lists MessageInbox records in a RecyclerView and sends taps on each row's submit button to the
 * OnClickListenerForApproveList given to the constructor. onCreateViewHolder inflates a row and
 * MyViewHolder finds its views and attaches the click handler once. onBindViewHolder then fills
 * the row from the record at that position and shows or hides the submit area according to
 * isSubmit. The caller gets only the row position from a tap and must look the record up in the
 * same list this adapter shows.
 */
package com.renriza.niji.Adapters.DbpmsAdapters

import android.annotation.SuppressLint
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.renriza.niji.Interfaces.OnClickListenerForApproveList
import com.renriza.niji.Model.DBPMSMoldels.MessageInbox
import com.renriza.niji.R

class DBPMSMessageInboxListAdapter(private val mContext : OnClickListenerForApproveList, internal var expenseGridSubcategories: List<MessageInbox>) : RecyclerView.Adapter<DBPMSMessageInboxListAdapter.MyViewHolder>() {

    /**
     * This is the same object passed in as mContext, kept under a name that states its role.
     */
    private val listener : OnClickListenerForApproveList = mContext
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mMessageIdView: TextView = view.findViewById(R.id.messageId) as TextView
        val mContentMessageView: TextView = view.findViewById(R.id.contentMessage) as TextView
        val adapterMessageType: TextView = view.findViewById(R.id.adapterMessageType) as TextView
        val adapterCreatedBy: TextView = view.findViewById(R.id.adapterCreatedBy) as TextView
        val adapterSubmitButton : Button = view.findViewById(R.id.adapterSubmitButton) as Button
        val btnSubmitMessageInboxLayout : LinearLayout = view.findViewById(R.id.btnSubmitMessageInboxLayout) as LinearLayout
        /**
         * The handler is attached once per holder rather than on every bind, and it reads
         * adapterPosition only when tapped, so a recycled row reports the position it shows now;
         * adapterPosition is RecyclerView.NO_POSITION (-1) while the row has no current position.
         */
        init {
            adapterSubmitButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v:View?){
                    // This adapter always passes false as the second argument.
                    listener.OnClickCompletedForApproveList(adapterPosition, false);
                }
            })
        }

    }

    internal var color = arrayOf("#dddd00", "#a5682a", "#00bb00", "#044c04", "#cc0cbf", "#c3cad1", "#60a0df", "#3652a3", "#88f7ff", "#7500bb", "#550088", "#0095da", "#ecfcdc", "#bcccac", "#dcecfc", "#72b3f3", "#a00909", "#d9c7c6", "#678889", "#ffa5bc", "#dcecfc", "#c3b0c3", "#2a334f", "#be9b7b", "#dcecfc", "#ff1010", "#ffd700", "#dd0000", "#ffd700", "#ff1010", "#1010ff", "#10ff10", "#10ff20", "#282a2b")

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val newData = expenseGridSubcategories[position]
        // A messageID of 7 shows as "7) ", which numbers the message text beside it.
        holder.mMessageIdView.text = newData.messageID+") "
        holder.mContentMessageView.text= newData.message
        holder.adapterMessageType.text = newData.messageType
        holder.adapterCreatedBy.text = "Created on: "+newData.createdOn

        // Hide the submit button once the message has been submitted
        if (newData.isSubmit!=null)
        {
            // When isSubmit is true, INVISIBLE hides the button area but keeps its space, so rows
            // stay the same height.
            val value=newData.isSubmit!!
            if(value) {
                holder.btnSubmitMessageInboxLayout.visibility = View.INVISIBLE
            } else {
                // Both false and null make the area visible again, which undoes the hiding a
                // recycled row may carry from an earlier record.
                holder.btnSubmitMessageInboxLayout.visibility = View.VISIBLE
            }
        } else {
            holder.btnSubmitMessageInboxLayout.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // The row is inflated against the parent without attaching it, because RecyclerView
        // attaches rows itself.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.support_dbpms_message_inbox_list, parent, false)
        return MyViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return expenseGridSubcategories.size
    }


}

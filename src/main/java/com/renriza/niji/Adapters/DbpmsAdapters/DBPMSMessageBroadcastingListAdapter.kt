/*
 * Shows a list of MessageBroadcasting records in a RecyclerView, one row per record. RecyclerView
 * asks getItemCount for the row count, calls onCreateViewHolder to inflate a row and wrap it in
 * MyViewHolder, and then calls onBindViewHolder to copy the fields of the record at that position
 * into the row's views. The list is a mutable internal var that RecyclerView does not watch, so a
 * new list or changed items show only after the adapter is notified of the change.
 */
package com.renriza.niji.Adapters.DbpmsAdapters

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import com.renriza.niji.Model.DBPMSMoldels.MessageBroadcasting
import com.renriza.niji.R

class DBPMSMessageBroadcastingListAdapter(private val mContext: Context, internal var expenseGridSubcategories: List<MessageBroadcasting>) : RecyclerView.Adapter<DBPMSMessageBroadcastingListAdapter.MyViewHolder>() {

    /**
     * Looks up every child view once per inflated row so binding never searches the view tree;
     * each cast throws if the layout lacks the id or uses another widget type there.
     */
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mMessageIdView: TextView = view.findViewById(R.id.messageId) as TextView
        val adapterContentMessage: TextView = view.findViewById(R.id.adapterContentMessage) as TextView
        val adapterDisplayInbox: TextView = view.findViewById(R.id.adapterDisplayInbox) as TextView
        val adapterAcknowledgement: TextView = view.findViewById(R.id.adapterAcknowledgement) as TextView
        val adapterExpiredDate: TextView = view.findViewById(R.id.adapterExpiredDate) as TextView
        val adapterMessageType: TextView = view.findViewById(R.id.adapterMessageType) as TextView
        val adapterConfigurationType: TextView = view.findViewById(R.id.adapterConfigurationType) as TextView
        val adapterIsEnable: RadioButton = view.findViewById(R.id.adapterIsEnable) as RadioButton

    }

    internal var color = arrayOf("#dddd00", "#a5682a", "#00bb00", "#044c04", "#cc0cbf", "#c3cad1", "#60a0df", "#3652a3", "#88f7ff", "#7500bb", "#550088", "#0095da", "#ecfcdc", "#bcccac", "#dcecfc", "#72b3f3", "#a00909", "#d9c7c6", "#678889", "#ffa5bc", "#dcecfc", "#c3b0c3", "#2a334f", "#be9b7b", "#dcecfc", "#ff1010", "#ffd700", "#dd0000", "#ffd700", "#ff1010", "#1010ff", "#10ff10", "#10ff20", "#282a2b")

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // RecyclerView only passes positions below getItemCount, so this index stays in range
        // while the list matches what the adapter last reported.
        val newData = expenseGridSubcategories[position]
        holder.mMessageIdView.text = newData.messageID
        holder.adapterContentMessage.text= newData.message
        holder.adapterDisplayInbox.text = newData.displayAlways
        holder.adapterAcknowledgement.text = newData.isAcknowledge
        holder.adapterMessageType.text = newData.messageType
        holder.adapterConfigurationType.text = newData.isEmpUpdate
        // The label and the value are joined by string concatenation, so a null expiryDate would
        // show as the word null after the label.
        holder.adapterExpiredDate.text = "Expiry Date: "+newData.expiryDate
        // A missing status counts as enabled; only 0 means disabled
        holder.adapterIsEnable.isChecked = newData.status == null || newData.status != 0


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // The parent is passed so the row's XML layout params are applied, and attachToRoot is
        // false because RecyclerView adds the row itself.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.support_dbpms_message_broadcasting_list, parent, false)
        return MyViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        // An empty list gives zero rows, and onBindViewHolder is then never called.
        return expenseGridSubcategories.size
    }


}

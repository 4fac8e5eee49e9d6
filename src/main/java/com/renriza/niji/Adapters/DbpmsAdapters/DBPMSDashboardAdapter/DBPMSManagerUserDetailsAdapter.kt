/*
 * Binds user records to cards in a RecyclerView, one outer entry per user, reading the inner list
 * by fixed index: 0 is the name, 1 the email, 2 the login time and 3 the status.
 * onCreateViewHolder inflates the card, and MyViewHolder looks up its three text views once.
 */
package com.renriza.niji.Adapters.DbpmsAdapters.DBPMSDashboardAdapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.renriza.niji.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager.ManagerUserDetails
import com.renriza.niji.R
import java.util.ArrayList

class DBPMSManagerUserDetailsAdapter(private val mContext: Context, internal var listItems: ArrayList<ArrayList<ManagerUserDetails>>) : RecyclerView.Adapter<DBPMSManagerUserDetailsAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.support_dbpms_useractive_list, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val listItem = listItems.get(position)
        holder.dbpmsMFUsername.text ="User Name  : "+listItem.get(0).value
        holder.dbpmsMFEmail.text = "Email      : "+listItem.get(1).value
        // A non-empty login time fills the third line; otherwise the status at index 3 does. If
        // the inner list is too short, the exception is swallowed and a recycled card keeps its
        // previous third-line text.
        try {
            if (listItem.get(2).value != "") {
                holder.dbpmsTAWorkType.text = "Login Time : " + listItem.get(2).value
            } else {
                holder.dbpmsTAWorkType.text = "User Status : " + listItem.get(3).value

            }

        } catch (e: Exception) {
        }

    }

    override fun getItemCount(): Int {
        return listItems.size
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val dbpmsMFUsername: TextView = view.findViewById(R.id.dbpmsMFUsername) as TextView
        val dbpmsMFEmail: TextView = view.findViewById(R.id.dbpmsMFEmail) as TextView
        val dbpmsTAWorkType: TextView = view.findViewById(R.id.dbpmsTAWorkType) as TextView

    }

}

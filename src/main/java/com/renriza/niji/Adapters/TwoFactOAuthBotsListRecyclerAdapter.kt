/*
 * Shows a list of BotList entries as rows, each with the instance name, a status dot and a
 * configure button, and can narrow that list by name. The constructor list is kept as contactList.
 * contactListFiltered starts as that same list and is what getItemCount and onBindViewHolder read.
 * The filter rebuilds contactListFiltered from contactList and then rebinds all rows. Button taps
 * go to the OnClickListener passed in as mContext, along with the row's position.
 */
package com.renriza.niji.Adapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Filter
import android.widget.ImageView
import android.widget.TextView

import com.renriza.niji.Interfaces.OnClickListener
import com.renriza.niji.Model.GroundStationModels.GroundStation.BotList
import com.renriza.niji.R

class TwoFactOAuthBotsListRecyclerAdapter(private val mContext: OnClickListener, expenseGridSubcategories: List<BotList>) :
    RecyclerView.Adapter<TwoFactOAuthBotsListRecyclerAdapter.MyViewHolder>() {

    private var context: Context? = null
    internal var expenseGridSubcategories: List<BotList>
    internal var color: Array<String>
    private val contactList                                         = expenseGridSubcategories
    /**
     * These are the rows currently shown. It starts equal to contactList and is replaced by the
     * filter's publishResults, so adapter positions index into this list, not into contactList.
     */
    private var contactListFiltered: List<BotList>?                 = contactList
    val listener                                                    = mContext

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mExpanseView            : TextView                      = view.findViewById<View>(R.id.title) as TextView
        val btnConfigureAuthApp     : TextView                      = view.findViewById<View>(R.id.btnConfigureAuthApp) as Button

        val gs_botListStatusIV      : ImageView                     = view.findViewById<View>(R.id.gs_botListStatusIV) as ImageView

        init{
            this.btnConfigureAuthApp.setOnClickListener(object : View.OnClickListener {

                // The position is read when the tap happens, so a recycled holder reports the row
                // it currently shows, and the second argument is always false here.
                override fun onClick(view: View) {
                    listener.OnClickCompleted(adapterPosition, false)
                }
            })
        }
    }

    init {
        this.expenseGridSubcategories = expenseGridSubcategories
        this.color = arrayOf("#dddd00", "#a5682a", "#00bb00", "#044c04",
            "#cc0cbf", "#c3cad1", "#60a0df", "#3652a3", "#88f7ff",
            "#7500bb", "#550088", "#0095da", "#ecfcdc","#bcccac",
            "#dcecfc","#72b3f3","#a00909","#d9c7c6","#678889",
            "#ffa5bc","#dcecfc","#c3b0c3","#2a334f","#be9b7b",
            "#dcecfc","#ff1010","#ffd700", "#dd0000","#ffd700","#ff1010","#1010ff",
            "#10ff10", "#10ff20", "#282a2b"
            )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.support_2fa_bots_list_item, parent, false)

        return MyViewHolder(itemView)
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int){
        // Rows are bound only when the filtered list has entries.
        if(contactListFiltered!!.isNotEmpty()) {
        var expanseGridSubcategories        : BotList               = contactListFiltered!![position]

        holder.mExpanseView.setText(expanseGridSubcategories.instanceName)

        // status indicator colour follows the bot command state
        when {
            // Matches are exact and case-sensitive. "Ready to Run" and "Modified" share the idle
            // drawable. Any other value, such as "started" in lower case, falls to the else
            // branch, which sets resource 0 and clears the background so a recycled row does not
            // keep its old dot.
            expanseGridSubcategories.botCommandName.equals("Ready to Run", ignoreCase = false) -> holder.gs_botListStatusIV.setBackgroundResource(R.drawable.fill_idle_circle)
            expanseGridSubcategories.botCommandName.equals("Started", ignoreCase = false) -> holder.gs_botListStatusIV.setBackgroundResource(R.drawable.fill_active_circle)
            expanseGridSubcategories.botCommandName.equals("Stopped", ignoreCase = false) -> holder.gs_botListStatusIV.setBackgroundResource(R.drawable.fill_stopped_circle)
            expanseGridSubcategories.botCommandName.equals("Modified", ignoreCase = false) -> holder.gs_botListStatusIV.setBackgroundResource(R.drawable.fill_idle_circle)
            expanseGridSubcategories.botCommandName.equals("Moved to Manual", ignoreCase = false) -> holder.gs_botListStatusIV.setBackgroundResource(R.drawable.bot_circle_red)
            else -> holder.gs_botListStatusIV.setBackgroundResource(0)
        }

}

    }

override fun getItemCount(): Int {
    // This counts the filtered list, so the row count follows the last published filter result.
    return contactListFiltered!!.size
}



    /**
     * A new Filter is built on every get, and each one reads contactList as its source, so each
     * query filters the full list instead of narrowing the previous result.
     */
    val filter: Filter
        get() = object : Filter() {
            // An empty query keeps every row. Otherwise a row is kept when its instanceName
            // contains the query, ignoring case; for example, "ALP" keeps "alpha-01" and drops
            // "beta".
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                var filtered: List<BotList> = contactList
                if (charString.isEmpty()) {
                    filtered = contactList
                } else {
                    val filteredList = ArrayList<BotList>()
                    for (row in contactList) {
                        // name match condition
                        if (row.instanceName?.toLowerCase()!!.contains(charString.toLowerCase())) {
                            filteredList.add(row)
                        }
                    }
                    filtered = filteredList
                }
                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults
            }
            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // This runs after performFiltering and swaps in the new rows, then
                // notifyDataSetChanged rebinds every visible holder.
                contactListFiltered = filterResults.values as ArrayList<BotList>
                notifyDataSetChanged()
            }
        }
}

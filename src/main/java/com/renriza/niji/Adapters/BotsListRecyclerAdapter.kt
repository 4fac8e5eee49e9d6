/*
 * Lists bots by instance name with a coloured status dot, and lets a text query narrow the list.
 * The constructor keeps the full list and starts the displayed list as that same reference. The
 * Filter from getFilter replaces the displayed list, and item count, binding and click positions
 * all refer to the displayed list. Row taps are forwarded to the OnClickListener passed to the
 * constructor.
 */
package com.renriza.niji.Adapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.ImageView
import android.widget.TextView

import com.renriza.niji.Interfaces.OnClickListener
import com.renriza.niji.Model.GroundStationModels.GroundStation.BotList
import com.renriza.niji.R

import java.util.ArrayList

class BotsListRecyclerAdapter(private val mContext: OnClickListener,
                              internal var expenseGridSubcategories: List<BotList>) :
        RecyclerView.Adapter<BotsListRecyclerAdapter.MyViewHolder>() {
    private var context: Context? = null
    /**
     * This is the full, unfiltered list. The filter always searches it, so an earlier query never
     * narrows a later one.
     */
    private val contactList: List<BotList>?
    internal var contactListFiltered: List<BotList>? = null
    val listener: OnClickListener?


    init {

        this.contactList = expenseGridSubcategories
        this.contactListFiltered = contactList

        this.listener = mContext
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mExpanseView: TextView = view.findViewById<View>(R.id.title) as TextView
        val gs_botListStatusIV: ImageView = view.findViewById<View>(R.id.gs_botListStatusIV) as ImageView
        val mView: View = view.findViewById<View>(R.id.bgView) as View



        init {

            // Reports the row's adapter position in the displayed list, always with false.
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    listener!!.OnClickCompleted(adapterPosition, false)
                }
            })
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.support_bots_list_item, parent, false)

        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // With an empty list getItemCount is 0, so this guard only skips the index lookup.
        if (!contactListFiltered!!.isEmpty()) {
            val expense = contactListFiltered!![position]

            holder.mExpanseView.text = expense.instanceName

            // Maps the bot command name to a dot, with "Ready to Run" and "Modified" sharing the
            // idle drawable. Any other name clears the recycled row's dot.
            if (expense.botCommandName.equals("Ready to Run")) {
                holder.gs_botListStatusIV.setBackgroundResource(R.drawable.fill_idle_circle)
            } else if (expense.botCommandName.equals("Started")) {
                holder.gs_botListStatusIV.setBackgroundResource(R.drawable.fill_active_circle)
            } else if (expense.botCommandName.equals("Stopped")) {
                holder.gs_botListStatusIV.setBackgroundResource(R.drawable.fill_stopped_circle)
            } else if (expense.botCommandName.equals("Modified")) {
                holder.gs_botListStatusIV.setBackgroundResource(R.drawable.fill_idle_circle)
            } else if (expense.botCommandName.equals("Moved to Manual")) {
                holder.gs_botListStatusIV.setBackgroundResource(R.drawable.bot_circle_red)
            } else {
                holder.gs_botListStatusIV.setBackgroundResource(0)
            }



        }


    }


    override fun getItemCount(): Int {

        return contactListFiltered!!.size

    }


    fun getFilter(): Filter {

        return object : Filter() {

            /**
             * An empty query restores the full list. Otherwise the match is a case-insensitive
             * substring test on instanceName, e.g. the query "Inv" keeps "invoice-bot-1". Every
             * row needs a non-null instanceName here.
             */
            override fun performFiltering(charSequence: CharSequence): Filter.FilterResults {
                val charString = charSequence.toString()
                val filtered = if (charString.isEmpty()) {
                    contactList
                } else {
                    val filteredList = ArrayList<BotList>()
                    for (row in contactList!!) {
                        if (row.instanceName!!.toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row)
                        }

                    }

                    filteredList
                }

                val filterResults = Filter.FilterResults()
                filterResults.values = filtered
                return filterResults
            }

            /**
             * Runs on the main thread after performFiltering, replacing the displayed list and
             * redrawing every row.
             */
            override fun publishResults(charSequence: CharSequence, filterResults: Filter.FilterResults) {

                contactListFiltered = filterResults.values as ArrayList<BotList>
                notifyDataSetChanged()
            }
        }

    }
}

/*
 * Shows a list of bots, one row per BotList entry, with the instance name as title and a coloured
 * circle for the bot's last command. The OnClickListener passed in is kept as listener, and each
 * row forwards a tap to its OnClickCompleted with the row's adapter position and false. Binding
 * and counting read contactListFiltered, which is set once from the constructor's list, so
 * assigning expenseGridSubcategories later leaves the rows unchanged.
 */
package com.renriza.niji.WearAdapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.renriza.niji.R
import com.renriza.niji.WearInterface.OnClickListener
import com.renriza.niji.WearModel.GroundStation.BotList

internal class WGSBotsListRecyclerAdapter(private val mContext: OnClickListener, expenseGridSubcategories: List<BotList>) : RecyclerView.Adapter<WGSBotsListRecyclerAdapter.MyViewHolder>() {
    private var context: Context? = null
    internal var expenseGridSubcategories = expenseGridSubcategories
    private val contactList: List<BotList>? = this.expenseGridSubcategories
    /**
     * Both contactList and contactListFiltered point at the constructor's list, so getItemCount
     * reports its size, for example 4 rows for 4 bots.
     */
    private var contactListFiltered: List<BotList>? = contactList

    internal val listener: OnClickListener?

    init {
        this.listener = mContext
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.support_wgs_bots_list, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // With an empty list getItemCount returns 0 and no row is bound, so this check only guards
        // the indexing below.
        if (contactListFiltered!!.isNotEmpty()) {
            val list = contactListFiltered!![position]
            holder.mExpanseView.setText(list.instanceName)

            // Status indicator colour follows the bot's last command
            if(list.botCommandName.equals("Ready to Run"))
            {
                holder.gs_botListStatusIV.setBackgroundResource(R.drawable.fill_idle_circle);
            }
            else if(list.botCommandName.equals("Started"))
            {
                holder.gs_botListStatusIV.setBackgroundResource(R.drawable.fill_active_circle);
            }
            else if(list.botCommandName.equals("Stopped"))
            {
                holder.gs_botListStatusIV.setBackgroundResource(R.drawable.fill_stopped_circle);
            }
            else if(list.botCommandName.equals("Modified"))
            {
                // Modified shares the idle circle with Ready to Run, so the two states look alike
                // in the list.
                holder.gs_botListStatusIV.setBackgroundResource(R.drawable.fill_idle_circle);
            }
            else if(list.botCommandName.equals("Moved to Manual"))
            {
                holder.gs_botListStatusIV.setBackgroundResource(R.drawable.bot_circle_red);
            }
            else
            {
                // Resource 0 removes the background, so an unknown command shows no indicator and
                // a recycled row does not keep the previous bot's colour.
                holder.gs_botListStatusIV.setBackgroundResource(0);
            }
        }


    }

    override fun getItemCount(): Int {
        return contactListFiltered!!.size
    }


    inner class MyViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {
        val mExpanseView: TextView
        val gs_botListStatusIV: ImageView
        val mView: View

        init {

            mExpanseView = view.findViewById<View>(R.id.title) as TextView
            gs_botListStatusIV = view.findViewById(R.id.gs_botListStatusIV) as ImageView
            mView = view.findViewById(R.id.bgView) as View

            // The listener covers the whole row, and adapterPosition is read at tap time, so it
            // gives the row's current place rather than its place when the holder was created.
            view.setOnClickListener(View.OnClickListener { listener!!.OnClickCompleted(adapterPosition, false) })

        }
    }
}

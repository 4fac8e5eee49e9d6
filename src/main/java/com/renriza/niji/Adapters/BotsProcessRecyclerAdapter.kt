/*
 * Shows a list of bot process records as RecyclerView rows, one row per record, with the process
 * name and six count columns. RecyclerView asks getItemCount for the row count, calls
 * onCreateViewHolder to inflate a row and keep its TextViews in a MyViewHolder, then calls
 * onBindViewHolder per visible position to copy the record's fields into those views. A null field
 * is written as "0". A value is therefore always written to every view, which matters because rows
 * are reused for other positions.
 */
package com.renriza.niji.Adapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.renriza.niji.Model.GroundStationModels.GroundStation.BotProcessList
import com.renriza.niji.R

class BotsProcessRecyclerAdapter(private val mContext: Context, internal var expenseGridSubcategories: List<BotProcessList>) : RecyclerView.Adapter<BotsProcessRecyclerAdapter.MyViewHolder>() {
    internal var color : kotlin.Array<String>  = arrayOf("#dddd00","#a5682a","#00bb00","#044c04","#cc0cbf","#c3cad1","#60a0df","#3652a3","#88f7ff","#7500bb","#550088","#0095da","#ecfcdc",
        "#bcccac","#dcecfc","#72b3f3","#a00909","#d9c7c6","#678889","#ffa5bc","#dcecfc","#c3b0c3","#2a334f","#be9b7b","#dcecfc","#ff1010","#ffd700","#dd0000","#ffd700","#ff1010","#1010ff","#10ff10","#10ff20","#282a2b")



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is still passed so the row's layout params resolve.
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.support_bots_process_list_item, parent, false)

        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // position comes from RecyclerView and is always below getItemCount, so get does not go
        // out of range.
        var list = expenseGridSubcategories.get(position)
        if (list.process != null) {
            holder.processName.setText(list.process)
        } else {
            holder.processName.setText("0")
        }
        if (list.AFTE != null) {
            holder.processAFTE.setText(list.AFTE)
        } else {
            holder.processAFTE.setText("0")
        }
        // The record's PRA value is written into the processRPA view.
        if (list.PRA != null) {
            holder.processRPA.setText(list.PRA)
        } else {
            holder.processRPA.setText("0")
        }
        if (list.bluePrism != null) {
            holder.processBluePrism.setText(list.bluePrism)
        } else {
            holder.processBluePrism.setText("0")
        }
        if (list.UIPath != null) {
            holder.processUIPath.setText(list.UIPath)
        } else {
            holder.processUIPath.setText("0")
        }
        if (list.AA != null) {
            holder.processAA.setText(list.AA)
        } else {
            holder.processAA.setText("0")
        }
        // total is shown as given and is not computed from the other columns, so it can disagree
        // with them if the data does.
        if (list.total != null) {
            holder.processTotal.setText(list.total)
        } else {
            holder.processTotal.setText("0")
        }

    }

    override fun getItemCount(): Int {
        return expenseGridSubcategories.size
    }

    /**
     * Caches the row's views so each bind only sets text and does not call findViewById.
     */
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val processName: TextView
        val processAFTE: TextView
        val processRPA: TextView
        val processBluePrism: TextView
        val processUIPath: TextView
        val processAA: TextView
        val processTotal: TextView
        val mView: View

        init {
            // The casts fail at inflation time if support_bots_process_list_item lacks one of
            // these ids or uses a non-TextView for it.
            processName = view.findViewById(R.id.title) as TextView
            processAFTE = view.findViewById(R.id.processAFTE) as TextView
            processRPA = view.findViewById(R.id.processRPA) as TextView
            processBluePrism = view.findViewById(R.id.processBluePrism) as TextView
            processUIPath = view.findViewById(R.id.processUIPath) as TextView
            processAA = view.findViewById(R.id.processAA) as TextView
            processTotal = view.findViewById(R.id.processTotal) as TextView
            mView = view.findViewById(R.id.bgView) as View
        }


    }

}

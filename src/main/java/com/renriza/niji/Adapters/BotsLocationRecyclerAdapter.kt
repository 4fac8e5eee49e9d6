/*
 * Shows a list of bot location records as RecyclerView rows, one row per record, with its location
 * text, four counts and a country line. RecyclerView asks getItemCount for the row count, calls
 * onCreateViewHolder to inflate a row and cache its TextViews in a MyViewHolder, then calls
 * onBindViewHolder for each visible position to fill those views. Null fields are shown as "0".
 * getItemCount reads expenseGridSubcategories each time it is called, so the row count follows
 * whatever list that field holds.
 */
package com.renriza.niji.Adapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.renriza.niji.Model.GroundStationModels.GroundStation.BotLocationList
import com.renriza.niji.R

class BotsLocationRecyclerAdapter(private val mContext: Context, internal var expenseGridSubcategories: List<BotLocationList>) : RecyclerView.Adapter<BotsLocationRecyclerAdapter.MyViewHolder>() {
    internal var color : kotlin.Array<String>  = arrayOf("#dddd00","#a5682a","#00bb00","#044c04","#cc0cbf","#c3cad1","#60a0df","#3652a3","#88f7ff","#7500bb","#550088","#0095da","#ecfcdc",
        "#bcccac","#dcecfc","#72b3f3","#a00909","#d9c7c6","#678889","#ffa5bc","#dcecfc","#c3b0c3","#2a334f","#be9b7b","#dcecfc","#ff1010","#ffd700","#dd0000","#ffd700","#ff1010","#1010ff","#10ff10","#10ff20","#282a2b")



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // The row is inflated with the parent for layout params but not attached (false), because
        // RecyclerView attaches and recycles rows itself.
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.support_bots_location_list_item, parent, false)

        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // RecyclerView only passes positions below getItemCount, so this lookup stays inside the
        // list.
        var list = expenseGridSubcategories.get(position)
        // Each of the five text fields falls back to "0" when its value is null, so a recycled row
        // never keeps text left from an earlier binding.
        if (list.location != null) {
            holder.mExpanseView.setText(list.location)
        } else {
            holder.mExpanseView.setText("0")
        }
        if (list.started != null) {
            holder.locationActive.setText(list.started)
        } else {
            holder.locationActive.setText("0")
        }
        if (list.readyToRun != null) {
            holder.locationIdle.setText(list.readyToRun)
        } else {
            holder.locationIdle.setText("0")
        }
        if (list.stopped != null) {
            holder.locationFailure.setText(list.stopped)
        } else {
            holder.locationFailure.setText("0")
        }
        if (list.total != null) {
            holder.locationTotal.setText(list.total)
        } else {
            holder.locationTotal.setText("0")
        }
        // The same location value drives the country line, but a null location and a malformed
        // location are shown differently: "0" here versus an empty string from the catch below.
        if (list.location != null) {
            // Shows the second and third comma-separated parts of the location; blank if they are missing
            try {
                // For "Depot, Pune, India" the split gives ["Depot", " Pune", " India"] and the
                // row shows " Pune, India", with the leading spaces kept. With more than two
                // commas, only parts 1 and 2 are shown. With fewer, the index lookup throws and
                // the catch blanks the field.
                holder.locationCountry.setText(list.location!!.split(",")[1] + "," + list.location!!.split(",")[2])
            } catch (e: Exception) {
                holder.locationCountry.setText("")

            }
        } else {
            holder.locationCountry.setText("0")
        }

    }

    override fun getItemCount(): Int {
        return expenseGridSubcategories.size
    }

    /**
     * Holds the row's views, looked up once when the row is inflated, so binding does not search
     * the view tree again.
     */
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mExpanseView: TextView
        val locationActive: TextView
        val locationIdle: TextView
        val locationFailure: TextView
        val locationTotal: TextView
        val locationCountry: TextView
        val mView: View
        init {
            // Each cast throws if the id is missing from support_bots_location_list_item or the
            // view is not a TextView, so the layout ids must match these lookups.
            mExpanseView = view.findViewById(R.id.title) as TextView
            locationActive = view.findViewById(R.id.location_Active) as TextView
            locationIdle = view.findViewById(R.id.location_Idle) as TextView
            locationFailure = view.findViewById(R.id.location_Failure) as TextView
            locationTotal = view.findViewById(R.id.location_Total) as TextView
            locationCountry = view.findViewById(R.id.locationCountry) as TextView
            mView = view.findViewById(R.id.bgView) as View
        }


    }

}

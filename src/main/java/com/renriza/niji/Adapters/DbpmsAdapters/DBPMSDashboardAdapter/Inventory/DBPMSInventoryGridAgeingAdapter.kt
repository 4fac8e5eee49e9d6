/*
 * Shows InventoryGridAgeing records as rows of the support_dbpms_inventory_grid_ageing layout in a
 * RecyclerView. onCreateViewHolder inflates a row and wraps it in MyViewHolder, onBindViewHolder
 * copies range, value and sort from the record at that position into the row's three text views,
 * and getItemCount limits positions to the list size.
 */
package com.renriza.niji.Adapters.DbpmsAdapters.DBPMSDashboardAdapter.Inventory

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.renriza.niji.Model.DBPMSMoldels.DBPMSDashboard.DBPMSInventory.InventoryGridAgeing
import com.renriza.niji.R

/**
 * The list is read again on each bind, so a newly assigned list only appears after the adapter is
 * notified of the change.
 */
class DBPMSInventoryGridAgeingAdapter(private val mContext: Context, internal var expenseGridSubcategories: List<InventoryGridAgeing>)
    : RecyclerView.Adapter<DBPMSInventoryGridAgeingAdapter.MyViewHolder>() {

    /**
     * Finds the three TextViews once per inflated row, so a recycled row is rebound without
     * another lookup.
     */
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ranging: TextView
        val value: TextView
        val sort: TextView

        init {
            ranging = view.findViewById<View>(R.id.ranging) as TextView
            value = view.findViewById<View>(R.id.value) as TextView
            sort = view.findViewById<View>(R.id.sort) as TextView
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.support_dbpms_inventory_grid_ageing, parent, false)

        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // RecyclerView only asks for positions below getItemCount, so this index stays inside the
        // list.
        val subCategoryRecords = expenseGridSubcategories[position]
        holder.ranging.setText(subCategoryRecords.range)
        holder.value.setText(subCategoryRecords.value)
        holder.sort.setText(subCategoryRecords.sort)
    }

    override fun getItemCount(): Int {
        return expenseGridSubcategories.size
    }
}

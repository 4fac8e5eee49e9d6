/*
 * Supplies a drop-down list with one row per SpinnerProcess, showing each entry's processName.
 * getCount reports the list size, and getView fills one shared row layout, reusing recycled rows
 * through a holder kept in each row's tag.
 */
package com.renriza.niji.Adapters.DbpmsAdapters.TaskAllocationAdapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.renriza.niji.Model.DBPMSMoldels.TaskAllocation.SpinnerProcess
import com.renriza.niji.R

/**
 *
 * A SpinnerProcessAdapter which extends [BaseAdapter] and populates a drop-down list of processes
 *
 * by inflating a custom layout for each item
 *
 */
class SpinnerProcessAdapter(val context: Context, var listItemsTxt: List<SpinnerProcess>) : BaseAdapter() {

    /**
     * Built in init from the constructor context and shared by every inflated row.
     */
    val mInflater: LayoutInflater

    override fun getCount(): Int {
        return listItemsTxt.size
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {

        return 0
    }

    /**
     * Caches the row's label so reuse needs no new lookup; a null row or a missing label id makes
     * the cast throw.
     */
    private class ItemRowHolder(row: View?) {

        val label: TextView

        init {
            label = row?.findViewById(R.id.txtDropDownProcessLabel) as TextView

        }
    }

    init {
        mInflater = LayoutInflater.from(context)
    }


    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View?
        val holder: ItemRowHolder

        if (convertView == null) {

            view = mInflater.inflate(R.layout.view_drop_down_process, parent, false)
            holder = ItemRowHolder(view)
            // Storing the holder here lets the else branch below recover the label without
            // searching the row again.
            view!!.tag = holder

        } else {
            view = convertView
            holder = view.tag as ItemRowHolder
        }

        // The row height is reset to 100 pixels each time, so recycled rows keep the same size as
        // new ones.
        val params = view.layoutParams
        params.height = 100
        view.layoutParams = params
        // Reads processName at the given position, which must be within listItemsTxt.
        holder.label.text = listItemsTxt[position].processName

        return view
    }


}

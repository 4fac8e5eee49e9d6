/*
 * Shows each SpinnerProcess by its processName in both the closed spinner and its open drop-down,
 * because getView and getDropDownView both call rowview. The ArrayAdapter base keeps the list and
 * supplies getItem and the count. The resource id 0 is passed because rows are inflated here
 * rather than by the superclass.
 */
package com.renriza.niji.Adapters.DbpmsAdapters.TaskAllocationAdapters

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.renriza.niji.Model.DBPMSMoldels.TaskAllocation.SpinnerProcess
import com.renriza.niji.R

class TASpinnerProcessAdapter(context: Activity, list: List<SpinnerProcess>) : ArrayAdapter<SpinnerProcess>(context, 0, list) {

    /**
     * Assigned in rowview before each inflation, so it is always set before use.
     */
    internal lateinit var flater: LayoutInflater

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return rowview(convertView, position)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return rowview(convertView, position)
    }

    /**
     * A null convertView gets a newly inflated row with its holder in the tag; otherwise the tag's
     * holder and the row are reused.
     */
    private fun rowview(convertView: View?, position: Int): View {
        var rowview: View

        val rowItem = getItem(position)

        val viewHolder: viewHolder

        if (convertView == null) {
            viewHolder = viewHolder()
            flater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // With a null root, the row is attached nowhere and the inflater gives it no layout
            // params.
            rowview = flater.inflate(R.layout.view_drop_down_process, null, false)

            viewHolder.txtTitle = rowview!!.findViewById(R.id.txtDropDownProcessLabel) as TextView

            rowview.tag = viewHolder
        } else {
            viewHolder = convertView.tag as viewHolder
            rowview = convertView
        }


        // rowItem comes from ArrayAdapter.getItem, and the !! throws if that list entry is null.
        viewHolder.txtTitle!!.text = rowItem!!.processName

        return rowview
    }

    private inner class viewHolder {
        internal var txtTitle: TextView? = null
    }
}

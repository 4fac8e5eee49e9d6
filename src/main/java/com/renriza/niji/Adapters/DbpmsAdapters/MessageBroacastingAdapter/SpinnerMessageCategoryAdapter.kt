/*
 * Lists MessageCategory entries in a dropdown, one row each labelled with messageCategoryName. A
 * new row is inflated from view_drop_down_message_category only when no recycled row is passed in,
 * and its ItemRowHolder goes into the row's tag so later reuse skips the view lookup. getCount
 * gives the number of rows from the list size.
 */
package com.renriza.niji.Adapters.DbpmsAdapters.MessageBroacastingAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.renriza.niji.Model.DBPMSMoldels.MessageBroadcastingModels.MessageCategory
import com.renriza.niji.R

class SpinnerMessageCategoryAdapter(val context: Context,
                                    var listItemsTxt: List<MessageCategory>): BaseAdapter() {
    val mInflater: LayoutInflater = LayoutInflater.from(context)

    private class ItemRowHolder(row: View?) {
        // Throws on creation if txtDropDownProcessLabel is missing from the row layout.
        val label: TextView = row?.findViewById<TextView>(R.id.txtDropDownProcessLabel) as TextView

    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View?
        val viewHolder: ItemRowHolder
        if (convertView == null) {
            view = mInflater.inflate(R.layout.view_drop_down_message_category, parent, false)
            viewHolder = ItemRowHolder(view)
            view?.tag = viewHolder
        } else {
            view = convertView
            // Only rows made by this adapter carry an ItemRowHolder tag; any other recycled view
            // would fail this cast.
            viewHolder = convertView.tag as ItemRowHolder
        }
        val lp = view!!.layoutParams
        // Fixes the row height at 100 pixels on both fresh and recycled rows, replacing the height
        // from the layout.
        lp.height = 100

        view?.layoutParams = lp

        viewHolder.label.text = listItemsTxt.get(position).messageCategoryName

        return view
    }

    override fun getItem(position: Int): Any? {
        // Gives null and 0 as the id for each position, so selections are identified by position.
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getCount(): Int {
        return listItemsTxt.size
    }

}

/*
 * Feeds a dropdown with one text row per SpinnerProcess, showing its processName. getView reuses a
 * recycled row when one is given, or else inflates view_drop_down_message_category and keeps an
 * ItemRowHolder in its tag, so the label is looked up once per row. getCount sets how many
 * positions are requested.
 */
package com.renriza.niji.Adapters.DbpmsAdapters.MessageBroacastingAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.renriza.niji.Model.DBPMSMoldels.TaskAllocation.SpinnerProcess
import com.renriza.niji.R

class SpinnerMBProcessAdapter (val context: Context,
                              var listItemsTxt: List<SpinnerProcess>): BaseAdapter() {
    val mInflater: LayoutInflater = LayoutInflater.from(context)

    private class ItemRowHolder(row: View?) {
        // The cast throws if the row lacks a txtDropDownProcessLabel view, so the layout must keep
        // that id.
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
            // A recycled row must come from this adapter, because its tag is cast to
            // ItemRowHolder.
            viewHolder = convertView.tag as ItemRowHolder
        }
        val lp = view!!.layoutParams
        // Sets every row to 100 pixels high whatever the layout declares; the params exist because
        // inflate was given the parent.
        lp.height = 100

        view?.layoutParams = lp

        viewHolder.label.text = listItemsTxt.get(position).processName

        return view
    }

    override fun getItem(position: Int): Any? {
        // Returns null for every position; the shown entry is read from listItemsTxt in getView
        // instead.
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getCount(): Int {
        return listItemsTxt.size
    }

}

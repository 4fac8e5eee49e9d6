/*
 * Presents WorkType entries in a dropdown, labelling each row with workTypeName. getView inflates
 * view_drop_down_message_category only when no recycled row is given, stores an ItemRowHolder in
 * the new row's tag, and reuses that holder on recycled rows so the label is looked up once.
 * getCount limits requests to the list size.
 */
package com.renriza.niji.Adapters.DbpmsAdapters.MessageBroacastingAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.renriza.niji.Model.DBPMSMoldels.MessageBroadcastingModels.WorkType
import com.renriza.niji.R

class SpinnerWorkTypedapter (val context: Context,
                             var listItemsTxt: List<WorkType>): BaseAdapter() {
    val mInflater: LayoutInflater = LayoutInflater.from(context)

    private class ItemRowHolder(row: View?) {
        // The cast throws unless the row layout holds a txtDropDownProcessLabel view.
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
            // Casting the tag requires every recycled row to have been built by this adapter.
            viewHolder = convertView.tag as ItemRowHolder
        }
        val lp = view!!.layoutParams
        // Gives every row a fixed height of 100 pixels, replacing whatever height the layout set.
        lp.height = 100

        view?.layoutParams = lp

        viewHolder.label.text = listItemsTxt.get(position).workTypeName

        return view
    }

    override fun getItem(position: Int): Any? {
        // Always null; the work type for a position is read from listItemsTxt.
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getCount(): Int {
        return listItemsTxt.size
    }

}

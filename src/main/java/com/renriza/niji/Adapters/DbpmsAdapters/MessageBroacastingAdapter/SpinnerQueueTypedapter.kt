/*
 * Fills a dropdown with QueueType entries, one row each showing queueName. When no row is offered
 * for reuse, view_drop_down_message_category is inflated and an ItemRowHolder is put in its tag;
 * later calls reuse that holder, so the label lookup runs once per row. getCount ties the number
 * of rows to the list size.
 */
package com.renriza.niji.Adapters.DbpmsAdapters.MessageBroacastingAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.renriza.niji.Model.DBPMSMoldels.MessageBroadcastingModels.QueueType
import com.renriza.niji.R

class SpinnerQueueTypedapter (val context: Context,
                              var listItemsTxt: List<QueueType>): BaseAdapter() {
    val mInflater: LayoutInflater = LayoutInflater.from(context)

    private class ItemRowHolder(row: View?) {
        // If the inflated row has no txtDropDownProcessLabel, the cast throws when the holder is
        // built.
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
            // Reuse depends on the tag set above, so recycled rows must originate from this
            // adapter.
            viewHolder = convertView.tag as ItemRowHolder
        }
        val lp = view!!.layoutParams
        // Each row is set to 100 pixels high, overriding the height declared in the layout.
        lp.height = 100

        view?.layoutParams = lp

        viewHolder.label.text = listItemsTxt.get(position).queueName

        return view
    }

    override fun getItem(position: Int): Any? {
        // No entry is returned for any position; getView reads listItemsTxt directly.
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getCount(): Int {
        return listItemsTxt.size
    }

}

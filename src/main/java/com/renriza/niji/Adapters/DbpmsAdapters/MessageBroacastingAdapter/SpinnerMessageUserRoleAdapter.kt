/*
 * Shows SpinnerUserRole entries in a dropdown, labelling each row with userName. Rows come from
 * view_drop_down_message_category; a recycled row is reused with the ItemRowHolder stored in its
 * tag, while a fresh row gets a new holder saved there, so the label view is found once. Positions
 * run from zero to the list size.
 */
package com.renriza.niji.Adapters.DbpmsAdapters.MessageBroacastingAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.renriza.niji.Model.DBPMSMoldels.TaskAllocation.SpinnerUserRole
import com.renriza.niji.R

class SpinnerMessageUserRoleAdapter (val context: Context,
                                     var listItemsTxt: List<SpinnerUserRole>): BaseAdapter() {
    val mInflater: LayoutInflater = LayoutInflater.from(context)

    private class ItemRowHolder(row: View?) {
        // The row layout must contain txtDropDownProcessLabel, or this cast throws.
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
            // The recycled row's tag must be the ItemRowHolder set when this adapter inflated it.
            viewHolder = convertView.tag as ItemRowHolder
        }
        val lp = view!!.layoutParams
        // Overrides the layout's height with 100 pixels on every call, reusing the params inflate
        // built from the parent.
        lp.height = 100

        view?.layoutParams = lp

        viewHolder.label.text = listItemsTxt.get(position).userName

        return view
    }

    override fun getItem(position: Int): Any? {
        // Null for every position; callers index listItemsTxt themselves to get the chosen role.
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getCount(): Int {
        return listItemsTxt.size
    }

}

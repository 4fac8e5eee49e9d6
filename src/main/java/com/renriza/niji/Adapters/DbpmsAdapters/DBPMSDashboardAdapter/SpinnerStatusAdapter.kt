/*
 * Supplies dropdown rows for status entries and shows each entry's submitName. It uses the same
 * recycle-and-tag pattern as the downtime spinner: it inflates a row and stores an ItemRowHolder
 * only when convertView is null, and otherwise reuses the holder from the tag.
 */
package com.renriza.niji.Adapters.DbpmsAdapters.DBPMSDashboardAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.renriza.niji.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager.SpinnerStatus
import com.renriza.niji.R

class SpinnerStatusAdapter (val context: Context, var listItemsTxt: List<SpinnerStatus>) : BaseAdapter() {

    val mInflater: LayoutInflater = LayoutInflater.from(context)

    override fun getCount(): Int {
        return listItemsTxt.size
    }

    override fun getItem(i: Int): Any? {
        return null
    }

    override fun getItemId(i: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: ItemRowHolder
        var vi = convertView

        if (vi == null) {
            vi =  mInflater.inflate(R.layout.view_drop_down_message_category, parent, false)
            holder = ItemRowHolder(vi)
            vi.setTag(holder)
        } else {
            holder = vi.getTag() as ItemRowHolder
        }
        // Every row, new or recycled, gets a fixed height of 100 pixels.
        val layoutParams = vi!!.layoutParams
        layoutParams.height = 100
        vi.layoutParams = layoutParams

        holder.label.text = listItemsTxt[position].submitName

        return vi
    }

    private class ItemRowHolder(row: View?) {

        /**
         * view_drop_down_message_category must contain a TextView with this id, or the cast throws
         * when the row is first inflated.
         */
        val label: TextView = row?.findViewById(R.id.txtDropDownProcessLabel) as TextView

    }

}

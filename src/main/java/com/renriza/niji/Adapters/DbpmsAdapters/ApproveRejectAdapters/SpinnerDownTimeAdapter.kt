/*
 * Supplies the rows of a dropdown of downtime reasons. getView inflates a row only when no
 * recycled view is passed in. It keeps an ItemRowHolder in the view's tag so later calls skip the
 * lookup, then writes the downtimereason of the entry at that position.
 */
package com.renriza.niji.Adapters.DbpmsAdapters.ApproveRejectAdapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.renriza.niji.Model.DBPMSMoldels.ApproveRejectModels.DownTimeType
import com.renriza.niji.R

class SpinnerDownTimeAdapter (val context: Context, var listItemsTxt: List<DownTimeType>) : BaseAdapter() {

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

        // A recycled view already carries its holder in the tag, so only fresh rows are inflated
        // and tagged.
        if (vi == null) {
            vi =  mInflater.inflate(R.layout.view_drop_down_process, parent, false)
            holder = ItemRowHolder(vi)
            vi.setTag(holder)
        } else {
            holder = vi.getTag() as ItemRowHolder
        }
        val layoutParams = vi!!.layoutParams
        // The height is forced to 100 pixels on every call, for new and recycled rows alike.
        layoutParams.height = 100
        vi.layoutParams = layoutParams

        holder.label.text = listItemsTxt[position].downtimereason

        return vi
    }

    private class ItemRowHolder(row: View?) {

        val label: TextView = row?.findViewById(R.id.txtDropDownProcessLabel) as TextView

    }

}

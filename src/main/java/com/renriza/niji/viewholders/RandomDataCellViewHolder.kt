package com.renriza.niji.viewholders

import android.view.View
import android.widget.TextView
import com.renriza.niji.R
import ph.drametor.tableview.adapter.recyclerview.holder.AbstractViewHolder

class RandomDataCellViewHolder(itemView: View) : AbstractViewHolder(itemView)
{
    /**
     * Looked up on every access rather than cached in the holder.
     */
    val cellTextView: TextView
        get() = itemView.findViewById(R.id.cell_data)
}

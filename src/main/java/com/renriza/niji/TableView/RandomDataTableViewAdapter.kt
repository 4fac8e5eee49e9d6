/*
 * Builds and fills the three kinds of table views. Each create method inflates its own layout and
 * wraps it in the matching holder. Each bind method casts the holder and the model, then sets the
 * holder's text to the string form of the model's data. Because of these casts, every item handed
 * to the table must be a RandomDataCell, and every holder must come from this adapter; anything
 * else throws ClassCastException at bind time.
 */
package com.renriza.niji.TableView

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renriza.niji.R
import com.renriza.niji.viewholders.RandomDataCellViewHolder
import com.renriza.niji.viewholders.RandomDataColumnHeaderViewHolder
import com.renriza.niji.viewholders.RandomDataRowHeaderViewHolder
import ph.drametor.tableview.adapter.AbstractTableAdapter
import ph.drametor.tableview.adapter.recyclerview.holder.AbstractViewHolder

/**
 * Makes the views of the standard report tables: every cell, column header and row header is a
 * RandomDataCell and shows the text of its data. Items are given with setAllItems.
 */
class RandomDataTableViewAdapter(private val mContext: Context) : AbstractTableAdapter() {

    override fun onCreateCellViewHolder(parent: ViewGroup, viewType: Int): AbstractViewHolder {
        // attachToRoot is false because the RecyclerView adds the returned view itself. The parent
        // is still passed so that the layout's own layout params are applied.
        val layout = LayoutInflater.from(mContext).inflate(R.layout.table_view_cell_layout, parent, false)
        return RandomDataCellViewHolder(layout)
    }

    /**
     * Both positions are ignored; the text comes only from the model. Kotlin's toString on a null
     * data gives the four letters "null", so a cell made with null data shows that word rather
     * than staying blank.
     */
    override fun onBindCellViewHolder(holder: AbstractViewHolder, cellItemModel: Any?, columnPosition: Int, rowPosition: Int) {
        (holder as RandomDataCellViewHolder).cellTextView.text = (cellItemModel as RandomDataCell).data.toString()
    }

    override fun onCreateColumnHeaderViewHolder(parent: ViewGroup, viewType: Int): AbstractViewHolder {
        val layout = LayoutInflater.from(mContext).inflate(R.layout.table_view_column_header_layout, parent, false)
        return RandomDataColumnHeaderViewHolder(layout)
    }

    /**
     * Headers are bound the same way as cells but look up their own text view through their own
     * holder class.
     */
    override fun onBindColumnHeaderViewHolder(holder: AbstractViewHolder, columnHeaderItemModel: Any?, columnPosition: Int) {
        (holder as RandomDataColumnHeaderViewHolder).cellTextView.text = (columnHeaderItemModel as RandomDataCell).data.toString()
    }

    override fun onCreateRowHeaderViewHolder(parent: ViewGroup, viewType: Int): AbstractViewHolder {
        val layout = LayoutInflater.from(mContext).inflate(R.layout.table_view_row_header_layout, parent, false)
        return RandomDataRowHeaderViewHolder(layout)
    }

    override fun onBindRowHeaderViewHolder(holder: AbstractViewHolder, rowHeaderItemModel: Any?, rowPosition: Int) {
        (holder as RandomDataRowHeaderViewHolder).cellTextView.text = (rowHeaderItemModel as RandomDataCell).data.toString()
    }

    /**
     * No corner view: the table leaves that place empty.
     */
    override fun onCreateCornerView(): View? {
        return null
    }
}

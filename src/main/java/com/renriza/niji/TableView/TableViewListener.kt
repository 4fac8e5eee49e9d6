package com.renriza.niji.TableView

import android.support.v7.widget.RecyclerView
import android.util.Log
import android.widget.Toast
import com.renriza.niji.viewholders.RandomDataCellViewHolder
import ph.drametor.tableview.TableView
import ph.drametor.tableview.listener.ITableViewListener

/**
 * Click handling of the standard report tables: a tapped cell shows its text in a toast, header
 * taps are only logged.
 */
class TableViewListener(private val tableView: TableView) : ITableViewListener {

    override fun onCellClicked(cellView: RecyclerView.ViewHolder, column: Int, row: Int) {
        Toast.makeText(tableView.context, (cellView as RandomDataCellViewHolder).cellTextView.text, Toast.LENGTH_SHORT).show()
    }

    override fun onColumnHeaderClicked(columnHeaderView: RecyclerView.ViewHolder, column: Int) {
        Log.d("TableViewListener", "onColumnHeaderClicked: $column")
    }

    override fun onRowHeaderClicked(rowHeaderView: RecyclerView.ViewHolder, row: Int) {
        Log.d("TableViewListener", "onRowHeaderClicked: $row")
    }
}

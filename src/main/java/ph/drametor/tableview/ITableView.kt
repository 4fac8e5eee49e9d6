/*
 * Declares what a table view exposes: separate CellRecyclerViews and layout managers for the cell
 * grid, column headers and row headers, along with click and scroll listeners, divider
 * decorations, selection colors and handler objects for scrolling, selection, sorting, filtering
 * and visibility. The convenience methods at the end cover scrolling to a row or column, showing
 * and hiding rows and columns, sorting and filtering.
 */
package ph.drametor.tableview

import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import ph.drametor.tableview.adapter.AbstractTableAdapter
import ph.drametor.tableview.adapter.recyclerview.CellRecyclerView
import ph.drametor.tableview.feature.filter.Filter
import ph.drametor.tableview.feature.sort.SortState
import ph.drametor.tableview.handler.ColumnSortHandler
import ph.drametor.tableview.handler.FilterHandler
import ph.drametor.tableview.handler.ScrollHandler
import ph.drametor.tableview.handler.SelectionHandler
import ph.drametor.tableview.handler.VisibilityHandler
import ph.drametor.tableview.layoutmanager.CellLayoutManager
import ph.drametor.tableview.layoutmanager.ColumnHeaderLayoutManager
import ph.drametor.tableview.listener.ITableViewListener
import ph.drametor.tableview.listener.click.ColumnHeaderRecyclerViewItemClickListener
import ph.drametor.tableview.listener.click.RowHeaderRecyclerViewItemClickListener
import ph.drametor.tableview.listener.scroll.HorizontalRecyclerViewListener
import ph.drametor.tableview.listener.scroll.VerticalRecyclerViewListener

/**
 * ITableView
 *
 * CellTableView interface.
 */
interface ITableView {

    /**
     * Nullable, so implementations must handle the case where no adapter has been set yet.
     */
    var adapter: AbstractTableAdapter?

    var tableViewListener: ITableViewListener?

    var ignoreSelectionColors: Boolean

    /* Layout Related codes */

    var hasFixedWidth: Boolean

    /**
     * The cell grid and the column header each have a dedicated layout manager type.
     */
    var cellRecyclerView: CellRecyclerView

    var cellLayoutManager: CellLayoutManager

    var columnHeaderRecyclerView: CellRecyclerView

    var columnHeaderLayoutManager: ColumnHeaderLayoutManager

    var rowHeaderRecyclerView: CellRecyclerView

    /**
     * Unlike the other two parts, the row header uses a plain LinearLayoutManager.
     */
    var rowHeaderLayoutManager: LinearLayoutManager

    /* Click Related Codes */

    var columnHeaderRecyclerViewItemClickListener: ColumnHeaderRecyclerViewItemClickListener

    /**
     * These click listeners are non-null, unlike tableViewListener, so an implementation must
     * always supply them.
     */
    var rowHeaderRecyclerViewItemClickListener: RowHeaderRecyclerViewItemClickListener

    /* RecyclerView Listener Related Code */

    var horizontalRecyclerViewListener: HorizontalRecyclerViewListener

    var verticalRecyclerViewListener: VerticalRecyclerViewListener

    /* Scroll Related methods */
    var scrollHandler: ScrollHandler

    /* Decoration Related Code */

    var horizontalItemDecoration: DividerItemDecoration

    /**
     * Horizontal and vertical dividers are separate decorations, switched by the two booleans
     * below.
     */
    var verticalItemDecoration: DividerItemDecoration

    /**
     * Held as an Int, like the other color properties in this interface.
     */
    var separatorColor: Int

    var showHorizontalSeparators: Boolean

    var showVerticalSeparators: Boolean

    /* Dimension Related Code */

    var rowHeaderWidth: Int

    /**
     * Header sizes are plain Int values in the same units the implementation uses for layout.
     */
    var columnHeaderHeight: Int

    /* Selection Related Code */

    var selectedColumn: Int?

    var selectedRow: Int?

    var unselectedColor: Int

    var shadowColor: Int

    var selectedColor: Int

    /**
     * The selection state and colors above sit beside this handler object.
     */
    var selectionHandler: SelectionHandler


    /* Sort Related Code */

    fun getColumnSortState(column: Int): SortState

    /**
     * The row header has one sort state, while column sort state is read per column through
     * getColumnSortState.
     */
    var rowHeaderSortState: SortState

    /**
     * Writable by implementations and callers alike, like every other handler property here.
     */
    var columnSortHandler: ColumnSortHandler

    var isSorted: Boolean

    /* Filter Related Code */

    var filterHandler: FilterHandler

    /* Visibility Related Codes */

    var visibilityHandler: VisibilityHandler

    /* Other methods */

    fun addView(child: View, params: ViewGroup.LayoutParams)

    /**
     * Row and column arguments are indexes, as the showRow documentation describes.
     */
    fun scrollToRow(row: Int)

    fun scrollToColumn(column: Int)

    /**
     * Column visibility has show, hide, query and clear calls, and the row methods below mirror
     * them.
     */
    fun showAllHiddenColumns()

    fun showColumn(column: Int)

    /**
     * Show All rows that are hidden.
     */
    fun showAllHiddenRows()

    /**
     * Show the hidden row at the given index.
     *
     * @param row index to show that is hidden
     */
    fun showRow(row: Int)

    fun isColumnVisible(column: Int): Boolean
    fun clearHiddenColumnList()

    fun hideColumn(column: Int)

    fun hideRow(row: Int)

    fun isRowVisible(row: Int): Boolean

    fun clearHiddenRowList()

    fun remeasureColumnWidth(column: Int)

    /**
     * Sorting takes an explicit SortState argument rather than toggling the current one.
     */
    fun sortColumn(column: Int, sortState: SortState)

    fun sortRowHeader(sortState: SortState)

    /**
     * Filtering takes a single Filter object per call.
     */
    fun filter(filter: Filter)
}

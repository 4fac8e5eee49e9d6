// Stand-in for the TableView library (not in the tree): holds the table's items and makes its header and cell views.
package ph.drametor.tableview.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

import ph.drametor.tableview.TableView;
import ph.drametor.tableview.adapter.recyclerview.holder.AbstractViewHolder;

/** Not generic: ITableView.kt names it without type arguments. */
public abstract class AbstractTableAdapter {
    private List<? extends List<?>> cellItems = Collections.emptyList();
    private List<?> columnHeaderItems = Collections.emptyList();
    private List<?> rowHeaderItems = Collections.emptyList();
    private TableView tableView;

    /** Cells by row then column, the column headers and the row headers; the table is redrawn. */
    public void setAllItems(List<? extends List<?>> cellItems, List<?> columnHeaderItems, List<?> rowHeaderItems) {
        this.cellItems = cellItems;
        this.columnHeaderItems = columnHeaderItems;
        this.rowHeaderItems = rowHeaderItems;
        if (tableView != null) tableView.rebuild();
    }

    public List<? extends List<?>> getCellItems() {
        return cellItems;
    }

    public List<?> getColumnHeaderItems() {
        return columnHeaderItems;
    }

    public List<?> getRowHeaderItems() {
        return rowHeaderItems;
    }

    public void setTableView(TableView tableView) {
        this.tableView = tableView;
    }

    public abstract AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindCellViewHolder(AbstractViewHolder holder, Object cellItemModel, int columnPosition, int rowPosition);

    public abstract AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindColumnHeaderViewHolder(AbstractViewHolder holder, Object columnHeaderItemModel, int columnPosition);

    public abstract AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindRowHeaderViewHolder(AbstractViewHolder holder, Object rowHeaderItemModel, int rowPosition);

    /** The view above the row headers, left of the column headers; may be null. */
    public abstract View onCreateCornerView();

    public int getColumnHeaderItemViewType(int columnPosition) {
        return 0;
    }

    public int getRowHeaderItemViewType(int rowPosition) {
        return 0;
    }

    public int getCellItemViewType(int columnPosition) {
        return 0;
    }
}

// Stand-in for the TableView library (not in the tree): a table of column headers, row headers and cells made by its adapter, redrawn when the adapter's items are set.
package ph.drametor.tableview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TableLayout;
import android.widget.TableRow;

import java.util.List;

import ph.drametor.tableview.adapter.AbstractTableAdapter;
import ph.drametor.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import ph.drametor.tableview.listener.ITableViewListener;

public class TableView extends LinearLayout {
    private AbstractTableAdapter adapter;
    private ITableViewListener tableViewListener;

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public AbstractTableAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(AbstractTableAdapter adapter) {
        if (this.adapter != null) this.adapter.setTableView(null);
        this.adapter = adapter;
        if (adapter != null) adapter.setTableView(this);
        rebuild();
    }

    public ITableViewListener getTableViewListener() {
        return tableViewListener;
    }

    public void setTableViewListener(ITableViewListener listener) {
        tableViewListener = listener;
    }

    /** Rows: the corner view and column headers, then per row its row header and cells. */
    public void rebuild() {
        removeAllViews();
        if (adapter == null) return;
        TableLayout table = new TableLayout(getContext());

        TableRow headerRow = new TableRow(getContext());
        View corner = adapter.onCreateCornerView();
        headerRow.addView(corner != null ? corner : new Space(getContext()));
        List<?> columns = adapter.getColumnHeaderItems();
        for (int c = 0; c < columns.size(); c++) {
            AbstractViewHolder h = adapter.onCreateColumnHeaderViewHolder(headerRow, adapter.getColumnHeaderItemViewType(c));
            adapter.onBindColumnHeaderViewHolder(h, columns.get(c), c);
            final int column = c;
            h.itemView.setOnClickListener(v -> {
                if (tableViewListener != null) tableViewListener.onColumnHeaderClicked(h, column);
            });
            headerRow.addView(h.itemView);
        }
        table.addView(headerRow);

        List<?> rows = adapter.getRowHeaderItems();
        List<? extends List<?>> cells = adapter.getCellItems();
        int rowCount = Math.max(rows.size(), cells.size());
        for (int r = 0; r < rowCount; r++) {
            final int row = r;
            TableRow tableRow = new TableRow(getContext());
            if (r < rows.size()) {
                AbstractViewHolder h = adapter.onCreateRowHeaderViewHolder(tableRow, adapter.getRowHeaderItemViewType(r));
                adapter.onBindRowHeaderViewHolder(h, rows.get(r), r);
                h.itemView.setOnClickListener(v -> {
                    if (tableViewListener != null) tableViewListener.onRowHeaderClicked(h, row);
                });
                tableRow.addView(h.itemView);
            } else {
                tableRow.addView(new Space(getContext()));
            }
            List<?> rowCells = r < cells.size() ? cells.get(r) : null;
            for (int c = 0; rowCells != null && c < rowCells.size(); c++) {
                final int column = c;
                AbstractViewHolder h = adapter.onCreateCellViewHolder(tableRow, adapter.getCellItemViewType(c));
                adapter.onBindCellViewHolder(h, rowCells.get(c), c, r);
                h.itemView.setOnClickListener(v -> {
                    if (tableViewListener != null) tableViewListener.onCellClicked(h, column, row);
                });
                tableRow.addView(h.itemView);
            }
            table.addView(tableRow);
        }

        HorizontalScrollView scroll = new HorizontalScrollView(getContext());
        scroll.addView(table);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}

// Stand-in for the TableView library (not in the tree): RowHeaderRecyclerViewItemClickListener is only a type that ITableView.kt declares.
package ph.drametor.tableview.listener.click;

public class RowHeaderRecyclerViewItemClickListener {
}

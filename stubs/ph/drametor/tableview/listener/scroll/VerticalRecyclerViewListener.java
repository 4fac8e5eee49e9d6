// Stand-in for the TableView library (not in the tree): VerticalRecyclerViewListener is only a type that ITableView.kt declares.
package ph.drametor.tableview.listener.scroll;

public class VerticalRecyclerViewListener {
}

// Stand-in for the TableView library (not in the tree): CellRecyclerView is only a type that ITableView.kt declares.
package ph.drametor.tableview.adapter.recyclerview;

public class CellRecyclerView {
}

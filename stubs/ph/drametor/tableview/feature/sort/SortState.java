// Stand-in for the TableView library (not in the tree): SortState is only a type that ITableView.kt declares.
package ph.drametor.tableview.feature.sort;

public class SortState {
}

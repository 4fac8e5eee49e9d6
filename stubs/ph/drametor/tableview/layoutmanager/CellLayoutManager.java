// Stand-in for the TableView library (not in the tree): CellLayoutManager is only a type that ITableView.kt declares.
package ph.drametor.tableview.layoutmanager;

public class CellLayoutManager {
}

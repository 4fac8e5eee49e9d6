// Stand-in for the TableView library (not in the tree): VisibilityHandler is only a type that ITableView.kt declares.
package ph.drametor.tableview.handler;

public class VisibilityHandler {
}

// Stand-in for the TableView library (not in the tree): ScrollHandler is only a type that ITableView.kt declares.
package ph.drametor.tableview.handler;

public class ScrollHandler {
}

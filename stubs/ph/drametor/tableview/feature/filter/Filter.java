// Stand-in for the TableView library (not in the tree): Filter is only a type that ITableView.kt declares.
package ph.drametor.tableview.feature.filter;

public class Filter {
}

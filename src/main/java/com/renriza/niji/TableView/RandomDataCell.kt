package com.renriza.niji.TableView

/**
 * One cell, column header or row header of the standard report tables. data is what the cell
 * shows (its toString()); the callers pass "" as the second value and a label or "column-row" as
 * the id.
 */
class RandomDataCell(val data: Any?, val extra: String, val id: String)

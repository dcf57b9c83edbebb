package table

/**
 * What the older schedule grid tells its screen: a tapped cell, a column or page moved to, and an
 * update with no rows.
 */
interface ScheduleTableListener {
    fun onColumnChanged(column: Int)

    fun updateCell(cellDataHolder: CellDataHolder?, column: Int, row: Int)

    fun onPageChanged(page: Int)

    fun onEmptyUpdate()
}

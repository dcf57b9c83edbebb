/*
 * Renders a body cell of the schedule grid from a flat cell index. It draws a blank filler for the
 * total column, or the schedule cell with its selection state and the change and select callbacks.
 */
package me.obteno.io.feature.schedule.excel

import androidx.compose.runtime.Composable
import java.util.concurrent.atomic.AtomicReference
import me.obteno.io.feature.schedule.calendar.ScheduleCellViewMode
import app.graphics.palette.ColorPalette

class ScheduleCellContent(
    private val columnCount: AtomicReference<Int?>,
    private val hasTotalColumn: Boolean,
    private val rows: List<List<ExcelCell>>,
    private val selectedCell: ExcelCell?,
    private val mode: ExcelMode,
    private val viewMode: ScheduleCellViewMode,
    private val onChange: (ExcelCell, ExcelMode) -> Unit,
    private val onSelect: (ExcelCell) -> Unit
) : @Composable (Int) -> Unit {
    @Composable
    override fun invoke(cell: Int) {
        val count = columnCount.get()!!
        // The flat index is row-major over columnCount columns. With 8 columns, index 19 is row 2,
        // column 3. columnCount must be set and nonzero.
        val rowIndex = cell / count
        val columnIndex = cell % count
        if (hasTotalColumn && columnIndex == count - 1) {
            ExcelBlankCell(color = ColorPalette.colorUpperB)
        } else {
            val item = rows[rowIndex][columnIndex]
            // Selection is decided by ExcelCell equality with selectedCell, so a null selectedCell
            // matches no cell.
            val isSelected = selectedCell == item
            ScheduleExcelScheduleCellContent(
                item,
                mode,
                viewMode,
                onChange,
                isSelected,
                onSelect
            )
        }
    }
}

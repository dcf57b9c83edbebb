/*
 * Draws one body cell of the statistics grid for a flat index. Each row is a
 * ScheduleStatisticDate, and each column is a date. The row's schedules for that date are shown
 * with ScheduleStatisticContent and passed to onGroupSelect on click. The shared column count must
 * be non-null and positive before composition.
 */
package me.obteno.io.feature.schedule.excel.statistics

import androidx.compose.runtime.Composable
import app.util.format
import java.util.concurrent.atomic.AtomicReference
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.io.feature.schedule.excel.ExcelBlankCell
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.shared.schedule.SCHTempletData
import org.joda.time.DateTime
import app.schedule.stats.ScheduleStatisticDate
import app.graphics.palette.ColorPalette

class StatisticGroupCell(
    private val columnCount: AtomicReference<Int?>,
    private val cells: List<ScheduleStatisticDate>,
    private val hasFooter: Boolean,
    private val dates: List<DateTime>,
    private val onGroupSelect: (ScheduleStatisticDate, List<ScheduleData>) -> Unit,
) : @Composable (Int) -> Unit {
    @Composable
    override fun invoke(index: Int) {
        // The flat grid index is split into a row and a column
        val columnIndex = columnCount.get()!!
        // Example: with 8 columns, index 19 gives row 2 and column 3.
        val rowIndex = index / columnIndex
        val colIndex = index % columnIndex
        val cell = cells[rowIndex]
        // The footer column draws a blank cell, highlighted only for header rows.
        if (hasFooter && colIndex == columnCount.get()!! - 1) {
            ExcelBlankCell(
                color = if (cell.isHeader) ColorPalette.highlight else ColorPalette.normal
            )
        } else {
            val currentDate = dates[colIndex]
            // Schedules are looked up by the server date string, and a date with no entry yields
            // an empty list.
            val schedules =
                cell.dateSchedules[currentDate.format(DateTimePrintFormat.Server_yyyyMMdd)].orEmpty()
                    .toList()
            val isHeader = cell.isHeader
            ScheduleStatisticContent(
                schedules = schedules,
                isHeader = isHeader,
            ) {
                onGroupSelect(cell, schedules)
            }
        }
    }

}

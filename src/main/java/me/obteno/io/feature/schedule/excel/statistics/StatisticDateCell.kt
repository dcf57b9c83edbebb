/*
 * Draws one header cell per column index as a composable function value. The column count is read
 * from the shared AtomicReference on every call, so it must be set before composition. Other
 * columns show a date cell marked for today and for selection.
 */
package me.obteno.io.feature.schedule.excel.statistics

import androidx.compose.runtime.Composable
import app.util.format
import java.util.concurrent.atomic.AtomicReference
import me.obteno.core.common.utils.DateTimePrintFormat
import app.util.isSameDay
import me.obteno.io.feature.schedule.excel.ExcelDateCell
import me.obteno.io.feature.schedule.excel.ExcelBlankCell
import org.joda.time.DateTime
import app.graphics.palette.ColorPalette

class StatisticDateCell(
    private val hasFooter: Boolean,
    private val count: AtomicReference<Int?>,
    private val dates: List<DateTime>,
    private val selectedDates: List<String>?,
    private val today: DateTime,
) : @Composable (Int) -> Unit {
    @Composable
    override fun invoke(colIndex: Int) {
        // The last column holds the footer cell instead of a date
        if (hasFooter && colIndex == count.get()!! - 1) {
            ExcelBlankCell(color = ColorPalette.highlight)
            return
        }
        // When a footer is shown, dates only needs to cover indices 0 to count - 2, since the last
        // column returns early.
        val date = dates[colIndex]
        // Matching uses the server date string, and a null selectedDates list marks no date as
        // selected.
        val find = selectedDates?.contains(date.format(DateTimePrintFormat.Server_yyyyMMdd)) ?: false
        ExcelDateCell(date, today.isSameDay(date), find)
    }
}

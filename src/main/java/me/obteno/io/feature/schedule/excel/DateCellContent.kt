/*
 * Renders one column of the schedule's date header. For a column index it draws either a blank
 * filler cell for the trailing total column, or a date cell flagged as selected and as a holiday.
 */
package me.obteno.io.feature.schedule.excel

import androidx.compose.runtime.Composable
import java.util.concurrent.atomic.AtomicReference
import app.util.isSameDay
import org.joda.time.DateTime
import app.graphics.palette.ColorPalette

class DateCellContent(
    private val hasTotalRow: Boolean,
    private val columnCount: AtomicReference<Int?>,
    private val dates: List<DateTime>,
    private val scheduleRows: List<List<ExcelCell>>,
    private val selectedDate: DateTime
) : @Composable (Int) -> Unit {
    @Composable
    override fun invoke(day: Int) {
        // columnCount is read during composition and must already be set; the last index is the
        // total column only when hasTotalRow is true.
        if (hasTotalRow && day == columnCount.get()!! - 1) {
            ExcelBlankCell(color = ColorPalette.colorUpperA)
        } else {
            val date = dates[day]
            // 공휴일(LABOR 제외)이 있거나 일요일이면 휴일로 표시
            var isHoliday = true
            if (scheduleRows.isNotEmpty()) {
                val holidays = scheduleRows[0].getOrNull(day)?.schedule?.HOLIDAY_LIST
                    ?.filter { it.HOLIDAY_KIND != "LABOR" }
                // A day is a working day only when it has no non-LABOR holiday and is not a Sunday
                // (Joda dayOfWeek 7). A missing cell or schedule gives null, which counts as no
                // holidays.
                if (holidays.isNullOrEmpty() && date.dayOfWeek != 7) {
                    isHoliday = false
                }
            } else if (date.dayOfWeek != 7) {
                isHoliday = false
            }
            ExcelDateCell(date, selectedDate.isSameDay(date), isHoliday)
        }
    }
}

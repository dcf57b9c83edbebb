/*
 * Draws one cell of a row-major statistics grid by splitting the flat index into a user row and a
 * statistic-type column. When a total column is set, the last column is a blank spacer. Otherwise
 * the cell shows that user's schedules for the type and passes the type, user and schedules to the
 * click callback.
 */
package me.obteno.io.feature.schedule.excel.statistics

import androidx.compose.runtime.Composable
import java.util.concurrent.atomic.AtomicReference
import app.graphics.palette.ColorPalette
import app.schedule.stats.ScheduleStatisticType
import app.schedule.stats.ScheduleStatisticUser
import me.obteno.io.feature.schedule.excel.ExcelBlankCell
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.shared.user.User

internal class ExcelStatisticGridCellContent(
  private val columnCount: AtomicReference<Int?>,
  private val hasTotalColumn: Boolean,
  private val types: List<ScheduleStatisticType>,
  private val users: List<ScheduleStatisticUser>,
  private val onCellClick: (ScheduleStatisticType, User, List<ScheduleData>) -> Unit,
) : @Composable (Int) -> Unit {

  @Composable
  override fun invoke(
    index: Int,
  ) {
    // The count is read on every composition and must be set before the grid composes, since a
    // null value throws here.
    val count = columnCount.get()!!
    // With a count of 4, index 9 gives column 1 and row 2.
    val columnIndex = index % count
    val rowIndex = index / count

    if (hasTotalColumn && columnIndex == (count - 1)) {

      // total column per row
      ExcelBlankCell(
        color = ColorPalette.spacerBackground,
      )

    } else {

      val type = types[columnIndex]
      val user = users[rowIndex]
      val schedules = user.typeSchedules[type]?.toList().orEmpty()

      ScheduleStatisticContent(
        schedules = schedules,
        isHeader = type.isHeader,
        onClick = {
          onCellClick.invoke(
            type,
            user.user,
            schedules,
          )
        },
      )
    }
  }
}

/*
 * Renders the user cell for a given index in the statistics list and forwards clicks on it with
 * that user.
 */
package me.obteno.io.feature.schedule.excel.statistics

import androidx.compose.runtime.Composable
import me.obteno.io.feature.schedule.excel.ScheduleExcelUserCellContent
import app.schedule.stats.ScheduleStatisticUser
import me.obteno.io.shared.user.User

internal class ExcelStatisticUserItemContent(
  private val itemsData: List<ScheduleStatisticUser>,
  private val onItemClick: (User) -> Unit,
) : @Composable (Int) -> Unit {

  @Composable
  override fun invoke(
    index: Int,
  ) {
    // The index must lie within itemsData, or this throws.
    val user = itemsData[index].user
    ScheduleExcelUserCellContent(user, onItemClick)
  }
}

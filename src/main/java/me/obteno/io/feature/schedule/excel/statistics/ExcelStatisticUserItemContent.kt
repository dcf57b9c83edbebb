package me.obteno.io.feature.schedule.excel.statistics

import androidx.compose.runtime.Composable
import me.obteno.io.feature.schedule.excel.userCell
import app.schedule.stats.ScheduleStatisticUser

/**
 * Renders the user cell for each row; index must be within itemsData.
 */
internal class ExcelStatisticUserItemContent<S : Any, D : Any>(
  private val itemsData: List<ScheduleStatisticUser<S, D>>,
  private val onItemClick: OnItemClickAction<D>,
) : @Composable (Int) -> Unit {

  @Composable
  override fun invoke(
    index: Int,
  ) {
    val user = itemsData[index].user
    userCell(user, onItemClick)
  }
}

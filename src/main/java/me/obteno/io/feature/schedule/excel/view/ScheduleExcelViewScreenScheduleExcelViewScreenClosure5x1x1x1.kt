/*
 * Suspend block that hides the bottom sheet first and only then switches the view model to edit
 * mode. Because hide() suspends, the mode changes after the sheet is hidden, and not at all if the
 * hide is cancelled.
 */
package me.obteno.io.feature.schedule.excel.view

import androidx.compose.material3.BottomSheetScaffoldState
import kotlinx.coroutines.CoroutineScope
import me.obteno.io.feature.schedule.excel.ExcelMode
import me.obteno.io.feature.schedule.excel.ScheduleExcelViewModel

internal class ScheduleExcelViewScreenScheduleExcelViewScreenClosure5x1x1x1(
  private val scaffoldState: BottomSheetScaffoldState,
  private val viewModel: ScheduleExcelViewModel
) : suspend CoroutineScope.() -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    scaffoldState.bottomSheetState.hide()
    viewModel.changeExcelMode(ExcelMode.EDIT)
  }
}

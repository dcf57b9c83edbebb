/*
 * Suspend block that expands the scaffold's bottom sheet; expand() suspends until the sheet
 * animation finishes or is cancelled.
 */
package me.obteno.io.feature.schedule.excel.view

import androidx.compose.material3.BottomSheetScaffoldState
import kotlinx.coroutines.CoroutineScope

internal class ScheduleExcelViewScreenScheduleExcelViewScreenClosure4x1x1(
  private val scaffoldState: BottomSheetScaffoldState
) : suspend CoroutineScope.() -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    scaffoldState.bottomSheetState.expand()
  }
}

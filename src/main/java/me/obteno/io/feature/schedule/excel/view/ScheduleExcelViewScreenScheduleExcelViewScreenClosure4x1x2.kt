/*
 * Each sheet change is launched as a new coroutine in the stored scope rather than awaited, so
 * emit returns at once and the flow keeps delivering events while the animation runs.
 */
package me.obteno.io.feature.schedule.excel.view

import androidx.compose.material3.BottomSheetScaffoldState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import me.obteno.io.feature.schedule.excel.ScheduleExcelViewModel

// Expands or hides the bottom sheet in response to view model events.
internal class ScheduleExcelViewScreenScheduleExcelViewScreenClosure4x1x2(
  private val scope: CoroutineScope,
  private val scaffoldState: BottomSheetScaffoldState
) : FlowCollector<ScheduleExcelViewModel.ScheduleExcelEvent> {

  override suspend fun emit(value: ScheduleExcelViewModel.ScheduleExcelEvent) {
    // Events other than the two sheet events reach the else branch and do nothing.
    when (value) {
      ScheduleExcelViewModel.ScheduleExcelEvent.ShowBottomSheet -> {
        scope.launch { scaffoldState.bottomSheetState.expand() }
      }
      ScheduleExcelViewModel.ScheduleExcelEvent.HideBottomSheet -> {
        scope.launch { scaffoldState.bottomSheetState.hide() }
      }
      else -> Unit
    }
  }
}

/*
 * Turns bottom-sheet events into sheet motion: each value collected from the statistic view model
 * goes to handleEvent, which hides or expands the scaffold's bottom sheet.
 */
package me.obteno.io.feature.schedule.excel.statistics

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class ScheduleExcelStatisticScreenScheduleExcelStatisticScreenClosure3x1x1(
    val scope: CoroutineScope,
    val scaffoldState: BottomSheetScaffoldState,
) : FlowCollector<ScheduleExcelStatisticViewModel.BottomSheetEvent> {

    override suspend fun emit(value: ScheduleExcelStatisticViewModel.BottomSheetEvent) {
        handleEvent(event = value)
    }

    suspend fun handleEvent(
        event: ScheduleExcelStatisticViewModel.BottomSheetEvent
    ) {
        when (event) {
            ScheduleExcelStatisticViewModel.BottomSheetEvent.HideBottomSheet -> {
                // The sheet animation runs in a coroutine launched on the held scope, so emit
                // returns without waiting for the sheet to finish moving.
                scope.launch { scaffoldState.bottomSheetState.hide() }
            }
            ScheduleExcelStatisticViewModel.BottomSheetEvent.ShowBottomSheet -> {
                scope.launch { scaffoldState.bottomSheetState.expand() }
            }
        }
    }
}

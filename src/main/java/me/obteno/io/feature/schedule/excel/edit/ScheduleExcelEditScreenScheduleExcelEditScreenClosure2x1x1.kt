/*
 * A suspend block that expands the bottom sheet of the given scaffold state and suspends until the
 * expand animation ends.
 */
package me.obteno.io.feature.schedule.excel.edit

import androidx.compose.material3.BottomSheetScaffoldState
import kotlinx.coroutines.CoroutineScope

internal class ScheduleExcelEditScreenScheduleExcelEditScreenClosure2x1x1(
    private val scaffoldState: BottomSheetScaffoldState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        scaffoldState.bottomSheetState.expand()
    }
}

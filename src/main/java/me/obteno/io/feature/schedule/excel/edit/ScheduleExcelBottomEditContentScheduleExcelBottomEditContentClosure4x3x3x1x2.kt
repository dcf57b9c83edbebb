/*
 * Suspending lambda that hides the captured bottom sheet when invoked.
 */
package me.obteno.io.feature.schedule.excel.edit

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

/**
 * ボトムシートを閉じる
 */
internal class ScheduleExcelBottomEditContentScheduleExcelBottomEditContentClosure4x3x3x1x2(
	private val bottomSheetState: SheetState,
) : suspend CoroutineScope.() -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		// Suspends until the sheet has finished hiding.
		bottomSheetState.hide()
	}
}

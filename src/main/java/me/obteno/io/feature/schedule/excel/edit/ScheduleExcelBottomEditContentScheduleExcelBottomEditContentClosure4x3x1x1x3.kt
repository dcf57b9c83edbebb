/*
 * Suspending lambda that resets the template's vertical scroll and then hides the bottom sheet.
 */
package me.obteno.io.feature.schedule.excel.edit

import androidx.compose.foundation.ScrollState
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

/**
 * スクロール位置を先頭に戻してからボトムシートを閉じる
 */
internal class ScheduleExcelBottomEditContentScheduleExcelBottomEditContentClosure4x3x1x1x3(
	private val templateVerticalScrollState: ScrollState,
	private val bottomSheetState: SheetState,
) : suspend CoroutineScope.() -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		// Jumps to the top without animation, and hide() only starts after this call returns.
		templateVerticalScrollState.scrollTo(0)
		bottomSheetState.hide()
	}
}

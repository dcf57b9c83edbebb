/*
 * Suspending lambda that animates the captured pager to the captured page index.
 */
package me.obteno.io.feature.schedule.excel.edit

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

/**
 * 指定したページへアニメーションで移動する
 */
internal class ScheduleExcelBottomEditContentScheduleExcelBottomEditContentClosure4x2x1x1(
	private val pagerState: PagerState,
	private val index: Int,
) : suspend CoroutineScope.() -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		// Suspends until the page animation finishes; the scope receiver is not used.
		pagerState.animateScrollToPage(index)
	}
}

/*
 * Waits half a second, then smoothly scrolls the list by deviceHeight. Cancelling the calling job
 * during the delay skips the scroll.
 */
package me.obteno.io.architecture.place.leader.add.check.compose

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class LocationCheckScreenLocationCheckScreenClosure2x1x1x1x2x3x1x3x1x1(
    private val scrollState: LazyListState,
    private val deviceHeight: Float
) : suspend (CoroutineScope) -> Unit {
    // 延遲後捲動一個螢幕高度
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500L)  // 500毫秒的延遲
        scrollListSmooth(scrollState, deviceHeight)
    }
}

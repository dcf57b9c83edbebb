/*
 * Runs as a suspend block over a coroutine scope and keeps the balloon window in step with
 * isBalloonVisible. When it is true, c() is called on the window, and when it is false, dismiss()
 * is called; the scope argument is unused.
 */
package me.obteno.io.feature.schedule.common.setting.dayoff

import androidx.compose.runtime.MutableState
import com.skydoves.balloon.compose.BalloonWindow
import kotlinx.coroutines.CoroutineScope

// Shows or dismisses the balloon to match the visibility state.
internal class DayOffTypeSettingScreenDayOffCardClosure1x1x2x2x1x1(
    private val window: BalloonWindow,
    private val isBalloonVisible: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (isBalloonVisible.value) {
            window.c()
        } else {
            window.dismiss()
        }
    }
}

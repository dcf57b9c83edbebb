/*
 * Coroutine body that acts on the balloon window only while maternityBalloonVisibility is true. It
 * calls b for a bottom arrow and a for any other orientation.
 */
package me.obteno.io.feature.schedule.calendar.view

import androidx.compose.runtime.MutableState

import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.compose.BalloonWindow

import kotlinx.coroutines.CoroutineScope

internal class ScheduleCalendarBottomContentSectionDateContentSubMaternityClosure2x2x1x1(
    private val arrowOrientation: ArrowOrientation,
    private val balloonWindow: BalloonWindow,
    private val maternityBalloonVisibility: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is read once when the coroutine runs.
        if (maternityBalloonVisibility.value) {
            if (arrowOrientation == ArrowOrientation.BOTTOM) {
                balloonWindow.b()
            } else {
                balloonWindow.a()
            }
        }
    }
}

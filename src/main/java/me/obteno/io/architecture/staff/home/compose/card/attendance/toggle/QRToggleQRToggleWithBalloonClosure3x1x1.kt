/*
 * Suspending callback that waits 500 ms and then calls b() on the held BalloonWindow. The scope
 * argument is not used.
 */
package me.obteno.io.architecture.staff.home.compose.card.attendance.toggle

import com.skydoves.balloon.compose.BalloonWindow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class QRToggleQRToggleWithBalloonClosure3x1x1(
    private val balloonWindow: BalloonWindow
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If the coroutine is cancelled during this wait, b() is never reached.
        delay(500L)
        // Both offsets left at their defaults
        balloonWindow.b()
    }
}

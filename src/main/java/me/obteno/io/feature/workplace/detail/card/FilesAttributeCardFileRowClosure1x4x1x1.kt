/*
 * Suspending block that matches a balloon window to three shared Compose states each time it runs.
 * The branches are checked in order, so the first two both need the balloon-visible read to be
 * true. The delete flag is read only when that is false: the window is then dismissed, and the
 * flag is reset to false through updateMenuExpanded.
 */
package me.obteno.io.feature.workplace.detail.card

import androidx.compose.runtime.MutableState
import com.skydoves.balloon.compose.BalloonWindow
import kotlinx.coroutines.CoroutineScope

/**
 * Shows or hides the file row balloon to match the current balloon and delete states.
 */
internal class FilesAttributeCardFileRowClosure1x4x1x1(
    private val window: BalloonWindow,
    private val isBalloonVisible: MutableState<Boolean>,
    private val isBalloonShowUp: MutableState<Boolean>,
    private val isClickedDelete: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when {
            readBalloonVisible(isBalloonVisible) && readPopupVisible(isBalloonShowUp) -> {
                window.b()
            }
            readBalloonVisible(isBalloonVisible) && !readPopupVisible(isBalloonShowUp) -> {
                window.c()
            }
            readMenuExpanded(isClickedDelete) -> {
                window.dismiss()
                updateMenuExpanded(isClickedDelete, false)
            }
            else -> {
                window.dismiss()
            }
        }
    }
}

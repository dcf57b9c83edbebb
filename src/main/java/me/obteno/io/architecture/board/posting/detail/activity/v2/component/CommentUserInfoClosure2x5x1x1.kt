package me.obteno.io.architecture.board.posting.detail.activity.v2.component

import androidx.compose.runtime.MutableState
import com.skydoves.balloon.compose.BalloonWindow
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the balloon above or below its anchor while it should be visible, otherwise dismisses it.
 */
internal class CommentUserInfoClosure2x5x1x1(
    private val window: BalloonWindow,
    private val isBalloonVisible: MutableState<Boolean>,
    private val isBalloonShowUp: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Visibility wins over direction: when hidden, the window is dismissed whatever the
        // show-up flag says.
        if (
            isBalloonVisible.value
        ) {
            // Reads both states at the time of the call, so the side follows the current value of
            // isBalloonShowUp.
            if (isBalloonShowUp.value) window.showAlignTop()
            else window.showAlignBottom()
        }
        else window.dismiss()
    }
}

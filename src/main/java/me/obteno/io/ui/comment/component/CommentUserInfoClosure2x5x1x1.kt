package me.obteno.io.ui.comment.component

import androidx.compose.runtime.MutableState
import com.skydoves.balloon.compose.BalloonWindow
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the balloon in the saved direction, or dismisses it when it should be hidden.
 */
internal class CommentUserInfoClosure2x5x1x1(
    private val window: BalloonWindow,
    private val isBalloonVisible: MutableState<Boolean>,
    private val isBalloonShowUp: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs in the caller's scope; the scope argument is never used, and which call happens depends
     * only on the two state values read at invocation time.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        if (isBalloonVisible.value) {
            if (isBalloonShowUp.value) {
                window.b()
            } else {
                window.c()
            }
        } else {
            window.dismiss()
        }
    }
}

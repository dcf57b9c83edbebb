package app.navi.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider
import theme.AppColors

object ComposableSingletons {

    /**
     * Returns the same lambda instance on every call, which keeps the dialog content stable across
     * recompositions.
     */
    fun getProgressOverlayContent(): @Composable () -> Unit = progressOverlayContent

    /* Dialog overlay content: full-size scrim with the progress indicator centered on it */
    private val progressOverlayContent: @Composable () -> Unit = {
        // Remove the dim the dialog window draws behind its content
        (LocalView.current.parent as? DialogWindowProvider)?.window?.setDimAmount(0.0f)

        Box(
            modifier = Modifier.fillMaxSize().background(AppColors.Scrim),
            contentAlignment = Alignment.Center
        ) {
            IOSystemProgress(modifier = Modifier.align(Alignment.Center))
        }
    }

    /**
     * A bare indicator with no scrim, for callers that draw their own background.
     */
    val progressIndicatorContent: @Composable () -> Unit = {
        IOSystemProgress()
    }
}

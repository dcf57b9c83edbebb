/*
 * Bridges the view model to the picture check screen: the route reads the view model's UI state as
 * Compose state and passes it, along with the three click callbacks unchanged, to
 * CheckPictureScreen.
 */
package app.checkpicture

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * Collects the picture check state from the view model and shows the screen.
 */
@Composable
fun CheckPictureRoute(
    viewModel: CheckPictureViewModel = hiltViewModel(),
    onConfirmClick: () -> Unit,
    onRejectClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // screen recomposes with fresh state only while it is visible.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    
    CheckPictureScreen(
        uiState = uiState,
        onConfirmClick = onConfirmClick,
        onRejectClick = onRejectClick,
        onCloseClick = onCloseClick,
    )
}

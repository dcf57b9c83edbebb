/*
 * Connects the Hilt-provided CheckLocationViewModel to CheckLocationScreen, passing the three
 * click callbacks through unchanged.
 */
package app.checklocation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
fun CheckLocationRoute(
    viewModel: CheckLocationViewModel = hiltViewModel(),
    onNextClick: () -> Unit,
    onRejectClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED, and the screen keeps the last value
    // it received.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    CheckLocationScreen(
        uiState = uiState,
        onNextClick = onNextClick,
        onRejectClick = onRejectClick,
        onCloseClick = onCloseClick
    )
}

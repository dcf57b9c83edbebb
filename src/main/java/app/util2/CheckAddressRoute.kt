/*
 * Passes the Hilt-provided view model's UI state to the stateless CheckAddressScreen, and hands
 * the three click callbacks through unchanged.
 */
package app.util2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
internal fun CheckAddressRoute(
    viewModel: CheckAddressViewModel = hiltViewModel(),
    onNextClick: () -> Unit,
    onRejectClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED, and the screen keeps the last value
    // it received.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    CheckAddressScreen(
        uiState = uiState,
        onNextClick = onNextClick,
        onRejectClick = onRejectClick,
        onCloseClick = onCloseClick,
    )
}

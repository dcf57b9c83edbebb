/*
 * Wires the second request step's screen to its Hilt view model: collected state goes down, and
 * screen events go to view model calls or to the caller's navigation callbacks.
 */
package me.obteno.io.architecture.place.request.step2

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.flags.WorkplaceRequestStep2ViewModel
import app.flags.WorkplaceRequestStep2Screen
import workplace.step2.Step2UiState

@Composable
fun WorkplaceRequestStep2Route(
    viewModel: WorkplaceRequestStep2ViewModel = hiltViewModel(),
    onConfirmClick: (Step2UiState) -> Unit,
    onPrevClick: () -> Unit,
    onBackClick: () -> Unit
) {
    // Collection pauses while the lifecycle is below started.
    val uiState = viewModel.getStateFlow().collectAsStateWithLifecycle()

    // Confirm sends the latest state with workplace replaced by buildUiState; a coordinate change
    // calls updateLocation then setCoordinates, while save calls only setCoordinates.
    WorkplaceRequestStep2Screen(
        uiState = uiState.value,
        onConfirmClick = { onConfirmClick(uiState.value.copy(workplace = viewModel.buildUiState())) },
        onPrevClick = onPrevClick,
        onBackClick = onBackClick,
        onSelfInputClick = viewModel::toggleSecondFlag,
        changeMode = viewModel::toggleFirstFlag,
        changeWorkplaceAddress = viewModel::updateAddress,
        changeWorkplaceCoordinate = { lat, lng ->
            viewModel.updateLocation(lat, lng)
            viewModel.setCoordinates(lat, lng)
        },
        saveWorkplaceCoordinate = viewModel::setCoordinates
    )
}

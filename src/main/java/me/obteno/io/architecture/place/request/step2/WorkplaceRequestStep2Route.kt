package me.obteno.io.architecture.place.request.step2

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.flags.WorkplaceRequestStep2ViewModel
import screen.workplaceRequestStep2Screen
import workplace.step2.Step2UiState

@Composable
fun WorkplaceRequestStep2Route(
    viewModel: WorkplaceRequestStep2ViewModel = hiltViewModel(),
    onConfirmClick: (Step2UiState) -> Unit,
    onPrevClick: () -> Unit,
    onBackClick: () -> Unit
) {
    // Collection pauses while the lifecycle is below STARTED, so the screen redraws only from
    // values emitted while visible.
    val uiState = viewModel.getStateFlow().collectAsStateWithLifecycle()

    workplaceRequestStep2Screen(
        uiState = uiState.value,
        onConfirmClick = { onConfirmClick(viewModel.buildUiState()) },
        onPrevClick = onPrevClick,
        onBackClick = onBackClick,
        onFlag1Change = viewModel::changeSelfInputMode,
        onFlag2Change = viewModel::changeEditMode,
        onDetailAddressChange = viewModel::changeWorkplaceAddress,
        onLocationChange = { lat, lng ->
            viewModel.updateLocation(lat, lng)
            viewModel.saveChangedWorkplaceCoordinate(lat, lng)
        },
        onCameraIdle = viewModel::saveChangedWorkplaceCoordinate
    )
}

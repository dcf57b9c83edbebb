/*
 * Composables for the first workplace-request step: a mock-location warning popup and a route that
 * wires a view model to the screen. The route collects the view model's state and search text into
 * Compose state, shows toasts for message IDs and raises the popup when a mock-location event
 * arrives. Taps on the screen go back to view model methods or to the caller's callbacks.
 */
package me.obteno.io.architecture.place.request.step1

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import app.graphics.palette.ColorPalette
import app.popup.showPopup
import jalderia.IOTextStyled
import me.obteno.io.architecture.place.request.step1.model.WorkplaceUiState
import me.obteno.io.ui.util.IOToast
import me.obteno.io.cps.R

@Composable
fun FakeGPSPopup(
    onDismiss: () -> Unit
) {
    // Confirm and dismiss both call onDismiss, so the single button and any other dismissal act
    // the same way.
    showPopup(
        isSingleButton = true,
        onDismiss = onDismiss,
        onClickConfirm = onDismiss,
    ) {
        FakeGPSPopupContent()
    }
}

@Composable
fun FakeGPSPopupContent() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        IOTextStyled(
            text = stringResource(id = R.string.fakeGpsPopupTitle),
            color = ColorPalette.titleTextColor(),
            fontSize = 18.sp
        )
        IOTextStyled(
            text = stringResource(id = R.string.fakeGpsPopupMessage),
            color = ColorPalette.bodyTextColor(),
            fontSize = 16.sp
        )
    }
}

@Composable
fun WorkplaceRequestStep1Route(
    viewModel: WorkplaceRequestStep1ViewModel = hiltViewModel(),
    onConfirmClick: (WorkplaceUiState) -> Unit,
    onBackPressed: () -> Unit,
) {
    val context = LocalContext.current

    // Collection pauses while the lifecycle is below STARTED, so the screen only reads state while
    // visible.
    val uiState = viewModel.workplaceStateFlow.collectAsStateWithLifecycle()
    val searchString = viewModel.searchTextState.collectAsStateWithLifecycle()

    // The Unit key starts this collector once per composition and keeps it running across
    // recompositions.
    LaunchedEffect(key1 = Unit, block = {
        viewModel.messageIdFlow.collect {
            IOToast.makeFromResource(context, it).show()
        }
    })

    // This flag survives recomposition but not activity recreation, because it is held by
    // remember.
    val isFakeGPSPopupShow = remember {
        mutableStateOf(false)
    }

    LaunchedEffect(key1 = Unit, block = {
        viewModel
            .mockLocationEventFlow
            .collect {
                // Each event only sets the flag to true, so repeated events show the same popup.
                isFakeGPSPopupShow.value = true
            }
    })

    if (isFakeGPSPopupShow.value) {
        // Dismissing the fake GPS warning closes the hosting activity.
        FakeGPSPopup {
            context.let {
                // The activity is finished only when the context is an AppCompatActivity; for any
                // other context the tap does nothing.
                if (it is AppCompatActivity) {
                    it.finish()
                }
            }
        }
    }

    WorkplaceRequestStep1Screen(
        uiState = uiState.value,
        searchString = searchString.value,
        onInputChange = viewModel::updateSearch,
        onDeleteClick = viewModel::clearSearch,
        onWorkplaceClick = { viewModel.selectWorkplace(it.workplaceId) },
        onConfirmClick = {
            viewModel.selectedWorkplace?.let { onConfirmClick(it) }
        },
        onBackClick = onBackPressed,
        onSearchClick = viewModel::clearSearch
    )
}

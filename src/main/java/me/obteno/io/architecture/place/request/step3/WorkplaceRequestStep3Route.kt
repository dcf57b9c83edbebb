/*
 * Renders step 3 of the workplace request flow in Compose, linking the screen's own view model
 * with the activity-wide one. Each new image path from the activity view model is pushed into the
 * step view model, whose image state drives the screen. One-off events from the step view model's
 * shared flow are collected and turned into a progress-popup flag, toasts or finishing the
 * activity. Back press and the next button follow the same rule: with no error, go to the previous
 * step; with an error, clear the selected image in both the activity and the view model instead.
 */
package me.obteno.io.architecture.place.request.step3

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import app.image.ImagePicker
import app.popup.IOProgressPopup
import kotlinx.coroutines.flow.SharedFlow
import me.obteno.io.architecture.place.request.WorkplaceRequestActivity
import me.obteno.io.architecture.place.request.WorkplaceRequestViewModel
import me.obteno.io.ui.base.findActivity

@Composable
fun WorkplaceRequestStep3Route(
    viewModel: WorkplaceRequestStep3ViewModel = hiltViewModel(),
    activityViewModel: WorkplaceRequestViewModel,
    onPrevClick: () -> Unit,
    onBackClick: () -> Unit
) {
    val context = LocalContext.current
    val activity = context.findActivity()
    val errorState = viewModel.imageState.collectAsStateWithLifecycle()
    val imagePathState = activityViewModel.imagePath.collectAsStateWithLifecycle()
    // remember keeps the flag across recompositions; the lambdas passed to TrackViewEvent flip it
    // to show or hide the popup.
    val showProgress = remember { mutableStateOf(false) }

    val pictureUrl by imagePathState
    // Keyed on the path, so this runs on first composition and again only when the activity's
    // image path changes.
    LaunchedEffect(pictureUrl) {
        viewModel.updateWorkplaceImage(pictureUrl)
    }

    if (showProgress.value) {
        IOProgressPopup(true)
    }

    TrackViewEvent(
        context,
        viewEvent = viewModel.events,
        showProgress = { showProgress.value = true },
        stopProgress = { showProgress.value = false },
        finish = activity::finish
    )

    BackHandler {
        if (errorState.value.error == null) {
            onPrevClick()
        } else {
            (activity as? WorkplaceRequestActivity)?.setSelectedImage(null)
            viewModel.updateWorkplaceImage(null)
        }
    }

    workplaceRequestStep3Screen(
        uiState = errorState.value,
        onImageAttachmentClick = {
            ImagePicker.openCamera(activity, 9091)
        },
        onRequestClick = viewModel::submitRequest,
        onNextClick = {
            if (errorState.value.error == null) {
                onPrevClick()
            } else {
                (activity as? WorkplaceRequestActivity)?.setSelectedImage(null)
                viewModel.updateWorkplaceImage(null)
            }
        },
        onBackClick = onBackClick
    )
}

@Composable
fun TrackViewEvent(
    context: Context,
    viewEvent: SharedFlow<WorkplaceRequestStep3ViewModel.UiEvent>,
    showProgress: () -> Unit,
    stopProgress: () -> Unit,
    finish: () -> Unit
) {
    // Keyed on Unit, so collection starts once and is not restarted when the context or callbacks
    // change; it is cancelled when this composable leaves composition.
    LaunchedEffect(Unit) {
        viewEvent.collect(ViewEventCollector(context, showProgress, stopProgress, finish))
    }
}

package me.obteno.io.architecture.image.viewer.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.imageviewer.ImageViewerViewModel

/**
 * Entry of the image viewer dialog: shows the view model's images from page on, and closes
 * through dismiss.
 */
@Composable
fun ImageViewerRoute(
    viewModel: ImageViewerViewModel,
    page: Int,
    dismiss: () -> Unit,
) {
    val uiState by viewModel.uiState.collectAsState()
    ImageViewerScreen(
        uiState = uiState,
        initialPage = page,
        dismiss = dismiss,
    )
}

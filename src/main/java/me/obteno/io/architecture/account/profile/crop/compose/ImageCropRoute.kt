package me.obteno.io.architecture.account.profile.crop.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.drawToBitmap
import com.github.chrisbanes.photoview.PhotoView
import me.obteno.io.architecture.account.profile.crop.ImageCropViewModel

/**
 * The crop screen of ImageCropDialogFragment: the picked photo in a PhotoView the user zooms and
 * drags, then the square of what is shown is cropped and checked by the view model. onSelected
 * gets the cropped path and whether it passed the face checks; after the third failed check the
 * photo is handed on as not passed.
 */
@Composable
fun ImageCropRoute(
    viewModel: ImageCropViewModel,
    photoView: PhotoView,
    onSelected: (String?, Boolean) -> Unit,
    onCanceled: (Int) -> Unit
) {
    var errorDialog by remember { mutableStateOf<ImageCropViewModel.UiEvent.ShowErrorDialog?>(null) }

    LaunchedEffect(viewModel) {
        viewModel.eventFlow.collect { event ->
            when (event) {
                is ImageCropViewModel.UiEvent.ShowErrorDialog -> errorDialog = event
                ImageCropViewModel.UiEvent.EmptyEvent -> onSelected(viewModel.cropPath, false)
            }
        }
    }

    Column(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        AndroidView(factory = { photoView }, modifier = Modifier.fillMaxWidth().weight(1f))
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            TextButton(onClick = { onCanceled(viewModel.attemptCount) }) {
                Text(text = stringResource(android.R.string.cancel), color = Color.White)
            }
            TextButton(onClick = {
                val bitmap = photoView.drawToBitmap()
                viewModel.cropImage(bitmap, minOf(bitmap.width, bitmap.height)) { path -> onSelected(path, true) }
            }) {
                Text(text = stringResource(android.R.string.ok), color = Color.White)
            }
        }
    }

    errorDialog?.let { dialog ->
        AlertDialog(
            onDismissRequest = { errorDialog = null },
            confirmButton = {
                TextButton(onClick = { errorDialog = null }) { Text(text = stringResource(android.R.string.ok)) }
            },
            title = { Text(text = dialog.title) },
            text = { Text(text = dialog.message) }
        )
    }
}

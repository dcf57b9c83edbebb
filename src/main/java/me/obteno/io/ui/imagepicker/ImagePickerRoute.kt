package me.obteno.io.ui.imagepicker

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.graphics.palette.ColorPalette
import jalderia.IOText
import kotlinx.coroutines.launch
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import me.obteno.design_system.ext.customClickable
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.cps.R
import me.obteno.io.ui.base.TrackBaseViewEvent
import me.obteno.io.ui.base.findActivity
import me.obteno.ui.compose.JaldeRia

/**
 * The picker screen: album chips over a grid of the gallery's items; tapping an item selects it
 * (numbered in pick order) and the confirm button hands the picked files back to the caller.
 */
@Composable
fun ImagePickerRoute(viewModel: ImagePickerViewModel = hiltViewModel()) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val uiState by viewModel.uiState.collectAsState()

    TrackBaseViewEvent(context, viewModel.uiEvents, {}, {})

    Column(modifier = Modifier.fillMaxSize().background(ColorPalette.white)) {
        IOTopBar(
            title = "${uiState.selectedCount}/${uiState.totalCount}",
            navigationAction = TopBarAction.Icon(
                icon = R.drawable.ic_back,
                onClick = { context.findActivity().finish() }
            )
        )
        LazyRow(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            items(uiState.albums) { album ->
                val selected = album.albumName == uiState.currentAlbumName
                IOText(
                    text = "${album.albumName.ifEmpty { stringResource(R.string.all) }} ${album.count}",
                    modifier = Modifier
                        .background(
                            if (selected) ColorPalette.primary else ColorPalette.divider,
                            RoundedCornerShape(16.dp)
                        )
                        .customClickable { viewModel.selectAlbum(album.albumName) }
                        .padding(horizontal = 12.dp, vertical = 6.dp),
                    color = if (selected) ColorPalette.white else ColorPalette.textPrimary,
                    fontSize = 13.sp
                )
            }
        }
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            items(uiState.images, key = { it.contentUri.toString() }) { image ->
                Box(
                    modifier = Modifier
                        .aspectRatio(1f)
                        .customClickable { viewModel.toggleSelection(image) }
                ) {
                    JaldeRia(
                        modifier = Modifier.fillMaxSize(),
                        imageModel = image.thumbnail ?: image.contentUri,
                        contentScale = ContentScale.Crop
                    )
                    if (image.isSelected) {
                        IOText(
                            text = image.selectedIndex.toString(),
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(6.dp)
                                .size(22.dp)
                                .background(ColorPalette.primary, CircleShape),
                            color = ColorPalette.white,
                            fontSize = 12.sp,
                            typeface = IOTypeface.SEMI_BOLD,
                            textAlign = androidx.compose.ui.text.style.TextAlign.Center
                        )
                    }
                }
            }
        }
        Row(modifier = Modifier.fillMaxWidth()) {
            IOText(
                text = stringResource(R.string.confirm),
                modifier = Modifier
                    .weight(1f)
                    .background(if (uiState.selectedCount > 0) ColorPalette.primary else ColorPalette.disabled)
                    .customClickable {
                        if (uiState.selectedCount == 0) return@customClickable
                        scope.launch {
                            val paths = viewModel.getSelectedImages()
                            context.findActivity().let { activity ->
                                activity.setResult(
                                    Activity.RESULT_OK,
                                    Intent().putExtra("EXTRA_KEY_IMAGE_PICKER_RESULT", paths.toTypedArray())
                                )
                                activity.finish()
                            }
                        }
                    }
                    .padding(vertical = 16.dp),
                color = ColorPalette.white,
                fontSize = 16.sp,
                typeface = IOTypeface.SEMI_BOLD,
                textAlign = androidx.compose.ui.text.style.TextAlign.Center
            )
        }
    }
}

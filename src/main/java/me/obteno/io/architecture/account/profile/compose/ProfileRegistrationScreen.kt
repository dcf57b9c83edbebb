/*
 * Renders a profile registration screen: a header image, a title, a subtitle, a round preview of
 * the chosen image, an optional grid of preset images and a bottom Next button. Data flows one
 * way: ProfileRegistrationUiState drives what is shown, and taps go back out through
 * onPresetClick, onNext and onBackPressed for the caller to update that state. The screen's only
 * own state is the open flag for the image-picker bottom sheet, kept in CameraButton.
 * Server-relative image paths are turned into URLs by prefixing ServerConfig.imageBaseUrl(), while
 * paths under the app cache directory are loaded as local files.
 */
package me.obteno.io.architecture.account.profile.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import jalderia.IOText
import me.obteno.design_system.IOBottomButtonInBox
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import me.obteno.design_system.ext.clickableHighlight
import me.obteno.design_system.ext.pressClickable
import me.obteno.design_system.ext.softShadow
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.account.profile.model.Any
import me.obteno.io.ui.base.findActivity
import app.image.ImagePicker
import app.graphics.palette.ColorPalette
import app.profile3.PresetModel
import app.profile3.ProfileRegistrationUiState
import app.resources2.ResourceIds
import app.resources2.StringIds
import config.ServerConfig
import me.obteno.io.cps.R

@Composable
fun ProfileRegistrationScreen(
    uiState: ProfileRegistrationUiState,
    onPresetClick: (presetUrl: String) -> Unit,
    onNext: (selectedProfileImage: String, isPresetImage: Boolean) -> Unit,
    onBackPressed: () -> Unit,
) {
    // Remembered so the scroll position is kept when a new uiState causes recomposition.
    val scrollState = rememberScrollState()

    Scaffold(
        topBar = {
            IOTopBar(
                backgroundColor = ColorPalette.background(),
                navigationAction = TopBarAction.Icon(
                    R.drawable.ic_back,
                    onBackPressed,
                    ColorPalette.foreground(),
                ),
            )
        },
        backgroundColor = ColorPalette.background(),
    ) {
        // The Any profile type gets a subtitle built from two strings joined by one space; every
        // other type gets the single profile_subtitle string.
        val subtitle = if (uiState.profileType is Any) {
            stringResource(R.string.any_profile_subtitle_start) + " " +
                stringResource(R.string.any_profile_subtitle_end)
        } else {
            stringResource(R.string.profile_subtitle)
        }
        // The Box stacks the Next button over the scrolling column, so the button stays pinned at
        // the bottom centre while the content scrolls beneath it.
        Box {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .padding(
                        start = 28.dp,
                        top = 20.dp,
                        end = 28.dp,
                    ),
            ) {
                Image(
                    painter = painterResource(R.drawable.img_registration_header),
                    contentDescription = null,
                    modifier = Modifier,
                )
                Spacer(
                    modifier = Modifier.height(20.dp),
                )
                IOText(
                    text = stringResource(R.string.profile_registration_title),
                    modifier = Modifier.fillMaxWidth(),
                    color = ColorPalette.foreground(),
                    fontSize = 24.sp,
                    typeface = IOTypeface.SEMI_BOLD,
                )
                Spacer(
                    modifier = Modifier.height(10.dp),
                )
                IOText(
                    text = subtitle,
                    modifier = Modifier.fillMaxWidth(),
                    color = ColorPalette.foreground(),
                    fontSize = 14.sp,
                )
                SelectedProfileImage(
                    modifier = Modifier.padding(vertical = 28.dp),
                    selectedProfileImage = uiState.selectedImage,
                    userName = uiState.userName,
                )
                // The preset grid fades and expands in or out as isAnyWithPresets changes, instead
                // of appearing or vanishing at once.
                AnimatedVisibility(
                    visible = uiState.isAnyWithPresets,
                ) {
                    PresetImages(
                        presetModels = uiState.presetModels,
                        onImageClick = onPresetClick,
                    )
                }
            }
            // Whether the button is enabled comes only from uiState.nextButtonEnable and is not
            // derived here from the selected image.
            IOBottomButtonInBox(
                Alignment.BottomCenter,
                stringResource(R.string.button_next),
                PaddingValues(start = 10.dp, end = 10.dp, bottom = 10.dp),
                enabled = uiState.nextButtonEnable,
            ) {
                // With no selected image the click does nothing, even if the button is enabled.
                // The second argument passed to onNext is uiState.isSelectedImageExternal.
                if (uiState.selectedImage != null) {
                    onNext(uiState.selectedImage, uiState.isSelectedImageExternal)
                }
            }
        }
    }
}

/**
 * Shows the selected image as a 120dp circle with a camera button at its lower right, and the user
 * name centred below. A null image shows the default profile drawable.
 */
@Composable
fun SelectedProfileImage(
    modifier: Modifier = Modifier,
    selectedProfileImage: String?,
    userName: String,
) {
    val context = LocalContext.current
    // Images in the cache directory are local files; anything else is a path on the image server.
    val model = selectedProfileImage?.let {
        // The test is a plain string prefix match on the cache directory's absolute path. For
        // example, a path inside that directory is loaded as is, while "profile/a.png" becomes
        // imageBaseUrl() + "profile/a.png". No slash is added between them, so any separator has
        // to be part of one of the two parts.
        if (selectedProfileImage.startsWith(context.cacheDir.absolutePath)) {
            selectedProfileImage
        } else {
            ServerConfig.imageBaseUrl() + selectedProfileImage
        }
    }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box {
            // The model can be a file path, a full URL or a drawable resource id; AsyncImage loads
            // any of these.
            AsyncImage(
                modifier = Modifier
                    .size(120.dp)
                    .clip(CircleShape),
                model = model ?: R.drawable.img_default_profile,
                contentDescription = null,
            )
            // The Box takes the image's 120dp size, so BottomEnd places the button over the lower
            // right corner of the circle.
            CameraButton(
                modifier = Modifier.align(Alignment.BottomEnd),
            )
        }
        IOText(
            text = userName,
            color = ColorPalette.foreground(),
            fontSize = 20.sp,
            typeface = IOTypeface.SEMI_BOLD,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Preset thumbnails sit in four fixed columns. The limits fit the 64dp items exactly: 4 × 64 + 3 ×
 * 8 = 280dp wide and 2 × 64 + 8 = 136dp high. So two rows are visible and any further rows scroll
 * inside the grid. The height limit also gives the lazy grid a bounded height, which Compose
 * requires when a lazy grid sits inside a verticalScroll column.
 */
@Composable
fun PresetImages(
    modifier: Modifier = Modifier,
    presetModels: List<PresetModel>,
    onImageClick: (presetUrl: String) -> Unit,
) {
    LazyVerticalGrid(
        modifier = modifier
            .widthIn(max = 280.dp)
            .heightIn(max = 136.dp),
        columns = GridCells.Fixed(4),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items(
            items = presetModels,
        ) { presetModel ->
            PresetImage(
                presetModel = presetModel,
                onImageClick = onImageClick,
            )
        }
    }
}

/**
 * One 64dp preset thumbnail. Tapping it passes its presetUrl to the callback, and selection is
 * shown only by a 2dp border whose shape matches the 16dp clip. The URL is always the base URL
 * plus presetUrl, with no cache-directory check.
 */
@Composable
private fun PresetImage(
    modifier: Modifier = Modifier,
    presetModel: PresetModel,
    onImageClick: (presetUrl: String) -> Unit,
) {
    AsyncImage(
        modifier = modifier
            .size(64.dp)
            .pressClickable {
                // Passes the raw presetUrl, not the full URL with the server prefix.
                onImageClick(presetModel.presetUrl)
            }
            .then(
                if (presetModel.isSelected) {
                    Modifier.border(
                        width = 2.dp,
                        color = ColorPalette.foreground(),
                        shape = RoundedCornerShape(16.dp),
                    )
                } else {
                    Modifier
                },
            )
            .clip(RoundedCornerShape(16.dp)),
        model = ServerConfig.imageBaseUrl() + presetModel.presetUrl,
        contentDescription = null,
    )
}

/**
 * The flag is local to each CameraButton. A tap flips it, the sheet is composed only while it is
 * true, and the sheet's dismiss callback sets it back to false.
 */
@Composable
fun CameraButton(
    modifier: Modifier = Modifier,
) {
    // A tap toggles the flag rather than setting it to true, but while the modal sheet is open its
    // scrim is in front of the button.
    var imagePickerSelectBottomSheetOpened by remember { mutableStateOf(false) }

    Image(
        painter = painterResource(R.drawable.ic_camera),
        contentDescription = null,
        modifier = modifier
            .softShadow()
            .clip(CircleShape)
            .background(
                color = ColorPalette.background(),
                shape = CircleShape,
            )
            .clickableHighlight(true, ColorPalette.buttonHighlight()) {
                // Modifier order matters: the shadow is drawn before the circular clip so it is
                // not cut off. Background and click area are placed before the 8dp padding, so
                // they cover the whole circle and only the icon is inset.
                imagePickerSelectBottomSheetOpened = !imagePickerSelectBottomSheetOpened
            }
            .padding(8.dp),
        colorFilter = ColorFilter.tint(ColorPalette.foreground()),
    )
    if (imagePickerSelectBottomSheetOpened) {
        ImagePickerSelectBottomSheet(
            onDismissRequest = {
                imagePickerSelectBottomSheetOpened = false
            },
        )
    }
}

/**
 * A modal sheet with two choices, gallery or camera, each handing the hosting activity to
 * ImagePicker and then closing the sheet. The activity is found from the composition's context
 * because the ImagePicker calls take an activity.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ImagePickerSelectBottomSheet(
    onDismissRequest: () -> Unit,
) {
    val activity = LocalContext.current.findActivity()
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = ColorPalette.background(),
        contentColor = ColorPalette.background(),
        scrimColor = ColorPalette.scrim(),
        dragHandle = null,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(
                    start = 16.dp,
                    top = 24.dp,
                    end = 16.dp,
                    bottom = 32.dp,
                ),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // onDismissRequest runs right after the picker call; in CameraButton this clears the
            // open flag and removes the sheet from composition.
            BottomSheetItem(
                text = stringResource(R.string.select_from_gallery),
                iconRes = R.drawable.ic_gallery,
                onClick = {
                    ImagePicker.openGallery(activity, 0, 1)
                    onDismissRequest()
                },
            )
            BottomSheetItem(
                text = stringResource(R.string.take_photo),
                iconRes = R.drawable.ic_take_photo,
                onClick = {
                    ImagePicker.openCamera(activity, 9097)
                    onDismissRequest()
                },
            )
        }
    }
}

/**
 * A full-width rounded row with text on the left and a tinted icon pushed to the right edge by the
 * text's weight of 1. The row's height comes from its content, as the padding is only horizontal.
 */
@Composable
private fun BottomSheetItem(
    modifier: Modifier = Modifier,
    text: String,
    iconRes: Int,
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = ColorPalette.itemBackground(),
                shape = RoundedCornerShape(10.dp)
            )
            .clip(RoundedCornerShape(10.dp))
            .clickableHighlight(true, ColorPalette.itemHighlight()) {
                // The clip comes before the click modifier, so the press highlight stays inside
                // the 10dp rounded shape.
                onClick()
            }
            .padding(start = 16.dp, end = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IOText(
            modifier = Modifier.weight(1f),
            text = text,
            color = ColorPalette.foreground(),
            fontSize = 16.sp,
        )
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            colorFilter = ColorFilter.tint(ColorPalette.foreground()),
        )
    }
}

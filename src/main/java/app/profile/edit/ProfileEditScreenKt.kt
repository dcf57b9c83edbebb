/*
 * Builds the profile edit screen from a ProfileEditUiState and reports user actions through the
 * callbacks it is given. A Scaffold holds a top bar whose close icon calls dismiss, and a Box that
 * stacks a scrolling column under a bottom-aligned save button. The column shows the selected
 * image, a preset picker that appears only when presets exist, and a description chosen by profile
 * type. Preset taps and saves are only forwarded, so the screen changes only when the caller sends
 * a new uiState.
 */
package app.profile.edit

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.profile.state.ProfileEditUiState
import me.obteno.design_system.IOBottomButtonInBox
import me.obteno.design_system.MenuItem2
import me.obteno.design_system.IOTopNaviBasic
import me.obteno.io.architecture.account.profile.compose.PresetImages
import me.obteno.io.architecture.account.profile.compose.SelectedProfileImage
import me.obteno.io.architecture.account.profile.model.Any
import app.resources2.ResourceIds
import app.resources2.StringIds
import jalderia.IOText
import app.graphics.palette.ColorPalette
import me.obteno.io.cps.R

@Composable
fun ProfileEditScreen(
    uiState: ProfileEditUiState,
    dismiss: () -> Unit,
    onPresetClick: (presetUrl: String) -> Unit,
    onSaveClick: (String, Boolean) -> Unit,
) {
    // Remembered across recompositions, so the scroll position survives state updates; only the
    // Column below uses it.
    val scrollState = rememberScrollState()
    Scaffold(
        topBar = {
            IOTopNaviBasic(
                title = stringResource(id = R.string.profile_edit_title),
                backgroundColor = ColorPalette.background,
                menuItems = listOf(
                    MenuItem2.IconButton(
                        icon = R.drawable.ic_close,
                        onClick = dismiss,
                        tint = ColorPalette.iconPrimary
                    )
                )
            )
        },
        backgroundColor = ColorPalette.background,
        content = {

            Box(
                modifier = Modifier.fillMaxSize(),
            ) {
                // Modifier order matters here: the first 10dp top padding comes before the
                // background, leaving a gap above the rounded surface. The padding after
                // verticalScroll sits inside the scrolling content. Its 100dp bottom lets the last
                // text scroll up from under the save button, which is drawn over this column.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            top = 10.dp
                        )
                        .background(
                            ColorPalette.surface,
                            RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                        )
                        .verticalScroll(scrollState)
                        .padding(
                            start = 28.dp,
                            top = 40.dp,
                            end = 28.dp,
                            bottom = 100.dp
                        ),
                ) {
                    Spacer(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(ColorPalette.divider),
                    )

                    // selectedImage can be null; the save handler below relies on this.
                    SelectedProfileImage(
                        userName = uiState.userName,
                        selectedProfileImage = uiState.selectedImage
                    )

                    // Enter and exit are animated, so presets that arrive or vanish slide in or
                    // out instead of shifting the text below abruptly.
                    AnimatedVisibility(
                        visible = uiState.hasAnyPresets(),
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(),
                        ) {
                            // Tapping a preset only passes its URL to onPresetClick; the
                            // highlighted selection changes only after the caller updates uiState.
                            PresetImages(
                                modifier = Modifier
                                    .padding(top = 40.dp)
                                    .align(Alignment.Center),
                                presetModels = uiState.presetModels,
                                onImageClick = onPresetClick,
                            )
                        }
                    }

                    // The wording depends only on whether profileType is the imported Any type;
                    // every other type gets the default description.
                    IOText(
                        text = if (uiState.profileType is Any) {
                            stringResource(id = R.string.profile_edit_description_any)
                        } else {
                            stringResource(id = R.string.profile_edit_description)
                        },
                        modifier = Modifier.padding(top = 60.dp), color = ColorPalette.textSecondary,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                    )
                }

                // Declared after the Column in the same Box, so it is drawn on top and pinned to
                // the bottom center while the content scrolls.
                IOBottomButtonInBox(
                    alignment = Alignment.BottomCenter,
                    text = stringResource(id = R.string.save),
                    paddingValues = PaddingValues(
                        start = 10.dp,
                        end = 10.dp,
                        bottom = 10.dp
                    ),
                    enabled = uiState.saveButtonEnable,
                    onClick = {
                        uiState.selectedImage?.let {
                            // Even when saveButtonEnable is true, a null selectedImage makes the
                            // tap do nothing. Otherwise the image string is sent with the flag
                            // saying whether it is external.
                            onSaveClick(it, uiState.isSelectedImageExternal)
                        }
                    },
                )
            }

        },
    )

}

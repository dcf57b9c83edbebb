package me.obteno.io.architecture.staff.menu.myprofile.edit.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.profile.edit.ProfileEditScreen
import me.obteno.io.architecture.staff.menu.myprofile.edit.ProfileEditViewModel

/**
 * The profile image editor bound to its view model: a preset tap selects it in the view model,
 * saving hands the selected image and whether it is a preset/server image to the dialog.
 */
@Composable
fun ProfileEditRoute(
    viewModel: ProfileEditViewModel,
    onSaveImage: (path: String, isPresetSelected: Boolean) -> Unit,
    onDismissDialog: () -> Unit,
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    ProfileEditScreen(
        uiState = uiState,
        dismiss = onDismissDialog,
        onPresetClick = viewModel::onPresetSelected,
        onSaveClick = onSaveImage,
    )
}

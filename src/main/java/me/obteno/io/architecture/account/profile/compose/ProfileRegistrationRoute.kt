/*
 * Connects the profile registration screen to its view model and to the parent account view model.
 * The UI state is collected with lifecycle awareness, and preset clicks go straight to
 * changeSelectedImageByPreset. The Next handler submits the sign-up through
 * parentViewModel.submitSignUp. Its callback logs an analytics sub-action picked from the profile
 * type and photo source, then posts navigation to the sign-up fragment with the JOIN type in the
 * bundle.
 */
package me.obteno.io.architecture.account.profile.compose

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.account.profile.ProfileRegistrationViewModel
import me.obteno.io.architecture.account.profile.model.Any
import me.obteno.io.architecture.account.profile.model.FaceOnly
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G
import util.Analysis

@Composable
fun ProfileRegistrationRoute(
  viewModel: ProfileRegistrationViewModel,
  parentViewModel: AccountActivity.IOViewModel,
  onBackPressed: () -> Unit,
) {
  val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()

  // Rebuilt whenever uiState changes, so the lambda reads the current profileType and
  // selectedImage and not the first ones captured.
  val onImageSelected = remember(parentViewModel, uiState, viewModel) {
    { path: String, onError: Boolean ->
      parentViewModel.submitSignUp(path, onError, uiState.profileType) {
        // Only five pairs pick a sub-action: FaceOnly with camera or gallery, and Any with camera,
        // gallery or preset. Any other pair, such as FaceOnly with PRESET or any type with NOT,
        // leaves it null, and nothing is logged.
        var subAction: Analysis.SignUp.SubAction? = null

        if (uiState.profileType is FaceOnly && viewModel.getPhotoSelectType() == ProfileRegistrationViewModel.PhotoSelectType.CAMERA) {
          subAction = Analysis.SignUp.SubAction.TakePhoto_FO
        } else if (uiState.profileType is FaceOnly && viewModel.getPhotoSelectType() == ProfileRegistrationViewModel.PhotoSelectType.GALLERY) {
          subAction = Analysis.SignUp.SubAction.fromAlbum_FO

        } else if (uiState.profileType is Any && viewModel.getPhotoSelectType() == ProfileRegistrationViewModel.PhotoSelectType.CAMERA) {
          subAction = Analysis.SignUp.SubAction.TakePhoto_ANY

        } else if (uiState.profileType is Any && viewModel.getPhotoSelectType() == ProfileRegistrationViewModel.PhotoSelectType.GALLERY) {
          subAction = Analysis.SignUp.SubAction.fromAlbum_ANY

        } else if (uiState.profileType is Any && viewModel.getPhotoSelectType() == ProfileRegistrationViewModel.PhotoSelectType.PRESET) {
          subAction = Analysis.SignUp.SubAction.SelectIllus_
        }

        subAction?.let {
          try {
            if (subAction == Analysis.SignUp.SubAction.SelectIllus_) {
              val name = uiState.selectedImage?.split("/")?.last()
              it.toString()
            }
          } catch (e: Exception) {
          }
          // Reached only when a sub-action was chosen.
          Analysis.SignUpTracker.log(Analysis.SignUp.Action.SignUp_Next, it)
        }

        // Navigation is posted whether or not an analytics event was logged.
        parentViewModel.postNavigation(
          FragmentIds.signUp,
          false,
          Bundle()
            .apply {
              putSerializable("EXTRA_KEY_TYPE", G.ACCOUNT.SIGN_UP_TYPE.JOIN)
            }
        )

      }
    }
  }

  ProfileRegistrationScreen(
    uiState = uiState,
    onPresetClick = viewModel::changeSelectedImageByPreset,
    onNext = onImageSelected,
    onBackPressed = onBackPressed
  )

}

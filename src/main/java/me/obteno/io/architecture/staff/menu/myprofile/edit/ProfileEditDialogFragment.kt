/*
 * Shows a full-screen Compose dialog for editing the profile image and confirms both saving and
 * discarding. `ProfileEditRoute` reports save and dismiss requests back to this fragment. A save
 * is confirmed, logged, persisted through the view model and refreshed through `Account`, and then
 * the new image is reported to the caller. Dismissal asks for confirmation only when the UI state
 * is marked as changed. Back presses go through the same path while the fragment is registered as
 * the back-press handler.
 */
package me.obteno.io.architecture.staff.menu.myprofile.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.binding.ComposeBinding2
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.ActionDialog
import app.dialog.DialogConfig
import me.obteno.io.architecture.account.profile.model.Any
import me.obteno.io.architecture.account.profile.model.FaceOnly
import me.obteno.io.architecture.base.IODaggerBaseActivity
import me.obteno.io.architecture.staff.menu.myprofile.edit.compose.ProfileEditRoute
import me.obteno.io.data.Account
import me.obteno.io.data.FragmentIds
import app.profile.state.ProfileEditUiState
import app.resources2.StringIds
import me.obteno.io.cps.R.style as DialogStyles
import util.Analysis
import util.Analysis.Profile.Action
import util.Analysis.Profile.SubAction
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class ProfileEditDialogFragment :
    Hilt_ProfileEditDialogFragment<ComposeBinding2, ProfileEditViewModel>(ProfileEditViewModel::class.java) {

    /**
     * Kept only in memory and set by `newInstance`; while it is null, a successful save still
     * dismisses the dialog but reports no image.
     */
    private var resultCallback: ((profileImage: String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the dialog theme without a title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, DialogStyles.dialogTheme)
    }

    override fun getFragmentId(): Int =
        FragmentIds.profileEditDialog

    private fun onDismiss() {
        // Assumes the view model's state holds a `ProfileEditUiState`; unsaved changes trigger a
        // confirmation, otherwise the dialog closes at once.
        if ((viewModel.uiState.value as ProfileEditUiState).isChanged) {
            showDismissConfirmDialog()
        } else dismiss()
    }

    override fun setupAdapter() {
        //not implemented
    }

    override fun setupToolbar() {
        //not implemented
    }

    override fun setupLayout() {
    }

    override fun setupNavigation() {
    }

    /**
     * Returning true consumes the back press, so the host does not handle it as well.
     */
    override fun onBackPressed(): Boolean {
        onDismiss()
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        viewDataBinding.composeView.apply {
            // Dispose of the Composition when the view's LifecycleOwner is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The save request goes to the confirmation dialog, and a close request goes
                // through the changed-state check.
                ProfileEditRoute(
                    viewModel = viewModel,
                    onSaveImage = ::showSaveConfirmDialog,
                    onDismissDialog = { onDismiss() })
            }
        }
        return viewDataBinding.root
    }

    override fun onDestroy() {
        // Clears the registration made in `onResume` so the handler no longer points at this
        // fragment after it is destroyed.
        baseTool.setBackPressHandler(null)
        super.onDestroy()
    }

    override fun onResume() {
        baseTool.setBackPressHandler(this)
        super.onResume()
    }

    /**
     * Forwards an image chosen by the host to the view model unchanged.
     */
    fun onImageSelected(path: String, flag: Boolean, index: Int) {
        viewModel.onImageSelected(path, flag, index)
    }

    fun showDismissConfirmDialog() {
        // Only the left button acts: it dismisses this edit dialog and drops the changes.
        val config = DialogConfig.TitledDialogConfig(
            title = getString(R.string.dismissConfirmTitle),
            desc = getString(R.string.dismissConfirmMessage),
            rightBtnClickCallback = { },
            leftBtnClickCallback = ::dismiss
        )
        // Not cancelable, so the user must pick a button.
        ActionDialog(requireActivity(), config).apply { setCancelable(false) }.show()
    }

    fun logProfileImageEdit() {
        // Picks the analytics sub-action from the profile type and how the photo was chosen. For
        // example, `FaceOnly` with `GALLERY` gives `fromAlbum_FO`. `PRESET` maps only for `Any`,
        // so `FaceOnly` with `PRESET`, or a null select type, gives null and nothing is logged.
        val subAction = when {
            (viewModel.uiState.value as ProfileEditUiState).profileType is FaceOnly && viewModel.photoSelectType == ProfileEditViewModel.PhotoSelectType.CAMERA ->
                SubAction.TakePhoto_FO
            (viewModel.uiState.value as ProfileEditUiState).profileType is FaceOnly && viewModel.photoSelectType == ProfileEditViewModel.PhotoSelectType.GALLERY ->
                SubAction.fromAlbum_FO
            (viewModel.uiState.value as ProfileEditUiState).profileType is Any && viewModel.photoSelectType == ProfileEditViewModel.PhotoSelectType.CAMERA ->
                SubAction.TakePhoto_ANY
            (viewModel.uiState.value as ProfileEditUiState).profileType is Any && viewModel.photoSelectType == ProfileEditViewModel.PhotoSelectType.GALLERY ->
                SubAction.fromAlbum_ANY
            (viewModel.uiState.value as ProfileEditUiState).profileType is Any && viewModel.photoSelectType == ProfileEditViewModel.PhotoSelectType.PRESET ->
                SubAction.SelectIllus_
            else -> null
        }
        if (subAction != null) {
            if (subAction == SubAction.SelectIllus_) {
                try {
                    (viewModel.uiState.value as ProfileEditUiState).selectedImage?.split("/")?.last()
                    subAction.toString()
                } catch (ex: Exception) {
                }
            }
            Analysis.ProfileTracker.log(Action.EditPFP, subAction)
        }
    }

    /**
     * Runs when the user confirms in the save dialog. It logs the edit, then saves `path` and
     * `flag`, refreshes the account profile, reports the new image and closes the dialog, in that
     * order.
     */
    fun showSaveConfirmDialog(path: String, flag: Boolean) {
        ActionDialog(
            requireActivity(),
            DialogConfig.TitleOnlyDialogConfig(
                title = getString(R.string.saveConfirmMessage),
                leftBtnClickCallback = { },
                rightBtnClickCallback = {
                    logProfileImageEdit()
                    viewModel.saveProfile(path, flag) {
                        // If the host is not an `IODaggerBaseActivity`, the flow stops after the
                        // save: no refresh, no result and no dismissal.
                        val hostActivity = activity as? IODaggerBaseActivity ?: return@saveProfile
                        Account.updateProfile(hostActivity) {
                            // Reports the image from the refreshed login user, not the local path
                            // that was saved.
                            resultCallback?.invoke(Account.loginUser.ProfileImage)
                            // The refresh finishes asynchronously, so dismissal happens only if
                            // the fragment is still attached.
                            if (isAdded) dismiss()
                        }
                    }
                }))
            .apply { setCancelable(false) }
            .show()
    }

    companion object {
        fun newInstance(
            selectedImage: String?,
            onResult: (profileImage: String) -> Unit
        ): ProfileEditDialogFragment =
            ProfileEditDialogFragment().apply {
                // The initial image goes into the arguments, so it survives fragment recreation,
                // unlike the result callback.
                arguments = bundleOf("EXTRA_KEY_IMAGE" to selectedImage)
                resultCallback = onResult
            }
    }
}

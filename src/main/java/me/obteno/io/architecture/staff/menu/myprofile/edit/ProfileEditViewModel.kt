/*
 * Holds the UI state for editing a profile image, where the image is either a picked photo or one
 * of a list of preset URLs. restoreState runs first: it takes a saved image path from the Bundle
 * as the baseline and, for Any profile types, loads the presets and marks the one that matches.
 * onImageSelected and onPresetSelected then replace the whole ProfileEditUiState by copying it, so
 * the selection, the save button and the changed flag stay consistent. saveProfile sends the
 * chosen image to the ChangProfileImage use case and calls the callback once that call returns.
 */
package me.obteno.io.architecture.staff.menu.myprofile.edit

import android.content.Context
import android.os.Bundle
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import me.obteno.core.common.legacy_config.exception.InvalidParamsException
import me.obteno.domain.usecase.preset.GetPresetImages
import me.obteno.domain.usecase.user.ChangProfileImage
import me.obteno.io.architecture.account.profile.model.Any
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.launchSafely
import me.obteno.io.data.Account
import app.profile3.PresetModel
import app.resources2.StringIds
import app.text.AppUtils
import app.profile.state.ProfileEditUiState
import me.obteno.io.cps.R

@HiltViewModel
class ProfileEditViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val presetImagesUseCase: GetPresetImages,
    private val changeProfileImageUseCase: ChangProfileImage,
) : KotlinBaseViewModel(context) {

    /**
     * Only this class writes the state, and every update copies the current value, so fields that
     * an update does not name are kept.
     */
    private val mutableUiState = MutableStateFlow(ProfileEditUiState.createDefault())
    val uiState: StateFlow<ProfileEditUiState> = mutableUiState.asStateFlow()

    /**
     * The getter builds a new handler on each read. On failure it posts the error-message string
     * to mutableThird and Event(false) to mutableFourth, the same value the launched blocks post
     * when they finish.
     */
    override val exceptionHandler: CoroutineExceptionHandler
        get() = CoroutineExceptionHandler { _, exception ->
            if (exception is InvalidParamsException) {
                mutableThird.value = Event(wrappedContext.getString(R.string.error_message))
            } else {
                mutableThird.value = Event(wrappedContext.getString(R.string.error_message))
            }
            mutableFourth.value = Event(false)
        }

    /**
     * This is lateinit, so reading it before either selection method has run throws.
     */
    lateinit var photoSelectType: PhotoSelectType
    /**
     * The path restored from the Bundle, or null. It is the baseline that isChanged and
     * saveButtonEnable compare against.
     */
    private var imagePath: String? = null
    /**
     * Only onImageSelected sets this, and saveProfile reads it.
     */
    private var hasNewImage: Boolean = false

    enum class PhotoSelectType {
        GALLERY, CAMERA, PRESET, NOT
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            val path = it.getString("EXTRA_KEY_IMAGE")
            if (!path.isNullOrEmpty()) {
                imagePath = path
                mutableUiState.value = uiState.value.copy(selectedImage = imagePath)
            }
        }

        if (uiState.value.profileType !is Any) return
        launchSafely {
            mutableFourth.value = Event(true)
            val presets = presetImagesUseCase.invoke(GetPresetImages.PresetImagesRequest)
            // A preset counts as selected only if its URL equals the restored path. For example,
            // with presets [a, b] and path b, only b is selected.
            val presetModels = presets.map { PresetModel(it, it == imagePath) }
            mutableUiState.value = uiState.value.copy(presetModels = presetModels)
            mutableFourth.value = Event(false)
        }
    }

    fun onImageSelected(path: String, newImage: Boolean, requestCode: Int) {
        // Request codes of the gallery and camera pickers
        photoSelectType = when (requestCode) {
            9092 -> PhotoSelectType.GALLERY
            9097 -> PhotoSelectType.CAMERA
            else -> PhotoSelectType.NOT
        }
        hasNewImage = newImage
        mutableUiState.value =
            uiState.value.copy(
                saveButtonEnable = true,
                selectedImage = path,
                presetModels = uiState.value.presetModels.map { it.copy(isSelected = false) },
                isChanged = path != imagePath,
            )
    }

    // To select preset image
    fun onPresetSelected(presetUrl: String) {
        // This is set before the URL lookup, so it stays PRESET even when the URL is not found and
        // the method returns without changing the state.
        photoSelectType = PhotoSelectType.PRESET

        val presenModels = uiState.value.presetModels.toMutableList()
        // original selected item index
        val oldSelectedIndex = presenModels.indexOfFirst { it.isSelected }
        // match preset url item
        val newSelectedIndex = presenModels.indexOfFirst { it.presetUrl == presetUrl }

        if (newSelectedIndex < 0) return

        // unselect current selected item
        if (oldSelectedIndex > -1) {
            // Removing and re-adding at the same index replaces the item in place and keeps the
            // list order.
            presenModels.apply {
                val oldSelectedItem = removeAt(oldSelectedIndex)
                add(oldSelectedIndex, oldSelectedItem.copy(isSelected = false))
            }
        }

        // select match item
        presenModels.apply {
            // If the old and new indexes are the same, the item was just unselected and is
            // selected again here.
            val newSelectedItem = removeAt(newSelectedIndex)
            add(newSelectedIndex, newSelectedItem.copy(isSelected = true))
        }

        // For example, with a baseline of "u1", choosing "u1" leaves save disabled and isChanged
        // false, while any other URL turns both on.
        mutableUiState.value =
            uiState.value.copy(
                saveButtonEnable = presetUrl != imagePath,
                selectedImage = presetUrl,
                presetModels = presenModels,
                isChanged = presetUrl != imagePath,
            )
    }

    /**
     * The imagePath parameter shadows the field of the same name.
     */
    fun saveProfile(imagePath: String, isPresetSelected: Boolean, onFinished: () -> Unit) {
        launchSafely {
            mutableFourth.value = Event(true)
            // Exactly one of presetUrl and profileUrl is non-null.
            val presetUrl = if (isPresetSelected) imagePath else null
            val profileUrl = if (!isPresetSelected) imagePath else null
            // The request counts as reregistration if a new photo was picked, or if
            // AppUtils.isStringOne holds for the login user's ReFace.
            val isReregistration = hasNewImage || AppUtils.isStringOne(Account.getLoginUser().ReFace)
            val request = ChangProfileImage.RequestValues(
                isReregistration = isReregistration,
                presetUrl = presetUrl,
                profileUrl = profileUrl,
            )
            changeProfileImageUseCase.invoke(request)
            mutableFourth.value = Event(false)
            // The callback runs only after the use case returns, so it does not run if the call
            // throws.
            onFinished.invoke()
        }
    }
}

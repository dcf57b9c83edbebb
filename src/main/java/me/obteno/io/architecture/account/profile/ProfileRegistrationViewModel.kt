/*
 * Holds the profile registration screen state in one state flow. restoreState fills the state from
 * a bundle and, for the Any type, loads preset images. onPhotoSelected and
 * changeSelectedImageByPreset then record the picture's source and update the selected image and
 * preset flags. The source is kept outside the flow in photoSelectType and read back through
 * getPhotoSelectType. ExceptionHandler turns coroutine failures into an error message Event on
 * mutableThird and an Event(false) on mutableFourth.
 */
package me.obteno.io.architecture.account.profile

import android.content.Context
import android.os.Build
import android.os.Bundle
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.domain.usecase.preset.GetPresetImages
import me.obteno.io.architecture.account.profile.model.Any
import me.obteno.io.architecture.account.profile.model.ProfileType
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.launchSafely
import app.profile3.PresetModel
import app.profile3.ProfileRegistrationUiState
import app.resources2.StringIds
import java.net.UnknownHostException
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import me.obteno.io.cps.R

@HiltViewModel
class ProfileRegistrationViewModel @Inject constructor(
  @ApplicationContext context: Context,
  private val getPresetImages: GetPresetImages,
) : KotlinBaseViewModel(context) {

  /**
   * Source of the current picture; NOT is the starting value and also covers request codes that
   * are not recognised.
   */
  enum class PhotoSelectType {
    GALLERY,
    CAMERA,
    NOT,
    PRESET
  }

  /**
   * Only this class writes the state, and collectors see the read-only uiStateFlow.
   */
  private val uiState = MutableStateFlow<ProfileRegistrationUiState>(ProfileRegistrationUiState.createDefault())
  val uiStateFlow: StateFlow<ProfileRegistrationUiState> = uiState.asStateFlow()
  /**
   * Each read builds a new handler keyed by the standard CoroutineExceptionHandler key, so a
   * coroutine context treats it as its exception handler.
   */
  override val exceptionHandler: CoroutineExceptionHandler get() = ExceptionHandler(CoroutineExceptionHandler, this)
  /**
   * A null bundle leaves the default state untouched.
   */
  override fun restoreState(bundle: Bundle?) {
    bundle?.apply {
      launchSafely {
        // From API 33 the typed getSerializable overload is used, and older releases use the
        // untyped one with a safe cast. In both cases a missing or wrong-typed value gives null.
        val profileType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          (getSerializable("EXTRA_KEY_TYPE", ProfileType::class.java))
        } else {
          (getSerializable("EXTRA_KEY_TYPE") as? ProfileType)
        }
        // A missing name becomes an empty string rather than null.
        val name = getString("EXTRA_KEY_NAME") ?: ""
        // Returns without touching the state when no type was found, so the name is not stored
        // either.
        if (profileType !is ProfileType) return@launchSafely

        uiState.value = when (profileType) {
          is Any -> {
            // Every preset starts unselected; for example, two URLs give two PresetModel entries
            // with isSelected false.
            val presetModels = getPresetImages.invoke(GetPresetImages.PresetImagesRequest).map { url -> PresetModel(url, false) }
            uiState.value.copy(
              userName = name,
              profileType = profileType,
              presetModels = presetModels
            )
          }
          else -> uiState.value.copy(
            userName = name,
            profileType = profileType
          )
        }
      }
    }
  }

  /**
   * Changing this does not emit a new state; the route reads it only when Next is pressed.
   */
  private var photoSelectType = PhotoSelectType.NOT

  fun onPhotoSelected(
    path: String,
    type: Int,
  ) {
    // request codes of the gallery picker and the camera
    photoSelectType = when (type) {
      9092 -> PhotoSelectType.GALLERY
      9097 -> PhotoSelectType.CAMERA
      else -> PhotoSelectType.NOT
    }
    // A gallery or camera photo clears every preset selection and enables Next.
    uiState.value = uiStateFlow.value.copy(
      nextButtonEnable = true,
      selectedImage = path,
      presetModels = uiStateFlow.value.presetModels.map { model -> model.copy(isSelected = false) }
    )
  }

  /**
   * Marks the preset with this URL as the only selected one. For an unknown URL the method returns
   * early, but photoSelectType is already PRESET by then.
   */
  fun changeSelectedImageByPreset(presetUrl: String) {
    photoSelectType = PhotoSelectType.PRESET

    val presetModels = uiStateFlow.value.presetModels.toMutableList()

    val oldSelected = presetModels.indexOfFirst { it.isSelected }
    val newSelected = presetModels.indexOfFirst { it.presetUrl == presetUrl }

    if (newSelected < 0) return

    // Example: presets A, B and C with A selected, and B is clicked. oldSelected is 0 and
    // newSelected is 1, so A becomes an unselected copy at index 0 and B a selected copy at index
    // 1, keeping the order. Clicking the selected preset again gives equal indexes, and it stays
    // selected.
    if (oldSelected > -1) {
      val selectedModel = presetModels[oldSelected]
      presetModels.removeAt(oldSelected)
      presetModels.add(oldSelected, selectedModel.copy(isSelected = false))
    }

    val model = presetModels[newSelected]
    presetModels.removeAt(newSelected)
    presetModels.add(newSelected, model.copy(isSelected = true))

    uiState.value = uiStateFlow.value.copy(
      nextButtonEnable = true,
      selectedImage = presetUrl,
      presetModels = presetModels
    )
  }

  fun getPhotoSelectType() = photoSelectType

  class ExceptionHandler(key: CoroutineExceptionHandler.Key, private val model: ProfileRegistrationViewModel) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * Handles given [exception] that was thrown in [context].
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
      // UnknownHostException gets the network error text, and every other exception,
      // IOCommonException included, gets the common error text.
      when (exception) {
        is UnknownHostException -> model.apply {
          mutableThird.value = Event(wrappedContext.getString(R.string.network_error))
        }
        is IOCommonException -> {
          model.apply {
            mutableThird.value = Event(wrappedContext.getString(R.string.common_error))
          }
        }
        else -> {
          model.apply {
            mutableThird.value = Event(wrappedContext.getString(R.string.common_error))
          }
        }
      }
      // Set after every branch, whatever the exception.
      model.mutableFourth.value = Event(false)
    }
  }
}

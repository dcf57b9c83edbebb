/*
 * Turns a captured face image into either a face registration or a face authentication, and
 * reports the outcome to the screen as one-shot events. onImageCaptured picks the path from the
 * user session. Registration first runs face detection and, if that passes, resets the user's face
 * with the image. Authentication compares the image against the logged-in user's company and face
 * id. Each failure code is mapped to tracking plus an error dialog, and repeated mismatches end in
 * a dismiss event; loadArguments should run before authentication so the mode is known when
 * failures are recorded.
 */
package me.obteno.io.architecture.common.camera

import android.content.Context
import android.os.Build
import android.os.Bundle

import androidx.lifecycle.viewModelScope

import session.UserSession
import me.obteno.io.data.Account

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

import me.obteno.core.config.FaceConfig
import me.obteno.domain.usecase.face.AuthFace
import me.obteno.domain.usecase.face.DetectFace
import me.obteno.domain.usecase.face.RecordAuthFailFace
import me.obteno.domain.usecase.face.ResetFace
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.util.Analysis
import me.obteno.io.cps.R

import result.DataResult

/**
 * Injected use cases do all the face work; the view model routes their results and holds the
 * mismatch count and the loaded mode as state shared by the coroutines it launches.
 */
@HiltViewModel
class FaceCameraViewModel @Inject constructor(
    @ApplicationContext context: Context,
    internal val authFace: AuthFace,
    internal val detectFace: DetectFace,
    internal val resetFace: ResetFace,
    internal val recordAuthFailFace: RecordAuthFailFace,
) : KotlinBaseViewModel(context) {

    /**
     * AuthFace carries a result and the image path when either path succeeds, ShowErrorDialog
     * carries ready-made title and message strings, and DismissEvent asks the screen to close
     * after too many mismatches.
     */
    sealed class UiEvent {
        data class AuthFace(val result: DataResult<Unit>, val path: String) : UiEvent()
        data class ShowErrorDialog(val title: String, val message: String) : UiEvent()
        object DismissEvent : UiEvent()
    }

    /**
     * Created with no replay and no buffer, so an event emitted while nothing collects is lost,
     * and emit suspends the launching coroutine until every active collector has taken it.
     */
    internal val eventChannel = MutableSharedFlow<UiEvent>()
    val events: SharedFlow<UiEvent> = eventChannel

    /**
     * Stays null when the bundle is missing or holds no FaceAuthMode, and in that case mismatches
     * are not recorded.
     */
    internal var authMode: FaceAuthMode? = null
    /**
     * Counts mismatch dialogs shown; nothing in this class resets it.
     */
    internal var attemptCount = 0

    override fun loadArguments(bundle: Bundle?) {
        // On API 33 and up the typed getSerializable is used; below it the deprecated untyped call
        // plus a safe cast gives null instead of throwing when the stored value is not a
        // FaceAuthMode.
        authMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle?.getSerializable("EXTRA_KEY_MODE", FaceAuthMode::class.java)
        } else {
            @Suppress("deprecation")
            bundle?.getSerializable("EXTRA_KEY_MODE") as? FaceAuthMode
        }
    }

    /**
     * Detection must pass before the face is reset, so an image rejected by detectFace never
     * reaches resetFace.
     */
    private fun addFace(imgUrl: String) {
        viewModelScope.launch {
            when (val detect = detectFace(DetectFace.Params(imgUrl))) {
                is DataResult.Error -> when (detect.detail?.code) {
                    // Error codes are matched against FaceConfig.Error names as strings; a null
                    // detail or an unlisted code falls to the else branch, which reuses the
                    // no-face wording without tracking.
                    FaceConfig.Error.NoFace.name -> {
                        Analysis.FaceTracker.track(
                            Analysis.Face.Action.Rec,
                            Analysis.Face.SubAction.NoFace
                        )
                        eventChannel.emit(
                            UiEvent.ShowErrorDialog(
                                context.getString(R.string.dialog_face_detect_fail_reason),
                                context.getString(R.string.dialog_face_detect_fail_reason_sub)
                            )
                        )
                    }
                    FaceConfig.Error.TooMuchFace.name -> {
                        Analysis.FaceTracker.track(
                            Analysis.Face.Action.Rec,
                            Analysis.Face.SubAction.ManyFace
                        )
                        eventChannel.emit(
                            UiEvent.ShowErrorDialog(
                                context.getString(R.string.dialog_face_detect_fail_multiface),
                                context.getString(R.string.dialog_face_validate_fail_retake_alone)
                            )
                        )
                    }
                    FaceConfig.Error.TooSmall.name -> {
                        Analysis.FaceTracker.track(
                            Analysis.Face.Action.Rec,
                            Analysis.Face.SubAction.SmallFace
                        )
                        eventChannel.emit(
                            UiEvent.ShowErrorDialog(
                                context.getString(R.string.dialog_face_detect_fail_too_small),
                                context.getString(R.string.dialog_face_detect_fail_too_small_sub)
                            )
                        )
                    }
                    // Only these two codes show the use case's own message, or an empty body when
                    // it has none.
                    FaceConfig.Error.Unknown.name, FaceConfig.Error.ServerSide.name -> {
                        eventChannel.emit(
                            UiEvent.ShowErrorDialog(
                                context.getString(R.string.dialog_fail_re_try),
                                detect.detail?.message ?: ""
                            )
                        )
                    }
                    else -> {
                        eventChannel.emit(
                            UiEvent.ShowErrorDialog(
                                context.getString(R.string.dialog_face_detect_fail_reason),
                                context.getString(R.string.dialog_face_detect_fail_reason_sub)
                            )
                        )
                    }
                }
                else -> {
                    // Any non-Error detection result counts as passing; the reset uses the
                    // logged-in user's id and the same image.
                    val reset = resetFace(
                        ResetFace.Params(Account.getLoginUser().UserId, imgUrl)
                    )
                    when (reset) {
                        is DataResult.Success -> {
                            // The stored login user is updated and saved before the success event
                            // goes out, so a screen reacting to it already sees the new ReFace
                            // value.
                            Account.getLoginUser()?.let {
                                it.ReFace = "0"
                                Account.setLoginUser(it)
                            }
                            // A fresh Success(Unit) is sent instead of the reset result, so the
                            // screen receives the same AuthFace event shape as on the
                            // authentication path.
                            eventChannel.emit(UiEvent.AuthFace(DataResult.Success(Unit), imgUrl))
                        }
                        is DataResult.Error -> {
                            eventChannel.emit(
                                UiEvent.ShowErrorDialog(
                                    context.getString(R.string.dialog_fail_re_try),
                                    reset.message ?: ""
                                )
                            )
                        }
                    }
                }
            }
            // Runs once after whichever branch emitted, only after that emit has returned,
            // switching to the main dispatcher.
            withContext(Dispatchers.Main, FaceCameraViewModelAddFaceClosure1x3(this@FaceCameraViewModel))
        }
    }

    /**
     * The image is compared using the logged-in user's CompanyID and FaceId.
     */
    private fun authFace(imgUrl: String) {
        viewModelScope.launch {
            // invoke is written out because this method is itself named authFace; the call targets
            // the injected use case.
            when (val result = authFace.invoke(
                AuthFace.Params(
                    imgUrl,
                    Account.getLoginUser().CompanyID,
                    Account.getLoginUser().FaceId
                )
            )) {
                is DataResult.Error -> when (result.detail?.code) {
                    FaceConfig.Error.NoMatch.name -> {
                        Analysis.FaceTracker.track(
                            Analysis.Face.Action.Auth,
                            Analysis.Face.SubAction.DiffFace
                        )
                        // The mismatch is recorded in its own coroutine, and only when a mode was
                        // loaded, so recording does not delay the dialog or the dismiss.
                        authMode?.let { mode ->
                            recordAuthFailFace(mode, imgUrl, result.detail?.message ?: "")
                        }

                        // After repeated mismatches the camera screen is dismissed
                        if (attemptCount > 1) {
                            // With attemptCount starting at 0, the first mismatch shows a dialog
                            // and sets it to 1, the second shows a dialog and sets it to 2, and
                            // the third and every later one emit DismissEvent.
                            eventChannel.emit(UiEvent.DismissEvent)
                        } else {
                            attemptCount += 1
                            eventChannel.emit(
                                UiEvent.ShowErrorDialog(
                                    context.getString(R.string.dialog_face_validate_fail_match_error),
                                    context.getString(R.string.dialog_face_detect_fail_reason_sub)
                                )
                            )
                        }
                    }
                    // The remaining codes mirror the registration path, but only NoMatch touches
                    // attemptCount, so other failures do not bring the dismiss closer.
                    FaceConfig.Error.NoFace.name -> {
                        Analysis.FaceTracker.track(
                            Analysis.Face.Action.Rec,
                            Analysis.Face.SubAction.NoFace
                        )
                        eventChannel.emit(
                            UiEvent.ShowErrorDialog(
                                context.getString(R.string.dialog_face_detect_fail_reason),
                                context.getString(R.string.dialog_face_detect_fail_reason_sub)
                            )
                        )
                    }
                    FaceConfig.Error.TooMuchFace.name -> {
                        Analysis.FaceTracker.track(
                            Analysis.Face.Action.Rec,
                            Analysis.Face.SubAction.ManyFace
                        )
                        eventChannel.emit(
                            UiEvent.ShowErrorDialog(
                                context.getString(R.string.dialog_face_detect_fail_multiface),
                                context.getString(R.string.dialog_face_validate_fail_retake_alone)
                            )
                        )
                    }
                    FaceConfig.Error.TooSmall.name -> {
                        Analysis.FaceTracker.track(
                            Analysis.Face.Action.Rec,
                            Analysis.Face.SubAction.SmallFace
                        )
                        eventChannel.emit(
                            UiEvent.ShowErrorDialog(
                                context.getString(R.string.dialog_face_detect_fail_too_small),
                                context.getString(R.string.dialog_face_detect_fail_too_small_sub)
                            )
                        )
                    }
                    FaceConfig.Error.Unknown.name, FaceConfig.Error.ServerSide.name -> {
                        eventChannel.emit(
                            UiEvent.ShowErrorDialog(
                                context.getString(R.string.dialog_fail_re_try),
                                result.detail?.message ?: ""
                            )
                        )
                    }
                    else -> {
                        eventChannel.emit(
                            UiEvent.ShowErrorDialog(
                                context.getString(R.string.dialog_face_detect_fail_reason),
                                context.getString(R.string.dialog_face_detect_fail_reason_sub)
                            )
                        )
                    }
                }
                else -> {
                    // Any non-Error result is passed through unchanged together with the image
                    // path.
                    eventChannel.emit(UiEvent.AuthFace(result, imgUrl))
                }
            }

            // As in addFace, this follows the emitted event and switches to the main dispatcher.
            withContext(Dispatchers.Main, FaceCameraViewModelAuthFaceClosure1x2(this@FaceCameraViewModel))
        }
    }

    /**
     * The session is asked on every capture, so the chosen path can change between captures
     * without recreating the view model.
     */
    fun onImageCaptured(imgUrl: String) {
        if (UserSession.isFaceRegistrationNeeded()) {
            addFace(imgUrl)
        } else {
            authFace(imgUrl)
        }
    }

    /**
     * Exposed read-only through getBusyState; showBusy is the only writer in this class and sets
     * it to true.
     */
    internal val busyState = MutableStateFlow(false)
    fun getBusyState(): StateFlow<Boolean> = busyState
    fun showBusy() {
        busyState.value = true
    }

    /**
     * The mode's enum name is sent as a string with the image and description, and the use case's
     * result is not examined.
     */
    internal fun recordAuthFailFace(
        mode: FaceAuthMode, imgUrl: String, desc: String
    ) {
        viewModelScope.launch {
            recordAuthFailFace.invoke(
                RecordAuthFailFace.Params(mode.name, imgUrl, desc)
            )
        }
    }
}

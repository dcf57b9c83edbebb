/*
 * Drives the face camera screen: each captured image path goes through submitFaceImage, which
 * either registers the face again (detect, then reset on the server) or authenticates it against a
 * company and face id, depending on the logged-in account. Outcomes come back as FaceEvent values
 * on a shared flow that the screen collects, with server error codes mapped to localized dialog
 * text and tracked through Analysis. Mode, company id and face id come from the restoreState
 * bundle and fall back to the logged-in user. A separate state flow carries a loading flag the
 * screen can observe.
 */
package me.obteno.io.architecture.common.camera.face

import android.content.Context
import android.os.Build
import android.os.Bundle

import androidx.lifecycle.viewModelScope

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

import app.result.ApiResult
import resources.R

import me.obteno.core.common.legacy_config.Attendance.FaceAuthMode
import me.obteno.domain.usecase.face.AuthFace
import me.obteno.domain.usecase.face.AuthFace.AuthFaceRequestValues
import me.obteno.domain.usecase.face.DetectFace
import me.obteno.domain.usecase.face.RecordAuthFailFace
import me.obteno.domain.usecase.face.RecordAuthFailFace.FaceAuthFailRequest
import me.obteno.domain.usecase.face.ResetFace
import me.obteno.domain.usecase.face.ResetFace.ResetFaceRequest
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.data.Account

import util.Analysis

/**
 * Hilt supplies the application context, which is handed to KotlinBaseViewModel, and the four face
 * use cases, each called from its own viewModelScope coroutine.
 */
@HiltViewModel
class FaceCameraViewModel @Inject constructor(
    @ApplicationContext context: Context,
    internal val authFace: AuthFace,
    internal val detectFace: DetectFace,
    internal val resetFace: ResetFace,
    internal val recordAuthFailFace: RecordAuthFailFace
) : KotlinBaseViewModel(context) {

    /**
     * Null unless restoreState found a FaceAuthMode in the bundle; while it is null, a NoMatch
     * failure is not recorded on the server.
     */
    internal var faceAuthMode: FaceAuthMode? = null
    /**
     * Company sent with authentication; null means the logged-in user's CompanyID is used instead,
     * and faceId below falls back to FaceId the same way.
     */
    internal var companyId: String? = null
    internal var faceId: String? = null
    /**
     * Last path passed to submitFaceImage; retryLastImage reads it, so calling that before any
     * submission throws UninitializedPropertyAccessException.
     */
    private lateinit var latestTryImage: String

    /**
     * Counts NoMatch failures in authFace and is not reset anywhere in this class: first NoMatch
     * 0→1 with a dialog, second 1→2 with a dialog, third sees 2 > 1 and emits TooManyAttempts.
     */
    var failCount = 0

    /**
     * Registers a face in two server steps: detectFace checks the image first, and only a result
     * that is not ApiResult.Error lets the image go on to resetFace under the logged-in user's id.
     */
    fun addFace(imgUrl: String) {
        viewModelScope.launch {
            val result = detectFace.invoke(DetectFace.RequestValues(imgUrl))

            if (result is ApiResult.Error) {
                // Each known error code picks its own dialog title and message; NoFace, TooSmall
                // and TooMuchFace also log a recognition sub-action, and a null or unrecognised
                // code falls to else with the generic retry text.
                when (result.errorBody?.errorCode) {
                    "NoFace" -> {
                        Analysis.FaceTracker.log(Analysis.Face.Action.Rec, Analysis.Face.SubAction.NoFace)
                        eventChannel.emit(
                            FaceEvent.ShowErrorDialog(
                                title = context.getString(R.string.errorSorry),
                                message = context.getString(R.string.errorFaceTryAgain)
                            )
                        )
                    }
                    "TooSmall" -> {
                        Analysis.FaceTracker.log(Analysis.Face.Action.Rec, Analysis.Face.SubAction.SmallFace)
                        eventChannel.emit(
                            FaceEvent.ShowErrorDialog(
                                title = context.getString(R.string.errorCantDetect),
                                message = context.getString(R.string.errorMoveClose)
                            )
                        )
                    }
                    "TooMuchFace" -> {
                        Analysis.FaceTracker.log(Analysis.Face.Action.Rec, Analysis.Face.SubAction.ManyFace)
                        eventChannel.emit(
                            FaceEvent.ShowErrorDialog(
                                title = context.getString(R.string.errorTooManyFaces),
                                message = context.getString(R.string.faceColloectMoveToOnly)
                            )
                        )
                    }
                    "ServerSide", "Unknown" -> {
                        // Server errors show the server's own message, or an empty string when the
                        // error body or its message is null.
                        eventChannel.emit(
                            FaceEvent.ShowErrorDialog(
                                title = context.getString(R.string.errorServerBusy),
                                message = result.errorBody?.errorMessage ?: ""
                            )
                        )
                    }
                    else -> {
                        eventChannel.emit(
                            FaceEvent.ShowErrorDialog(
                                title = context.getString(R.string.errorSorry),
                                message = context.getString(R.string.errorFaceTryAgain)
                            )
                        )
                    }
                }
            } else {
                val addResult = resetFace.invoke(ResetFaceRequest(Account.getLoginUser().UserId, imgUrl))

                // Only Success and Error are handled; on Success the stored login user gets ReFace
                // set to "0" and is saved back before the screen is told registration succeeded
                // for this image path.
                when (addResult) {
                    is ApiResult.Success -> {
                        Account.getLoginUser()?.let {
                            it.ReFace = "0"
                            Account.setLoginUser(it)
                        }
                        eventChannel.emit(FaceEvent.AuthResult(ApiResult.Success(Unit), imgUrl))
                    }
                    is ApiResult.Error -> {
                        // The statusCode string of the failed reset is used as the message, empty
                        // when null.
                        eventChannel.emit(
                            FaceEvent.ShowErrorDialog(
                                title = context.getString(R.string.errorServerBusy),
                                message = addResult.statusCode ?: ""
                            )
                        )
                    }
                }
            }
            // After whichever branch ran, and after its event has been emitted, a closure bound to
            // this view model runs on the main dispatcher.
            withContext(Dispatchers.Main, FaceCameraViewModelAddFaceClosure1x3(this@FaceCameraViewModel))
        }
    }

    /**
     * Verifies the image against a company and face id, preferring the restored fields over the
     * logged-in user's; errors map to dialogs as in addFace, plus NoMatch, which counts attempts.
     */
    fun authFace(imgUrl: String) {
        viewModelScope.launch {
            val companyId = companyId ?: Account.getLoginUser().CompanyID
            val faceId = faceId ?: Account.getLoginUser().FaceId
            val result = authFace.invoke(AuthFaceRequestValues(imgUrl, companyId, faceId))


            if (result is ApiResult.Error) {
                when (result.errorBody?.errorCode) {

                    "NoFace" -> {
                        Analysis.FaceTracker.log(Analysis.Face.Action.Rec, Analysis.Face.SubAction.NoFace)
                        eventChannel.emit(
                            FaceEvent.ShowErrorDialog(
                                title = context.getString(R.string.errorSorry),
                                message = context.getString(R.string.errorFaceTryAgain)
                            )
                        )
                    }
                    "TooSmall" -> {
                        Analysis.FaceTracker.log(Analysis.Face.Action.Rec, Analysis.Face.SubAction.SmallFace)
                        eventChannel.emit(
                            FaceEvent.ShowErrorDialog(
                                title = context.getString(R.string.errorCantDetect),
                                message = context.getString(R.string.errorMoveClose)
                            )
                        )
                    }
                    "TooMuchFace" -> {
                        Analysis.FaceTracker.log(Analysis.Face.Action.Rec, Analysis.Face.SubAction.ManyFace)
                        eventChannel.emit(
                            FaceEvent.ShowErrorDialog(
                                title = context.getString(R.string.errorTooManyFaces),
                                message = context.getString(R.string.faceColloectMoveToOnly)
                            )
                        )
                    }
                    "NoMatch" -> {
                        Analysis.FaceTracker.log(Analysis.Face.Action.Auth, Analysis.Face.SubAction.DiffFace)
                        // Recording runs in its own coroutine, so it neither delays the dialog
                        // below nor reports its outcome here.
                        faceAuthMode?.let { faceAuthMode -> recordAuthFailFace(
                                faceAuthMode,
                                imgUrl,
                                result.errorBody?.errorMessage ?: ""
                            )
                        }

                        // failCount is only incremented on the dialog path, so once it reaches 2
                        // every later NoMatch emits TooManyAttempts.
                        if (failCount > 1) {
                            eventChannel.emit(FaceEvent.TooManyAttempts)
                        } else {
                            failCount++
                            eventChannel.emit(
                                FaceEvent.ShowErrorDialog(
                                    title = context.getString(R.string.faceawaken) ,
                                    message = context.getString(R.string.errorFaceTryAgain),
                                )
                            )
                        }
                    }
                    "ServerSide", "Unknown" -> {
                        eventChannel.emit(
                            FaceEvent.ShowErrorDialog(
                                title = context.getString(R.string.errorServerBusy),
                                message = result.errorBody?.errorMessage ?: ""
                            )
                        )
                    }
                    else -> {
                        eventChannel.emit(
                            FaceEvent.ShowErrorDialog(
                                title = context.getString(R.string.errorSorry),
                                message = context.getString(R.string.errorFaceTryAgain)
                            )
                        )
                    }
                }
            } else {
                // Any result that is not an Error is forwarded unchanged together with the image
                // path it came from.
                eventChannel.emit(FaceEvent.AuthResult(result, imgUrl))
            }
            withContext(Dispatchers.Main, FaceCameraViewModelAuthFaceClosure1x2(this@FaceCameraViewModel))
        }
    }

    /**
     * Android 13 (TIRAMISU) and later use the typed getSerializable overload; older releases use
     * the untyped one with a safe cast, so a missing key or a value of another type leaves
     * faceAuthMode null. A null bundle clears all three fields.
     */
    override fun restoreState(bundle: Bundle?) {
        faceAuthMode =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle?.getSerializable("EXTRA_KEY_MODE", FaceAuthMode::class.java)
            } else {
                bundle?.getSerializable("EXTRA_KEY_MODE") as? FaceAuthMode
            }
        this.companyId = bundle?.getString("EXTRA_KEY_COMPANY_ID")
        this.faceId = bundle?.getString("EXTRA_KEY_FACE_ID")
    }

    /**
     * Created with no replay and no extra buffer, so emit suspends until every current collector
     * has taken the event, and events emitted while nothing collects are dropped.
     */
    internal val eventChannel = MutableSharedFlow<FaceEvent>()
    val events: SharedFlow<FaceEvent> = eventChannel

    /**
     * ShowErrorDialog carries localized text, AuthResult the API result with the image path it
     * belongs to, and TooManyAttempts marks the third NoMatch counted by failCount.
     */
    sealed class FaceEvent {
        data class ShowErrorDialog(val title: String, val message: String) : FaceEvent()
        data class AuthResult(val result: ApiResult<*>, val path: String) : FaceEvent()
        object TooManyAttempts : FaceEvent()
    }

    /**
     * Remembers the path for retryLastImage, then chooses registration when Account.hasReFace() is
     * true and authentication otherwise; both return at once and report only through events.
     */
    fun submitFaceImage(imgUrl: String) {
        latestTryImage = imgUrl
         if (Account.hasReFace()) {
            addFace(imgUrl)
        } else {
            authFace(imgUrl)
        }
    }

    /**
     * The mode is sent by its enum name, together with the image path and the server's error text.
     */
    internal fun recordAuthFailFace(
        authMode: FaceAuthMode,
        imgUrl: String,
        desc: String
    ) {
        viewModelScope.launch {
            recordAuthFailFace.invoke(FaceAuthFailRequest(authMode.name, imgUrl, desc))
        }
    }

    /**
     * Sets the loading flag, then always resubmits through addFace, whichever branch the last
     * submitFaceImage call took.
     */
    fun retryLastImage() {
        showLoading()
        addFace(latestTryImage)
    }

    /**
     * Starts false; no method in this class sets it back to false.
     */
    internal val loadingState = MutableStateFlow(false)

    fun showLoading() {
        loadingState.value = true
    }

    /**
     * Read-only view of loadingState for collectors.
     */
    val loadingFlow: StateFlow<Boolean>
        get() = loadingState
}

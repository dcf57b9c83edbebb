/*
 * Turns failures from coroutines of the image crop view model into messages shown to the user and
 * analytics events. The handler sits in a coroutine context, and handleException picks an outcome
 * by exception type. It writes a general error string into mutableThird, shows a retry message
 * through showErrorResource, opens a general error dialog, or emits an empty UI event.
 * Face-detection failures are also logged to the sign-up or profile-edit tracker, chosen by the
 * model's screenType. After any branch it posts Event(false) to mutableFourth.
 */
package me.obteno.io.architecture.account.profile.crop

import androidx.lifecycle.viewModelScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.resources2.StringIds
import me.obteno.core.common.legacy_config.exception.InvalidParamsException
import me.obteno.io.architecture.account.profile.crop.model.ImageSelectType
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.staff.menu.myprofile.edit.AuthFaceException
import util.Analysis
import me.obteno.io.cps.R

/**
 * The element is registered under whatever key the caller passes to
 * AbstractCoroutineContextElement. Each branch below reads the model's screen and source fields
 * and writes its observable fields.
 */
class CropExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    val model: ImageCropViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    /**
     * Runs for exceptions that the coroutine machinery hands to the handler found in the failing
     * coroutine's context, so nothing here is rethrown.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        when (exception) {
            is InvalidParamsException -> {
                model.mutableThird.value = Event(model.wrappedContext.getString(R.string.errorGeneral))
            }
            is AuthFaceException -> {
                // The cases are compared against object members of AuthFaceException, so each case
                // matches one specific value rather than a whole subtype.
                when (exception) {
                    // Cancellation, a missing image file and unknown errors are all handled the
                    // same way as a missing face. Each is logged as NoFace and shown with
                    // errorNoFace.
                    AuthFaceException.CancelledException,
                    AuthFaceException.NoImageFileException,
                    AuthFaceException.UnknownException,
                    AuthFaceException.NoFaceException
                    -> {
                        // screenType selects the tracker. Sign-up logs under AddPFP, and profile
                        // edit logs under EditPFP.
                        when (model.screenType) {
                            ImageCropDialogFragment.ScreenType.SIGN_UP -> Analysis.SignUpTracker.log(
                                Analysis.SignUp.Action.AddPFP,
                                Analysis.SignUp.SubAction.NoFace
                            )
                            ImageCropDialogFragment.ScreenType.PROFILE_EDIT -> Analysis.ProfileTracker.log(
                                Analysis.Profile.Action.EditPFP,
                                Analysis.Profile.SubAction.NoFace
                            )
                        }
                        // The hint follows where the image came from. For example, a camera
                        // capture with no face shows errorNoFace together with hintRetryCamera.
                        when (model.imageSelectType) {
                            ImageSelectType.GALLERY -> model.showErrorResource(
                                R.string.errorNoFace,
                                R.string.hintRetryGallery
                            )
                            ImageSelectType.CAMERA -> model.showErrorResource(
                                R.string.errorNoFace,
                                R.string.hintRetryCamera
                            )
                        }
                    }
                    AuthFaceException.NeedLoginException,
                    AuthFaceException.CameraException,
                    AuthFaceException.ServerSideException
                    -> {
                        // Login, camera and server failures are not about the face, so nothing is
                        // logged and a dialog with errorGeneral and an empty second argument is
                        // requested.
                        model.emitShowErrorDialogEvent(R.string.errorGeneral, "")
                    }
                    // Too many faces uses its own source-specific hints instead of the generic
                    // retry hints.
                    AuthFaceException.TooMuchFaceException -> {
                        when (model.screenType) {
                            ImageCropDialogFragment.ScreenType.SIGN_UP -> Analysis.SignUpTracker.log(
                                Analysis.SignUp.Action.AddPFP,
                                Analysis.SignUp.SubAction.ManyFace
                            )
                            ImageCropDialogFragment.ScreenType.PROFILE_EDIT -> Analysis.ProfileTracker.log(
                                Analysis.Profile.Action.EditPFP,
                                Analysis.Profile.SubAction.ManyFace
                            )
                        }
                        when (model.imageSelectType) {
                            ImageSelectType.GALLERY -> model.showErrorResource(
                                R.string.errorTooManyFaces,
                                R.string.hintTooManyFacesGallery
                            )
                            ImageSelectType.CAMERA -> model.showErrorResource(
                                R.string.errorTooManyFaces,
                                R.string.hintTooManyFacesCamera
                            )
                        }
                    }
                    // A face that is too small reuses the generic gallery or camera retry hints,
                    // so only the error text differs from the no-face case.
                    AuthFaceException.TooSmallException -> {
                        when (model.screenType) {
                            ImageCropDialogFragment.ScreenType.SIGN_UP -> Analysis.SignUpTracker.log(
                                Analysis.SignUp.Action.AddPFP,
                                Analysis.SignUp.SubAction.SmallFace
                            )
                            ImageCropDialogFragment.ScreenType.PROFILE_EDIT -> Analysis.ProfileTracker.log(
                                Analysis.Profile.Action.EditPFP,
                                Analysis.Profile.SubAction.SmallFace
                            )
                        }
                        when (model.imageSelectType) {
                            ImageSelectType.GALLERY -> model.showErrorResource(
                                R.string.errorFaceTooSmall,
                                R.string.hintRetryGallery
                            )
                            ImageSelectType.CAMERA -> model.showErrorResource(
                                R.string.errorFaceTooSmall,
                                R.string.hintRetryCamera
                            )
                        }
                    }
                    AuthFaceException.NoMatchException -> {
                        when (model.screenType) {
                            // On sign-up a face mismatch is not logged; only profile edit records
                            // DiffFace. The user still sees the same message on both screens.
                            ImageCropDialogFragment.ScreenType.SIGN_UP -> {}
                            ImageCropDialogFragment.ScreenType.PROFILE_EDIT -> Analysis.ProfileTracker.log(
                                Analysis.Profile.Action.EditPFP,
                                Analysis.Profile.SubAction.DiffFace
                            )
                        }
                        when (model.imageSelectType) {
                            ImageSelectType.GALLERY -> model.showErrorResource(
                                R.string.errorFaceNoMatch,
                                R.string.hintRetryGallery
                            )
                            ImageSelectType.CAMERA -> model.showErrorResource(
                                R.string.errorFaceNoMatch,
                                R.string.hintRetryCamera
                            )
                        }
                    }
                    // emit is a suspending call and handleException is not, so the emit is
                    // launched in viewModelScope. It may complete after this method returns.
                    AuthFaceException.Fail3TimesException -> {
                        // Too many failed attempts: notify the screen through the event flow
                        model.viewModelScope.launch { model._events.emit(ImageCropViewModel.UiEvent.EmptyEvent) }
                    }
                }
            }
            else -> {
                // Any other throwable gets the same general message as InvalidParamsException.
                model.mutableThird.value = Event(model.wrappedContext.getString(R.string.errorGeneral))
            }
        }
        // This runs after every branch. In the Fail3Times case it can run before the launched emit
        // has delivered its event.
        model.mutableFourth.value = Event(false)
    }
}

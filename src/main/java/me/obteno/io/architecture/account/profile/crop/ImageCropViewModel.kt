/*
 * Restores the crop screen's arguments from a Bundle, then turns a bitmap into a cropped JPEG in
 * the app cache and, in face-only mode, checks that crop through face detection and, when
 * requested, face authentication. restoreState must run before cropImage, because the crop and
 * face steps read fields it fills, several of them lateinit. A failed face check is thrown as an
 * AuthFaceException from inside the launchSafely block, so the success callback is never reached.
 * Progress is reported through mutableFourth events, and error dialogs are reported through
 * eventFlow.
 */
package me.obteno.io.architecture.account.profile.crop

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.result.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.image.ImageUtils
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.core.config.client.ClientConfig
import me.obteno.core.config.enums.ProfileSetting
import me.obteno.domain.usecase.face.AuthFace
import me.obteno.domain.usecase.face.CropImage
import me.obteno.domain.usecase.face.DetectFace
import me.obteno.io.architecture.account.profile.crop.model.ImageSelectType
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.launchSafely
import me.obteno.io.architecture.staff.menu.myprofile.edit.AuthFaceException
import me.obteno.io.data.Account
import me.obteno.io.net.data.ImageData

@HiltViewModel
class ImageCropViewModel @Inject constructor(
    @ApplicationContext
    context: Context,

    private val cropImage: CropImage,
    private val authFace: AuthFace,
    private val detectFace: DetectFace
) : KotlinBaseViewModel(context) {
    /**
     * The getter builds a new CropExceptionHandler, bound to this view model, on every access.
     */
    override val exceptionHandler: CoroutineExceptionHandler
        get() = CropExceptionHandler(CoroutineExceptionHandler.Key, this)

    lateinit var imageData: ImageData
    /**
     * Stays null unless the bundle carries a face id; authFace refuses a null or empty value.
     */
    private var faceId: String? = null
    private lateinit var clientId: String
    /**
     * When true, face-only mode runs authentication after detection.
     */
    private var dataFlag = false
    /**
     * Restored from the bundle and raised only by NoMatch errors; callers can read it but cannot
     * set it.
     */
    var attemptCount = 0
        private set
    lateinit var cropPath: String
    lateinit var screenType: ImageCropDialogFragment.ScreenType
    internal lateinit var imageSelectType: ImageSelectType
    /**
     * Stays ANY until restoreState runs; only FACE_ONLY triggers the face checks.
     */
    private var profileSetting: ProfileSetting = ProfileSetting.ANY


    fun updateImageUrl(url: String) {
        imageUrlState.value = url
    }

    /**
     * A null bundle changes nothing, so the lateinit fields stay unset and reading them later
     * throws UninitializedPropertyAccessException.
     */
    override fun restoreState(bundle: Bundle?) {
        if (bundle != null) {

            // API 33 and up uses the typed getSerializable, and older versions use a safe cast; a
            // missing or mistyped value throws IOCommonException.
            screenType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable(
                    "EXTRA_KEY_EDIT_MODE",
                    ImageCropDialogFragment.ScreenType::class.java
                )
            } else {
                bundle.getSerializable("EXTRA_KEY_EDIT_MODE") as? ImageCropDialogFragment.ScreenType
            } ?: throw IOCommonException()


            // A missing key defaults to 9092, which gives GALLERY; any value other than 9092 or
            // 9097 throws.
            imageSelectType = when (bundle.getInt("EXTRA_KEY_TYPE", 9092)) {
                9092          -> {ImageSelectType.GALLERY}
                9097          -> {ImageSelectType.CAMERA}
                else          -> {throw IllegalArgumentException("REQUEST_GALLERY_PICK, REQUEST_TAKE_PROFILE 만을 처리함")}
            }

            imageData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable(
                    "EXTRA_KEY_IMAGE",
                    ImageData::class.java
                )
            } else {
                bundle.getSerializable("EXTRA_KEY_IMAGE") as? ImageData
            } ?: throw IllegalArgumentException("ImageData는 null일 수 없음")

            // Falls back to the logged-in user's CompanyID.
            clientId = bundle.getString("EXTRA_KEY_COMPANY_ID")
                ?: Account.getLoginUser().CompanyID

            faceId = bundle.getString("EXTRA_KEY_FACE_ID")

            // A missing mode falls back to the client configuration, not to ANY.
            profileSetting = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable(
                    "EXTRA_KEY_MODE",
                    ProfileSetting::class.java
                )
            } else {
                bundle.getSerializable("EXTRA_KEY_MODE") as? ProfileSetting
            } ?: ClientConfig.userRegImgSettings

            dataFlag = bundle.getBoolean("EXTRA_KEY_DATA")
            // Defaults to 0; restoring it lets the NoMatch count carry over from earlier attempts.
            attemptCount = bundle.getInt("EXTRA_KEY_COUNT", 0)
        }
    }



    // ******************************************************************* //
    // Authenticate service
    // ******************************************************************* //
    /**
     * 이미지가 Face 인식되는지 체크하는 로직
     */
    private suspend fun authFace(croppedPath: String) {
        // Throws IllegalArgumentException before any request when faceId is null or empty.
        require(!faceId.isNullOrEmpty())
        when (val result = authFace.invoke(AuthFace.AuthFaceRequestValues(croppedPath, clientId, faceId!!))) {
            is ApiResult.Success -> Unit
            is ApiResult.Error   -> throwAuthFaceError(result.errorBody?.errorCode)
        }
    }

    /**
     * The declared Unit return is never produced, because every branch throws; a null or
     * unrecognised code becomes NoFaceException.
     */
    private fun throwAuthFaceError(code: String?): Unit = throw when (code) {
        "NoFace"      -> AuthFaceException.NoFaceException
        "TooSmall"    -> AuthFaceException.TooSmallException
        "NoMatch"     -> {
             // Pre-increment: a count restored as 1 becomes 2 on the first NoMatch and gives
             // NoMatchException, then becomes 3 on the next and gives Fail3TimesException, as does
             // every NoMatch after that.
             if(++attemptCount >= 3) AuthFaceException.Fail3TimesException
             else                    AuthFaceException.NoMatchException
        }
        "ServerSide"  -> AuthFaceException.ServerSideException
        "TooMuchFace"  -> AuthFaceException.TooMuchFaceException
        "Unknown"     -> AuthFaceException.UnknownException
        else                            -> AuthFaceException.NoFaceException
    }

    fun cropImage(bitmap: Bitmap, rectSize: Int, onFinished: (String) -> Unit) {
        launchSafely {
            mutableFourth.value = Event(true) //progressbar on
            // Creates cache/profile before anything is written into it.
            val workPath = wrappedContext.cacheDir.absolutePath + "/profile"
            val file = File(workPath)
            if (!file.exists()) {
                file.mkdirs()
            }

            // The name comes from the current time in milliseconds, so each crop writes a new
            // file.
            val path =
                wrappedContext.cacheDir.absolutePath + "/profile/" + System.currentTimeMillis() + ".jpg"
            val newFile = File(path)
            // A failed save stops the flow before compression and cropping.
            if (!ImageUtils.saveBitmap(bitmap, newFile.absolutePath))
                throw IOCommonException()
            // Compresses in place, because source and destination are the same path.
            ImageUtils.compressImageFile(newFile.absolutePath, newFile.absolutePath)
            val croppedPath = cropImage.invoke(CropImage.CropImageRequestValues(newFile.absolutePath, rectSize))

            // Set before the face checks, so it holds the cropped path even when a check throws.
            cropPath = croppedPath

            profileSetting.let {
                // Detection always runs first; authentication runs only when dataFlag is set.
                if (it == ProfileSetting.FACE_ONLY) {
                    detectFace(croppedPath)
                    if (dataFlag) authFace(croppedPath)
                }
            }
            mutableFourth.value = Event(false) //progressbar off
            // The callback gets the cropped path only after every enabled check has passed.
            onFinished.invoke(croppedPath)
        }
    }

    /**
     * 이미지가 Face 인식되는지 체크하는 로직
     */
    private suspend fun detectFace(croppedPath: String) {
        // Maps the same codes as throwAuthFaceError, minus NoMatch, so detection never changes
        // attemptCount.
        when (val result = detectFace.invoke(DetectFace.RequestValues(croppedPath))) {
            is ApiResult.Success -> Unit
            is ApiResult.Error -> {
                when (result.errorBody?.errorCode) {
                    "NoFace"      -> throw AuthFaceException.NoFaceException
                    "TooSmall"    -> throw AuthFaceException.TooSmallException
                    "ServerSide"  -> throw AuthFaceException.ServerSideException
                    "TooMuchFace"  -> throw AuthFaceException.TooMuchFaceException
                    "Unknown"  -> throw AuthFaceException.UnknownException
                    else -> throw AuthFaceException.NoFaceException
                }
            }
        }
    }

    /**
     * Resolves the message resource here, and the title is resolved in emitShowErrorDialogEvent.
     */
    internal fun showErrorResource(titleId: Int, messageId: Int) {
        val message = wrappedContext.getString(messageId)
        emitShowErrorDialogEvent(titleId ,message)
    }

    internal fun emitShowErrorDialogEvent(title: Int, msg: String) {
        // Launched so callers don't suspend; a MutableSharedFlow built with no replay drops the
        // event when nothing is collecting.
        viewModelScope.launch {
            _events.emit(UiEvent.ShowErrorDialog(wrappedContext.getString(title), msg))
        }
    }

    sealed class UiEvent {
        object EmptyEvent: ImageCropViewModel.UiEvent()
        data class ShowErrorDialog(val title: String, val message: String) : ImageCropViewModel.UiEvent()
    }

    /**
     * Null until updateImageUrl is called.
     */
    private val imageUrlState = MutableStateFlow<String?>(null)
    val imageUrlFlow: StateFlow<String?> = imageUrlState.asStateFlow()

    /**
     * Internal so other classes in the module can emit events; the UI observes the read-only
     * eventFlow.
     */
    internal val _events = MutableSharedFlow<UiEvent>()
    val eventFlow = _events.asSharedFlow()
}

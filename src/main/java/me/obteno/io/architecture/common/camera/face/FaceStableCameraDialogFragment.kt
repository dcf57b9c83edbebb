/*
 * Shows a full-screen dialog with a camera preview and a Compose overlay, takes a face photo, and
 * reports the outcome through callbacks given to newInstance. The overlay's capture button calls
 * takePhoto; CameraView hands the JPEG to onPictureTaken, which stops the preview, shows loading
 * on the view model and launches a closure with the bytes. Events from the view model are
 * collected while the fragment is STARTED: AuthResult goes to authCallback, TooManyAttempts opens
 * a close or a re-register dialog, and ShowErrorDialog shows a message and restarts the preview.
 * The preview starts in onResume, stops in onPause and is released in onDestroy. The callbacks
 * live only in fields set by newInstance, while the arguments bundle carries just the mode,
 * company id and face id.
 */
package me.obteno.io.architecture.common.camera.face

import androidx.databinding.ViewDataBinding
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import android.graphics.PointF
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.di.ResourceIds2
import app.di.ResourceIdsD
import app.binding.FaceCameraBinding3
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.gesture.Gesture
import com.otaliastudios.cameraview.gesture.GestureAction
import app.text.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import unnamed.ShopLogger
import me.obteno.core.common.legacy_config.Attendance
import me.obteno.io.IOApp
import me.obteno.io.architecture.common.camera.face.FaceCameraViewModel.FaceEvent
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.data.Account
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.G
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.ui.util.IOToast
import me.obteno.io.util.AnalysisLegacy
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.result.ApiResult
import util.Analysis
import me.obteno.io.cps.R

/**
 * FaceStableCameraDialogFragment
 * - CameraView로 얼굴 사진을 찍는다.
 * - TooManyAttempts 이벤트를 받으면 닫기 콜백이 있을 때는 닫기 다이얼로그를, 없을 때는 얼굴 재등록 다이얼로그를 띄운다.
 */
@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class FaceStableCameraDialogFragment : Hilt_FaceStableCameraDialogFragment<FaceCameraBinding3, FaceCameraViewModel>(
    FaceCameraViewModel::class.java
) {

    /**
     * Log tag used by every debug message of the camera listener and of takePhoto.
     */
    private val tag = FaceStableCameraDialogFragment::class.java.simpleName
    /**
     * Receives a result and an optional string; it gets Error("Cancelled") on back or cancel,
     * Error("Camera") when setup throws, and the view model's result and path on AuthResult. The
     * default does nothing.
     */
    private var authCallback: (ApiResult<Any?>, String?) -> Unit = { _, _ -> }
    private var onSuccess: (() -> Unit)? = null
    /**
     * Its presence decides the TooManyAttempts branch: with onClose the close dialog is shown,
     * without it the re-register dialog.
     */
    private var onClose: (() -> Unit)? = null
    /**
     * Passed to the overlay as hasNoSkipCallback when its content is set.
     */
    private val hasNoOnClose get() = onClose == null

    private fun showCloseDialog() {
        // Keeps a reference to the fragment because inside run, this is the InfoDialog.
        val thouThis = this
        InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.ICON3).run {
            setMessageAndSub(
                getString(R.string.faceAuthLimitTitle),
                getString(R.string.faceAuthLimitCloseMessage),
                R.drawable.infoDialogIcon
            )
            setPositiveButton(
                R.string.close,
                { v -> onCloseConfirmed(thouThis, v) }
            )
            setNegativeButton(
                R.string.retry,
                { v -> onRetryClicked(thouThis, v) }
            )
            show()
        }
    }

    /**
     * onClose runs before dismiss, and authCallback is not called on this path.
     */
    private fun onCloseConfirmed(thouThis: FaceStableCameraDialogFragment, v: View) {
        thouThis.onClose?.invoke()
        thouThis.dismiss()
    }

    /**
     * The preview was stopped in onPictureTaken, so a retry only has to start it again.
     */
    private fun onRetryClicked(thouThis: FaceStableCameraDialogFragment, v: View) {
        thouThis.restartCamera()
    }

    /**
     * Used for TooManyAttempts when no onClose was given; confirming leads to face
     * re-registration.
     */
    private fun showReauthDialog() {
        val thouThis = this
        ConfirmDialog(
            requireActivity(),
            getString(R.string.faceAuthLimitTitle),
            getString(R.string.faceReRegisterMessage),
            {
                // Goes through thouThis because this inside the lambda is not the fragment.
                onReauthConfirmed(thouThis)
            }
        ).also { dialog ->
            dialog.setCancelCallback { onReauthDeclined() }
            dialog.setConfirmTextWithExtra(R.string.faceReRegister, R.drawable.faceReRegisterIcon)
            dialog.show()
        }
    }

    /**
     * Logs the re-register choice, opens face validation in ADD_FACE mode for the logged-in user,
     * then dismisses without calling authCallback.
     */
    private fun onReauthConfirmed(thouThis: FaceStableCameraDialogFragment) {
        Analysis.FaceTracker.log(
            Analysis.Face.Action.Auth,
            Analysis.Face.SubAction.ReReg
        )
        AppNavigator.openFaceValidationForResult(
            thouThis.requireActivity(),
            G.AUTH_MODE.ADD_FACE,
            Account.getLoginUser()
        )

        thouThis.dismiss()
    }

    private fun onReauthDeclined() {
        Analysis.FaceTracker.log(
            Analysis.Face.Action.Auth,
            Analysis.Face.SubAction.NotReReg
        )
    }

    /**
     * Only sets the front lens and registers the listener; the preview itself starts in onResume.
     * Each call adds another listener, and setupLayout calls it once.
     */
    private fun startCamera() {
        val cameraBinding = this.viewDataBinding as FaceCameraBinding3
        cameraBinding.cameraView.facing = Facing.FRONT
        try {

            cameraBinding.cameraView.addCameraListener(object : CameraListener() {

                override fun onCameraClosed() {
                    ShopLogger.instance.logTaggedDebug(tag, "onCameraClosed")
                }

                override fun onCameraOpened(options: CameraOptions) {
                    val msg = if (options == null) " options null.." else options
                    ShopLogger.instance.logTaggedDebug(tag, "onCameraOpened $msg")
                }

                // Stops the preview first so it stays frozen while the photo is handled. Retry, an
                // error dialog or onResume start it again.
                override fun onPictureTaken(result: PictureResult) {
                    val jpeg = result.data
                    ShopLogger.instance.logTaggedDebug(tag, "onPictureTaken")

                        this@FaceStableCameraDialogFragment.viewDataBinding.run {
                            (this as FaceCameraBinding3).cameraView.stop()
                        }

                    (this@FaceStableCameraDialogFragment.viewModel as FaceCameraViewModel).showLoading()
                    // The closure gets the JPEG bytes and this fragment and runs in the fragment's
                    // lifecycleScope.
                    lifecycleScope.launch(
                        block = FaceStableCameraDialogFragmentStartCameraOnPictureTakenClosure1x1(
                            jpeg,
                            this@FaceStableCameraDialogFragment
                        )
                    )
                }

                // Camera errors are logged locally and to analytics; the user gets no message
                // here.
                override fun onCameraError(exception: CameraException) {
                    ShopLogger.instance.logTaggedDebug(tag, "onCameraError : $exception")
                    AnalysisLegacy.sendLog(AnalysisLegacy.LogType.CAMERA, "onCameraError $exception")

                }

                override fun onExposureCorrectionChanged(
                    newValue: Float,
                    bounds: FloatArray,
                    fingers: Array<PointF>?
                ) {
                    super.onExposureCorrectionChanged(newValue, bounds, fingers)
                }

                override fun onAutoFocusEnd(successful: Boolean, point: PointF) {
                    ShopLogger.instance.logTaggedDebug(tag, "onFocusEnd")
                }

                override fun onAutoFocusStart(point: PointF) {
                    ShopLogger.instance.logTaggedDebug(tag, "onFocusStart")
                }

                override fun onZoomChanged(
                    newValue: Float,
                    bounds: FloatArray,
                    fingers: Array<PointF>?
                ) {
                    ShopLogger.instance.logTaggedDebug(tag, "onFocusEnd")
                }

                override fun onOrientationChanged(orientation: Int) {
                    ShopLogger.instance.logTaggedDebug(tag, "onOrientationChanged : $orientation")
                }
            })

            // Tapping the preview triggers autofocus at the tapped point.
            cameraBinding.cameraView.mapGesture(Gesture.TAP, GestureAction.AUTO_FOCUS)

        } catch (e: java.lang.RuntimeException) {
            // A RuntimeException while setting up the camera shows a toast, reports
            // Error("Camera") and closes the dialog.
            IOToast.makeFromResource(requireContext(), R.string.cameraError).show()
            authCallback(ApiResult.Error("Camera"), null)
            this.dismiss()

        }
    }

    /**
     * Errors when asking for a capture are only logged. A successful capture arrives in
     * onPictureTaken.
     */
    private fun takePhoto() {
        try {
            (this.viewDataBinding as FaceCameraBinding3).cameraView.capturePicture()
        } catch (e: RuntimeException) {
            ShopLogger.instance.logTaggedDebug(tag,"takePhoto RuntimeException : $e")
        }
    }

    // 카메라 뷰 시작
    fun restartCamera() {
        (this.viewDataBinding as FaceCameraBinding3).cameraView
            .start()
    }


    override fun getFragmentId(): Int {
        return R.layout.zz_face_stable_camera
    }


    // 뒤로 버튼
    override fun onBackPressed(): Boolean {
        // Dismisses first, then reports Error("Cancelled"); returning true marks the back press as
        // handled.
        this.dismiss()
        authCallback(ApiResult.Error("Cancelled"), null)
        return true
    }

    override fun setupToolbar() {
        // not used
    }

    override fun setupAdapter() {
        // not used
    }

    override fun setupNavigation() {
        // not used
    }

    /**
     * Registers the camera listener before setting the overlay and starting event collection.
     */
    override fun setupLayout() {

        this.startCamera()

        val scCameraScreen: ComposeView = (this.viewDataBinding as FaceCameraBinding3).composeView
        // Disposes the composition when the view tree's lifecycle is destroyed, so it ends
        // together with the dialog's view.
        scCameraScreen.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )

        // Overlay actions: capture calls takePhoto, cancel reports Error("Cancelled") before
        // dismissing, and the switch button flips the lens; the OTP action does nothing.
        scCameraScreen.setContent {
            FaceCameraScreen(
                hasNoSkipCallback = this.hasNoOnClose,
                runOnCapture = {
                    takePhoto()
                },
                runOnCancel = {
                    authCallback(ApiResult.Error("Cancelled"), null)
                    this@FaceStableCameraDialogFragment.dismiss()
                },
                runOnTransCamera = {
                    toggleCamera()
                },
                runOnClickOTP = {

                }
            )
        }

        // repeatOnLifecycle stops collecting when the fragment drops below STARTED and starts
        // collecting again when it returns.
        lifecycleScope.launch {
            this@FaceStableCameraDialogFragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                (this@FaceStableCameraDialogFragment.viewModel as FaceCameraViewModel)
                    .events
                    .collect { event ->
                        when (event) {
                            is FaceEvent.AuthResult -> {
                                authCallback(event.result, event.path)
                            }

                            FaceEvent.TooManyAttempts -> {
                                // Vibrates before either dialog is shown.
                                AppUtils.vibrate()
                                if (onClose != null) {
                                    showCloseDialog()
                                } else {
                                    showReauthDialog()
                                }
                            }

                            is FaceEvent.ShowErrorDialog -> {
                                InfoDialog(
                                    this@FaceStableCameraDialogFragment.requireActivity(),
                                    InfoDialog.DIALOG_TYPE.ICON
                                ).also { dialog ->
                                    dialog.setMessageAndSub(
                                        event.title,
                                        event.message,
                                        R.drawable.infoDialogIcon
                                    )
                                    dialog.show()
                                    // The preview restarts right away, while the error dialog is
                                    // still open.
                                    this@FaceStableCameraDialogFragment.restartCamera()
                                }
                            }
                        }
                    }
            }
        }
    }

    // 카메라 변경
    private var isFrontCamera: Boolean = true
    /**
     * isFrontCamera starts true to match the FRONT lens set in startCamera, so the first toggle
     * switches to BACK.
     */
    private fun toggleCamera() {
        this.isFrontCamera = !this.isFrontCamera
        if (isFrontCamera) {
            (this.viewDataBinding as FaceCameraBinding3).cameraView.facing = Facing.FRONT
        } else {
            (this.viewDataBinding as FaceCameraBinding3).cameraView.facing = Facing.BACK
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Assigned before super.onCreate, so the value is already set when the base class's
        // onCreate runs.
        mStatusBarColor = IOApp.statusBarColor
        super.onCreate(savedInstanceState)

        // Shows the dialog without a title, using the full-screen style.
        setStyle(
            DialogFragment.STYLE_NO_TITLE,
            R.style.fullScreenDialog
        )
    }

    override fun onPause() {
        (this.viewDataBinding as FaceCameraBinding3).cameraView.stop()
        // The camera is stopped before the base class pauses.
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        (this.viewDataBinding as FaceCameraBinding3).cameraView.start()
    }

    /**
     * destroy releases the CameraView before the base class's onDestroy.
     */
    override fun onDestroy() {
        (this.viewDataBinding as FaceCameraBinding3).cameraView.destroy()
        super.onDestroy()
    }

    companion object Factory {

        /**
         * Only the mode, company id and face id go into the arguments bundle. The four callbacks
         * are stored on the new instance itself.
         */
        fun newInstance(
            companyId: String?,
            faceId: String?,
            mode: Attendance.FaceAuthMode?,
            onSuccess: (() -> Unit)?,
            close: (() -> Unit)?,
            onAuthFace: (result: ApiResult<Any?>, faceId: String?) -> Unit
        ): FaceStableCameraDialogFragment {
            ShopLogger.instance.logDebugMessage("FaceStableCameraDialogFragment newInstance")
            return FaceStableCameraDialogFragment().apply {
                this.arguments = Bundle().apply {
                    // The mode is added only when it is not null, while the company id and face id
                    // are always stored, even when null.
                    mode?.let { putSerializable("EXTRA_KEY_MODE", mode) }
                    putString("EXTRA_KEY_COMPANY_ID", companyId)
                    putString("EXTRA_KEY_FACE_ID", faceId)
                }
                // onAuthFace becomes authCallback and close becomes onClose, which selects the
                // TooManyAttempts dialog.
                this.authCallback = onAuthFace
                this.onSuccess = onSuccess
                this.onClose = close
            }
        }
    }
}

/*
 * Shows a full-screen CameraX dialog that previews the camera, captures a photo into memory and
 * reports the outcome through callbacks given at creation. newInstance either hands off to the
 * stable-camera fragment or stores the arguments and callbacks on a new instance. setupLayout
 * either requests the camera permission or binds the camera. It also hosts a Compose screen whose
 * buttons call back into this fragment, and it collects view-model events while the fragment is
 * started. Capturing unbinds the preview, so the error and retry paths restore it through
 * bindCamera. useFrontCamera decides which lens each bind uses.
 */
package me.obteno.io.architecture.common.camera.face

import androidx.databinding.ViewDataBinding
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.camera.core.Camera
import androidx.camera.core.UseCaseGroup
import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.common.util.concurrent.ListenableFuture
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FaceCameraBinding
import app.text.DeviceInfo2
import androidx.fragment.app.DialogFragment
import me.obteno.io.cps.R.style as StyleIds
import me.obteno.core.common.legacy_config.Attendance.FaceAuthMode
import me.obteno.io.IOApp
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.ui.util.IOToast
import me.obteno.io.cps.R.drawable as DrawableIds
import app.resources2.StringIds
import app.result.ApiResult
import unnamed.ShopLogger
import util.Analysis
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class FaceCameraDialogFragment : Hilt_FaceCameraDialogFragment<FaceCameraBinding, FaceCameraViewModel>(FaceCameraViewModel::class.java) {

    companion object Launcher {
        /**
         * Evaluated once when the companion is initialised, by a substring match on the device
         * name against two models.
         */
        internal val useStableCamera: Boolean =
            DeviceInfo2.getDeviceName().contains("Hisense E50") || DeviceInfo2.getDeviceName().contains("M2004J19C")

        fun newInstance(
            companyId : String? = null,
            faceId : String? = null,
            mode : FaceAuthMode? = null,
            onClose : (() -> Unit)? = null,
            onSkip : (() -> Unit)? = null,
            onAuthFace : (ApiResult<Any?>, String?) -> Unit
        ): DialogFragment {

            // On matching devices, every argument and callback goes to
            // FaceStableCameraDialogFragment, and no instance of this class is created.
            if (useStableCamera) return FaceStableCameraDialogFragment.Factory.newInstance(companyId, faceId, mode, onClose, onSkip, onAuthFace)

            return FaceCameraDialogFragment().apply {
                val args = Bundle()
                // The mode is put only when it is non-null, while both IDs are always put,
                // possibly as null.
                mode?.let { args.putSerializable("EXTRA_KEY_MODE", it) }
                args.putString("EXTRA_KEY_COMPANY_ID", companyId)
                args.putString("EXTRA_KEY_FACE_ID", faceId)
                arguments = args

                // The callbacks are kept as fields rather than in the arguments bundle.
                this.onAuthResult = onAuthFace
                this.onCloseCallback = onClose
                this.onSkipCallback = onSkip
            }
        }
    }

    /**
     * Receives the result and an optional path; the default is a no-op, so calls are harmless when
     * nothing was set.
     */
    internal var onAuthResult : (ApiResult<Any?>, String?) -> Unit = { _, _->}
    internal var onCloseCallback : (() -> Unit)? = null
    internal var onSkipCallback : (() -> Unit)? = null


    override fun getFragmentId(): Int = R.layout.dialog_fragment_face_camera

    /**
     * Back counts as a cancellation: the dialog is dismissed, ApiResult.Error("Cancelled") is
     * reported with no path, and true consumes the event.
     */
    override fun onBackPressed(): Boolean {
        dismiss()
        onAuthResult(ApiResult.Error("Cancelled"), null)
        return true
    }

    // region Camera Dependencies - CameraX
    internal val imageCapture : ImageCapture by lazy { ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY).build() }
    /**
     * cameraProvider calls get() on this future, which blocks until it completes;
     * onCameraProviderReady only reads it after the listener fires.
     */
    private val cameraProviderFuture : ListenableFuture<ProcessCameraProvider> by lazy { ProcessCameraProvider.getInstance(requireContext()) }
    internal val cameraProvider : ProcessCameraProvider by lazy { cameraProviderFuture.get() }
    /**
     * Renders into cameraView and casts the binding to FaceCameraBinding.
     */
    internal val preview : Preview by lazy { Preview.Builder().build().apply { setSurfaceProvider((viewDataBinding as FaceCameraBinding).cameraView.surfaceProvider) } }

    /**
     * Starts false and is flipped before every bind in switchCamera, so the first bind from
     * setupLayout uses the front camera.
     */
    var useFrontCamera = false
    // endregion

    override fun dismiss() {
        // Undoes the attachFragment(this) call made in onCreate.
        baseTool.attachFragment(null)
        super.dismiss()
    }

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        mStatusBarColor = IOApp.statusBarColor

        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_TITLE, StyleIds.face_camera_dialog)

        baseTool.attachFragment(this)
    }

    override fun setupAdapter() {}

    override fun setupLayout() {
        /**
         * Camera Initialize
         */
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                android.Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) requestPermissions(
            arrayOf(android.Manifest.permission.CAMERA),
            2012
        ) else switchCamera()

        /**
         * Compose init
         */
        (viewDataBinding as FaceCameraBinding).preview.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Cancel reports an error before dismissing, while the OTP action only runs
                // onCloseCallback and reports no auth result.
                FaceCameraScreen(
                    hasNoSkipCallback = hasNoSkipCallback(),
                    runOnCapture = { takePhoto() },
                    runOnCancel = {
                        onAuthResult(ApiResult.Error("Cancelled"), null)
                        dismiss()
                    },
                    runOnTransCamera = { switchCamera() },
                    runOnClickOTP = {
                        onCloseCallback?.invoke()
                        dismiss()
                    }
                )
            }
        }

        /**
         * Auth Observe from ViewModel
         */
        lifecycleScope.launch {
            // Collection starts each time the fragment reaches STARTED and is cancelled when it
            // falls below that state.
            lifecycle.repeatOnLifecycle(
                Lifecycle.State.STARTED,
                FaceCameraDialogFragmentSetupLayoutClosure2x1(this@FaceCameraDialogFragment)
            )
        }
    }

    override fun setupNavigation() {}
    override fun setupToolbar() {}
    // endregion

    // region Functions
    internal fun switchCamera() {
        // Toggles first, so each call binds the lens opposite to the previous one.
        useFrontCamera = !useFrontCamera
        // The listener runs on the main thread once the future completes, or right away if it
        // already has.
        cameraProviderFuture.addListener(::onCameraProviderReady, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun onCameraProviderReady() {
        val builder = UseCaseGroup.Builder().apply {
            addUseCase(preview)
            addUseCase(imageCapture)
        }
        val selector = if (useFrontCamera) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA
        try {
            // Everything is unbound first, so the new selector replaces the previous binding
            // instead of adding to it.
            cameraProvider.unbindAll()
            val camera = cameraProvider.bindToLifecycle(viewLifecycleOwner, selector, builder.build())
            applyZoom(camera)
        } catch (e: Exception) {
            onAuthResult(ApiResult.Error("Cancelled"), null)
            IOToast.makeFromResource(requireContext(), R.string.camera_error).show()
            dismiss()
        }
    }

    fun applyZoom(camera : Camera) {
        // Adds 3 to the minimum ratio of the current zoom state; for example, a minimum of 1.0
        // gives 4.0. If no zoom state exists yet, nothing is set.
        camera.cameraInfo.zoomState.value?.let { camera.cameraControl.setZoomRatio(it.minZoomRatio + 3) }
    }

    /**
     * *** CommandFromUI
     */
    internal fun takePhoto() {
        lifecycleScope.launch {
            // The preview is unbound before capture, and later error or retry paths call
            // bindCamera to restore it.
            cameraProvider.unbind(preview)
            viewModel.showLoading()
            val contentResolver = requireContext().contentResolver
            val outputBuffer = ByteArrayOutputStream()
            // The capture is written to the in-memory buffer rather than a file; the closure gets
            // both the options and the buffer and runs on the IO dispatcher.
            val outputOptions = ImageCapture.OutputFileOptions.Builder(outputBuffer).build()
            withContext(
                Dispatchers.IO,
                FaceCameraDialogFragmentTakePhotoClosure1x1(this@FaceCameraDialogFragment, outputOptions, outputBuffer)
            )
        }
    }

    internal fun vibrate() {
        try {
            // From API 31 the default vibrator comes from VibratorManager; older versions use
            // VIBRATOR_SERVICE directly.
            val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) (IOApp.getLocalizedContext().getSystemService(
                Context.VIBRATOR_MANAGER_SERVICE
            ) as VibratorManager).defaultVibrator else IOApp.getLocalizedContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            /**
             * Use a VibrationEffect to create a one-shot vibration.
             */
            vibrator.vibrate(VibrationEffect.createOneShot(1_000L, VibrationEffect.DEFAULT_AMPLITUDE))
        } catch (e : Exception) {
            // A missing service or a failed cast is only logged, so a vibration error does not
            // reach the auth flow.
            ShopLogger.logDebugMessage(e.toString())
        }
    }


    /**
     * Binds only the preview, on the view lifecycle; imageCapture is still bound from
     * the earlier bind, so it is not added again.
     */
    fun bindCamera() {
        cameraProvider.bindToLifecycle(
            /** lifecycleOwner    = */ viewLifecycleOwner,
            /** cameraSelector    = */ if (useFrontCamera) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA,
            /** ...useCases       = */ preview)
    }

    /**
     * Read once, when the Compose screen is set up.
     */
    internal fun hasNoSkipCallback() : Boolean = onSkipCallback == null

    /**
     * Skip runs the skip callback and dismisses; retry only rebinds the preview.
     */
    internal fun showCancelDialog() {
        InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.ICON3)
            .setMessageAndSub(getString(R.string.face_auth_dialog_title), getString(R.string.face_auth_skip_message), DrawableIds.info_dialog_icon)
            .setPositiveButton(R.string.skip) {
                onSkipClick()
            }.setNegativeButton(R.string.retry) {
                onRetryClick()
            }.show()
    }

    /**
     * Both choices are logged to the face tracker before acting.
     */
    internal fun showReRegDialog() {
        InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.ICON3)
            .setMessageAndSub(getString(R.string.face_auth_dialog_title), getString(R.string.face_reregister_message), DrawableIds.info_dialog_icon)
            .setPositiveButton(R.string.not_reregister) {
                onNotReRegClick()
            }.setNegativeButton(R.string.reregister) {
                onReRegClick()
            }.show()
    }

    // region Click function
    private fun onSkipClick() {
        onSkipCallback?.invoke()
        dismiss()
    }

    private fun onRetryClick() {
        bindCamera()
    }

    /** Dialog ***/
    private fun onNotReRegClick() {
        Analysis.FaceTracker.log(Analysis.Face.Action.Auth, Analysis.Face.SubAction.NotReReg)
        bindCamera()
    }

    private fun onReRegClick() {
        Analysis.FaceTracker.log(Analysis.Face.Action.Auth, Analysis.Face.SubAction.ReReg)
        // Re-registration hands the last captured image back to the view model instead of
        // rebinding the camera.
        viewModel.retryLastImage()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Toggles the lens whenever an activity result arrives with request code 2012,
            // regardless of resultCode.
            2012 -> switchCamera()
        }
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The camera is bound only when the first permission in the result was granted; on denial
        // nothing is bound.
        if (requestCode == 2012 && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            switchCamera()
        }
    }
    // endregion
}

// endregion

/*
 * Runs a face camera dialog that shows a live preview, takes a photo and reports the result
 * through the onAuthFace callback. create3 builds the fragment, putting only the mode in its
 * arguments and storing the callbacks in fields. setupLayout asks for the camera permission or
 * starts the camera through switchCamera, which flips the lens and binds the preview and image
 * capture to the view lifecycle. The Compose screen sends its clicks to takePhoto, switchCamera
 * and the cancel paths. The camera objects are lazy properties shared by these methods, so each is
 * created on first use, after the view exists.
 */
package me.obteno.io.architecture.common.camera

import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.UseCaseGroup
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import me.obteno.io.data.Account
import common.WorkplaceNavigator

import com.google.common.util.concurrent.ListenableFuture

import dagger.hilt.android.AndroidEntryPoint

import databinding.DialogFragmentFaceCameraBinding

import java.io.ByteArrayOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import utils.Logger
import me.obteno.io.ui.util.IOToast

import me.obteno.core.config.FaceConfig
import me.obteno.io.IOApp
import me.obteno.io.architecture.util.Analysis
import me.obteno.io.architecture.util.Analysis.Face.Action
import me.obteno.io.architecture.util.Analysis.Face.SubAction
import me.obteno.io.cps.R
import me.obteno.io.data.G.AUTH_MODE
import me.obteno.io.scheduleV2.dialog.ConfirmDialog

import result.DataResult

/**
 * Implements CameraController through bindCamera, which the re-registration dialog uses to restart
 * the preview.
 */
@AndroidEntryPoint
class FaceCameraDialogFragment : KotlinBaseDialogFragment<DialogFragmentFaceCameraBinding, FaceCameraViewModel>(
   FaceCameraViewModel::class.java), CameraController {

   companion object {

      /**
       * The mode is stored under EXTRA_KEY_MODE only when it is non-null, while both callbacks go
       * straight into fields rather than into the Bundle.
       */
      fun create3(
         mode: FaceAuthMode?,
         onCancel: (() -> Unit)?,
         onAuthFace: (DataResult<Unit>, String?) -> Unit
      ): FaceCameraDialogFragment {
         val fragment = FaceCameraDialogFragment()
         val bundle = Bundle()
         mode?.let {
            bundle.putSerializable("EXTRA_KEY_MODE", it)
         }
         fragment.arguments = bundle
         fragment.onAuthFace = onAuthFace
         fragment.onCancel = onCancel
         return fragment
      }
   }

   /**
    * Only the Compose dismiss action invokes this, and it may be null.
    */
   internal var onCancel: (() -> Unit)? = null
   /**
    * Starts false, but the first switchCamera flips it, so the camera first opens on the front
    * lens.
    */
   private var useFrontCamera: Boolean = false
   /**
    * Defaults to a no-op, so every call site can invoke it without a null check.
    */
   internal var onAuthFace: (DataResult<Unit>, String?) -> Unit = { _, _ -> }

   internal val imageCapture: ImageCapture by lazy {
      ImageCapture.Builder()
         .f(0)
         .build()
   }

   /**
    * Deferred by lazy because getInstance needs requireContext, which throws before the fragment
    * is attached.
    */
   internal val cameraProviderFuture: ListenableFuture<ProcessCameraProvider> by lazy {
      ProcessCameraProvider.getInstance(requireContext())
   }

   /**
    * get() blocks until the future completes; inside the switchCamera listener the future is
    * already done, so the call returns at once.
    */
   internal val cameraProvider: ProcessCameraProvider by lazy {
      cameraProviderFuture.get()
   }

   /**
    * Reads the surface provider from viewDataBinding, so this must first be touched after the
    * layout has been inflated.
    */
   internal val preview: Preview by lazy {
      Preview.Builder().build().apply {
         setSurfaceProvider(viewDataBinding.previewView.surfaceProvider)
      }
   }

   override fun bindCamera() {
      val cameraSelector = if (useFrontCamera) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA
      // Rebinds only the preview, to the dialog's view lifecycle like the capture use case. This
      // path leaves out the capture use case and zoom.
      cameraProvider.bindToLifecycle(viewLifecycleOwner, cameraSelector, preview)
   }

   /**
    * Extension called on the Camera returned by each successful bind in switchCamera.
    */
   fun Camera.applyZoom() {
      b()
         .g(a().f().a() + 3)
   }

   /**
    * Confirming tracks ReReg, opens the auth flow in ADD_FACE mode for the logged-in user, reports
    * Cancelled and closes; cancelling tracks NotReReg and restarts only the preview.
    */
   internal fun showReRegisterDialog() {
      ConfirmDialog(requireActivity(),
         getString(R.string.dialog_reface_3_times_title),
         getString(R.string.dialog_reface_3_times_desc)) {
         Analysis.FaceTracker.track(Action.Auth, SubAction.ReReg)
         WorkplaceNavigator.startAuth(
            requireActivity(),
            AUTH_MODE.ADD_FACE,
            Account.getLoginUser()
         )
         onAuthFace.invoke(
            DataResult.Error(FaceConfig.Error.Cancelled.name),
            null
         )
         dismiss()
      }
         .setOnCancel {
            Analysis.FaceTracker.track(Action.Auth, SubAction.NotReReg)
            bindCamera()
         }
         .setConfirmButton(R.string.dialog_btn_re_registration,
            R.drawable.ic_popup_registration)
         .show()
   }

   internal fun switchCamera() {
      // Flipped before the listener is registered, so the selector built inside the listener sees
      // the new value.
      useFrontCamera = !useFrontCamera

      // Runs on the main thread once the provider future completes, or right away if it already
      // has.
      cameraProviderFuture.addListener({
         // Preview and capture are bound as one group, so both use the same selected camera.
         val builder = UseCaseGroup.Builder()
         builder.addUseCase(preview)
         builder.addUseCase(imageCapture)

         val cameraSelector = if (useFrontCamera) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA
         try {
            cameraProvider.o()
            val camera = cameraProvider.bindToLifecycle(viewLifecycleOwner, cameraSelector, builder.build())
            camera.applyZoom()
         } catch (erx: Exception) {
            Logger.i(erx.toString())
            IOToast.makeFromResource(requireContext(), R.string.dialog_fail_re_try)
               .show()
            onAuthFace.invoke(
               DataResult.Error(FaceConfig.Error.Cancelled.name),
               null
            )
            dismiss()
         }
      }, ContextCompat.getMainExecutor(requireContext()))
   }

   /**
    * Runs on lifecycleScope; the capture itself runs on Dispatchers.IO in the closure, which
    * receives the fragment, the output options and the stream.
    */
   internal fun takePhoto() {
      lifecycleScope.launch {

         cameraProvider.n(preview)
         viewModel.showBusy()

         val contentResolver = requireContext().contentResolver

         // Capture output goes to this in-memory buffer rather than to a file.
         val outputStreamCaptured = ByteArrayOutputStream()

         val outputOptions = ImageCapture.OutputFileOptions.Builder(outputStreamCaptured)
            .build()

         withContext(
            Dispatchers.IO,
            FaceCameraDialogFragmentTakePhotoClosure1x1(this@FaceCameraDialogFragment, outputOptions, outputStreamCaptured)
         )
      }
   }

   /**
    * Vibrates for 1000 ms using the application context. On API 31+ it gets the default vibrator
    * from VibratorManager, on 26+ it uses a one-shot effect at default amplitude, and older
    * versions use the legacy call. Any exception is logged and swallowed.
    */
   internal fun vibrate() {
      try {
         val buildVersion = Build.VERSION.SDK_INT
         val vibrator = when {
            buildVersion >= Build.VERSION_CODES.S -> {
               val vibratorManager = IOApp.getContext().getSystemService(Context.VIBRATOR_MANAGER_SERVICE)
                  as VibratorManager
               vibratorManager.defaultVibrator
            }

            else -> {
               @Suppress("DEPRECATION")
               IOApp.getContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }
         }

         if (buildVersion >= Build.VERSION_CODES.O) {
            vibrator.vibrate(
               VibrationEffect.createOneShot(
                  1000L,
                  VibrationEffect.DEFAULT_AMPLITUDE
               )
            )
         } else {
            vibrator.vibrate(1000L)
         }
      } catch (exception: Exception) {
         Logger.i(exception.toString())
      }
   }

   override fun dismiss() {
      // The back handler is updated only while the fragment is attached, so calling dismiss after
      // detaching still closes the dialog.
      if (activity != null)
         baseActivity.updateBackPressHandler(this)
      super.dismiss()
   }

   override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
      super.onActivityResult(requestCode, resultCode, data)
      when (requestCode) {
         // Request code of the camera permission request
         2012 -> {
            switchCamera()
         }
      }
   }

   override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults)
      // Only the first grant result is checked; on denial nothing runs here and the camera stays
      // unbound.
      if (requestCode == 2012 && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
         switchCamera()
      }
   }

   override fun getFragmentId(): Int {
      return R.layout.dialog_fragment_face_camera
   }

   /**
    * Dismisses, then reports Cancelled, and returns true to mark the back press as handled.
    */
   override fun onBackPressed(): Boolean {
      dismiss()
      onAuthFace.invoke(
         DataResult.Error(FaceConfig.Error.Cancelled.name),
         null
      )

      return true
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      // Assigned before super.onCreate so the value is already set when the base class's onCreate
      // runs.
      mStatusBarColor = IOApp.statusBarColor
      super.onCreate(savedInstanceState)

      setStyle(STYLE_NO_TITLE, R.style.DialogFragmentSlideFadeAni)
      // Registers this dialog with the activity's back press handling, which dismiss updates again
      // on close.
      baseActivity.updateBackPressHandler(this)
   }

   /**
    * Empty overrides kept because the base class requires them.
    */
   override fun setupToolbar() {
   }

   override fun setupLayout() {
      // Without the camera permission, the request is sent and the camera starts from
      // onRequestPermissionsResult with request code 2012.
      if (ContextCompat.checkSelfPermission(baseActivity, Manifest.permission.CAMERA)
         != PackageManager.PERMISSION_GRANTED
      ) {
         requestPermissions(
            arrayOf(Manifest.permission.CAMERA),
            2012
         )
      } else {
         // Starts the camera; the first toggle selects the front camera
         switchCamera()
      }
      viewDataBinding.composeView.apply {
         // Disposes the composition when the view tree's lifecycle is destroyed, so it lives no
         // longer than the dialog's view.
         setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
         )
         setContent {
            // The back action reports Cancelled through onAuthFace, while the dismiss action only
            // calls onCancel; both then close the dialog.
            faceCameraScreen(
               onTakePictureClicked = { takePhoto() },
               onBackPressed = {
                  onAuthFace.invoke(
                     DataResult.Error(FaceConfig.Error.Cancelled.name),
                     null
                  )
                  dismiss()
               },
               onSwitchCamera = { switchCamera() },
               dismiss = {
                  onCancel?.invoke()
                  dismiss()
               }
            )
         }
      }

      lifecycleScope.launch {
         // Uses the fragment's lifecycle, so the closure starts each time the fragment reaches
         // STARTED and is cancelled when it drops below that state.
         lifecycle.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            FaceCameraDialogFragmentSetupLayoutClosure2x1(this@FaceCameraDialogFragment)
         )
      }
   }

   override fun setupNavigation() {
   }

   override fun setupAdapter() {
   }
}

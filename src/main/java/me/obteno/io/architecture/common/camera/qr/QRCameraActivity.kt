/*
 * Hosts the QR scanner screen. It uses a data-binding layout with a barcode view driven by a
 * CaptureManager and a Compose overlay for the close control. onCreate sets up the binding and the
 * overlay, then creates the manager and starts decoding. Each later lifecycle and permission
 * callback forwards to the manager, so the manager must exist before any of them run. Closing from
 * the overlay or pressing back both finish with RESULT_CANCELED.
 */
package me.obteno.io.architecture.common.camera.qr

import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.databinding.DataBindingUtil
import com.journeyapps.barcodescanner.CaptureManager
import dagger.hilt.android.AndroidEntryPoint
import app.binding.QrScanBinding
import me.obteno.io.cps.R.layout as LayoutIds
import me.obteno.io.architecture.base.IODaggerBaseActivity
import qrcamera.QRCameraScreen

@AndroidEntryPoint(IODaggerBaseActivity::class)
class QRCameraActivity : Hilt_QRCameraActivity() {

    private val viewModel: QRCameraViewModel by viewModels()

    private lateinit var binding: QrScanBinding
    private lateinit var captureManager: CaptureManager

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, LayoutIds.qrScan) as QrScanBinding
        // Without a lifecycle owner, LiveData-backed expressions in the layout would not update.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        binding.composeView.apply {
            // Ties disposal of the composition to the activity's view tree lifecycle, so the
            // overlay is torn down only when the activity is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                QRCameraScreen(viewModel = viewModel, onClickClose = {
                    this@QRCameraActivity.setResult(Activity.RESULT_CANCELED)
                    this@QRCameraActivity.finish()
                })
            }
        }

        captureManager = CaptureManager(this, binding.barcodeView)
        // Reads scan settings from the launching intent and restores the manager's saved state
        // after recreation.
        captureManager.initializeFromIntent(intent, savedInstanceState)
        captureManager.setShowMissingCameraPermissionDialog(true)
        // Starts scanning the camera feed. It runs only after initialization, so the intent's
        // settings are already applied.
        captureManager.decode()
    }

    fun onSetupViews() {

    }

    fun onSetupObservers() {

    }

    override fun onDestroy() {
        super.onDestroy()
        captureManager.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        captureManager.onPause()
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Lets the manager react to the camera permission answer, for example by opening the
        // camera once permission is granted.
        captureManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        captureManager.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The manager adds its own state to the bundle that initializeFromIntent reads back in
        // onCreate.
        captureManager.onSaveInstanceState(outState)
    }
}

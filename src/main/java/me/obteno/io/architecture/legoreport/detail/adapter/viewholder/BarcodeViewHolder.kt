/*
 * Binds a LegoReportBlock to a text row whose icon starts a barcode scan, and keeps the block's
 * value in step with what the field shows. Each bind first drops the field's old watchers, then
 * sets the block on the binding and installs a click handler on the icon. That handler either
 * deals with the camera permission or registers a result handler on the fragment and launches the
 * scanner, and a scanned String is written to both the item and the field. The watcher copies
 * every edit back into the item and removes a shown error. The permission flag lives in the
 * companion object, so every holder shares it.
 */
package me.obteno.io.architecture.legoreport.detail.adapter.viewholder

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.zxing.integration.android.IntentIntegrator
import app.binding.LegoReportBlockBinding7
import screen.ScreenProviderHolder
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.common.ScannerActivity
import me.obteno.io.architecture.legoreport.detail.LGRDetailFragment
import me.obteno.io.net.data.LegoReportBlock
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.cps.R

class BarcodeViewHolder(val binding: LegoReportBlockBinding7, private val fragment: LGRDetailFragment) :
    BindableItemHolder(binding.root) {
    companion object Factory {
        /**
         * Shared by all holders for the life of the process. It separates the first request from
         * later taps: before any request, shouldShowRequestPermissionRationale is already false,
         * so without this flag the very first tap would open the settings dialog instead of the
         * system prompt.
         */
        private var cameraPermissionRequested = false

        fun create(parent: ViewGroup, baseFragment: LGRDetailFragment): BarcodeViewHolder {
            val binding = LegoReportBlockBinding7.inflate(LayoutInflater.from(parent.context), parent, false)
            return BarcodeViewHolder(binding, baseFragment)
        }
    }

    override fun bind(item: Any) {
        if (item is LegoReportBlock) {
            // Done before the new item is set so that a watcher from an earlier bind of this
            // recycled holder cannot write the new text into the previous item.
            binding.inputField.clearWatchers()
            binding.setReport(item)
            binding.setBadgeCount(ScreenProviderHolder.DefaultProvider.currentMode())
            binding.headerBinding.setReportBlock(item)
            // The listener captures this bind's item, and a later bind replaces it with one for
            // the new item.
            binding.iconView.setOnClickListener(View.OnClickListener {
                if (android.content.pm.PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(
                        fragment.baseActivity,
                        Manifest.permission.CAMERA
                    )
                ) {
                    // Once asked, without a rationale to show, the user is pointed to the app's settings page
                    if (cameraPermissionRequested && !ActivityCompat.shouldShowRequestPermissionRationale(
                            fragment.baseActivity,
                            Manifest.permission.CAMERA
                        )
                    ) {
                        // Reached only after at least one request, when no rationale is to be
                        // shown. The dialog's lambda sends the user to this app's details page in
                        // system settings.
                        ConfirmDialog(
                            fragment.baseActivity,
                            fragment.getString(R.string.cameraPermissionMessage)
                        ) {
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The package URI built from the activity's own package name selects
                            // which app's settings page opens.
                            intent.data = Uri.fromParts("package", fragment.baseActivity.packageName, null);
                            fragment.baseActivity.startActivity(intent)
                        }.show()
                    } else {
                        // Set before the request so that a later tap, if permission is still
                        // missing and no rationale applies, takes the settings branch.
                        cameraPermissionRequested = true
                        // This holder does not handle the request's outcome. Once the permission
                        // is granted, another tap is needed to start the scan.
                        ActivityCompat.requestPermissions(
                            fragment.baseActivity,
                            arrayOf(Manifest.permission.CAMERA),
                            9990
                        )
                    }
                    // Leaves the listener so the scanner is never launched without camera
                    // permission.
                    return@OnClickListener
                }

                // Registered before the scan starts so the result the fragment receives is applied
                // to this item. Only String results are used. setText also fires the watcher added
                // below, which stores the same value again and clears any error.
                fragment.setResultHandler {
                    if (it is String) {
                        item.valueString = it
                        binding.inputField.setText(it)
                    }
                }
                // The scan uses ZXing's IntentIntegrator with the app's own capture activity, the
                // beep turned off, and two extras passed through to that activity.
                val integrator = IntentIntegrator(fragment.baseActivity)
                integrator.setBeepEnabled(false)
                integrator.setCaptureActivity(ScannerActivity::class.java)
                integrator.addExtra("BARCODE_IMAGE_ENABLED", true)
                integrator.addExtra("EXTRA_KEY_TYPE", "0104")
                integrator.initiateScan()

            })

            // A fresh watcher is bound to this item on each bind. It pairs with the clearWatchers
            // call at the top of bind.
            binding.inputField.addTextChangedListener(ErrorClearingWatcher(item, this))
            binding.executePendingBindings()
        }
    }


    class ErrorClearingWatcher(
        private val item: LegoReportBlock,
        private val holder: BarcodeViewHolder
    ) : TextWatcher {

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        /**
         * Stores the full text on every change. The error reset runs only when an error is set: it
         * blanks the message, hides its text and icon, and restores the normal input background.
         */
        override fun afterTextChanged(editable: Editable) {
            item.valueString = editable.toString()
            if (!TextUtils.isEmpty(item.errorMessage)) {
                item.errorMessage = ""
                holder.binding.textView.visibility = View.GONE
                holder.binding.imageView.visibility = View.GONE
                holder.binding.containerLayout.setBackgroundResource(R.drawable.inputBackground)
            }
        }
    }
}

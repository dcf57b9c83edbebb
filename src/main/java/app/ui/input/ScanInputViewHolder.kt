/*
 * Binds an OptionalValue to a text field that is either numeric input or free text, where free
 * text can be typed or filled by a barcode scan. Number items get a DecimalTextWatcher with
 * ScanInputChangeListener and an optional digit filter. Other items get multi-line text input,
 * ScanInputWatcher and a scan icon. A tap on the icon first ensures the camera permission is
 * granted. It then registers a result callback on the fragment and starts the scan, and the
 * callback puts the scanned text into the item and the field. Every edit path stores valueString
 * and notifies the item's listener.
 */
package app.ui.input

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.binding.InputItemBinding2
import app.input.DecimalTextWatcher
import app.input3.OptionalValue
import app.maternity.holder.BindableItemHolder
import app.resources2.StringIds
import app.ui.input2.DecimalInputFilter
import com.google.zxing.integration.android.IntentIntegrator
import me.obteno.io.architecture.common.ScannerActivity
import me.obteno.io.architecture.fm.staff.dialog.FMInputDetailDialogFragment
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.cps.R

class ScanInputViewHolder private constructor(private val binding: InputItemBinding2, private val fragment: FMInputDetailDialogFragment) : BindableItemHolder(binding.root) {

    override fun bind(item: Any) {
        if (item is OptionalValue) {
            binding.setHandler(item)
            // Watchers and filters from the previous bind are removed before binding, so a
            // recycled view only writes into the current item under its own limits.
            binding.inputText.clearWatchers()
            binding.inputText.filters = arrayOf<InputFilter>()
            binding.executePendingBindings()

            if (item.numberOnly) {
                binding.inputText.setRawInputType(InputType.TYPE_CLASS_NUMBER)
                binding.inputText.addTextChangedListener(DecimalTextWatcher(binding.inputText, ScanInputChangeListener(item), true))
                // Without a positive maxDigit, the number field keeps whatever filters remain
                // after the reset above.
                if (item.maxDigit > 0) {
                    // Any length limit is replaced by the digit filter
                    binding.inputText.filters = binding.inputText.filters.filter {
                        it is InputFilter.LengthFilter == false
                    }.toTypedArray() + DecimalInputFilter(fragment.requireContext(), item.maxDigit, item.maxDecimal)
                }
            }
            else {
                // Without the permission, a tap only asks for it and returns. The scan starts on a
                // later tap once the permission is granted.
                binding.iconView.setOnClickListener {
                    if (ContextCompat.checkSelfPermission(fragment.requireActivity(), Manifest.permission.CAMERA) !=
                        PackageManager.PERMISSION_GRANTED) {

                        // Once asked, without a rationale to show (the user chose not to be asked
                        // again) the dialog sends the user to the app's settings page; otherwise
                        // the permission is requested directly.
                        if (cameraPermissionRequested && !ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(),
                                Manifest.permission.CAMERA)) {
                            // The dialog's action opens this app's details page in system
                            // settings, started with FLAG_ACTIVITY_NEW_TASK.
                            val dialog = ConfirmDialog(fragment.requireActivity(), fragment.getString(R.string.cameraPermissionRequired)) {
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                val uri = Uri.fromParts("package", fragment.requireActivity().packageName, null)
                                intent.data = uri
                                fragment.requireActivity().startActivity(intent)
                            }
                            dialog.show()
                        }
                        else {
                            // The flag is set before the request so that a later denied tap can
                            // tell a repeat request from the first one.
                            cameraPermissionRequested = true
                            ActivityCompat.requestPermissions(fragment.requireActivity(),
                                arrayOf(Manifest.permission.CAMERA), 9990)
                        }
                        return@setOnClickListener
                    }

                    // scanListener is a single slot on the fragment, so the holder tapped last
                    // receives the next result. Only String results are used. The setText call
                    // then fires ScanInputWatcher, which stores the same text again and notifies
                    // the item's listener.
                    fragment.scanListener = app.callbacks.ResultListener {
                        if (it is String) {
                            item.valueString = it
                            binding.inputText.setText(it)
                        }
                    }

                    // The scan runs in ScannerActivity with request code 8866, the beep turned off
                    // and the BARCODE_IMAGE_ENABLED extra set to true.
                    val scanIntegrator = IntentIntegrator(fragment.requireActivity())
                    scanIntegrator.setRequestCode(8866)
                    scanIntegrator.setBeepEnabled(false)
                    scanIntegrator.setCaptureActivity(ScannerActivity::class.java)
                    scanIntegrator.addExtra("BARCODE_IMAGE_ENABLED", true)
                    scanIntegrator.initiateScan()
                }

                // Free text is multi-line, both as typed and in the soft keyboard's mode.
                binding.inputText.setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE)
                binding.inputText.addTextChangedListener(ScanInputWatcher(item))
            }
        }
    }

    /**
     * Receives the value produced by DecimalTextWatcher for number items, stores it unchanged and
     * notifies the item's listener.
     */
    class ScanInputChangeListener(private val item: OptionalValue): DecimalTextWatcher.TextListener {
        override fun onValueChanged(value: String) {
            item.valueString = value
            item.onStatusChangeListener.onAction()
        }
    }

    /**
     * Copies the whole text into the item after every change, including programmatic setText
     * calls, and notifies the listener. The other two callbacks are left empty.
     */
    class ScanInputWatcher(private val item: OptionalValue) : TextWatcher {
        override fun afterTextChanged(editable: Editable) {
            item.valueString = editable.toString()
            item.onStatusChangeListener.onAction()
        }

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        }
    }

    companion object {
        /**
         * The flag lives in the companion, so one flag serves every instance of this holder for
         * the life of the process. Nothing here resets it.
         */
        private var cameraPermissionRequested = false

        /**
         * Inflates with attachToParent false. The fragment is kept for its context, activity,
         * strings and scan callback slot.
         */
        fun create(parent: ViewGroup, baseFragment: FMInputDetailDialogFragment): ScanInputViewHolder =
            ScanInputViewHolder(InputItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false), baseFragment)
    }
}

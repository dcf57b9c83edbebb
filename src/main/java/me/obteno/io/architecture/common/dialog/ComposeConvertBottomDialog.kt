/*
 * Shows caller-supplied Compose content inside a bottom sheet that opens fully expanded. Only the
 * Factory.create method fills in the host activity, the dismiss callback and the content; the
 * fragment lifecycle then inflates the layout in onCreateView and fills the ComposeView in
 * onViewCreated. The content gets a close lambda that dismisses the sheet, and every dismissal
 * runs the optional callback.
 */
package me.obteno.io.architecture.common.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding.BaseBinding2
import resources.R

/**
 * BottomSheet for Jetpack Compose
 *
 */
class ComposeConvertBottomDialog : BottomSheetDialogFragment() {

    /**
     * Set only by Factory.create; if the fragment is built any other way this stays null and
     * setLayout shows no content.
     */
    private var activity: FragmentActivity? = null
    private var onDismissCallback: (() -> Unit)? = null
    /**
     * Assigned in onCreateView, which the fragment lifecycle runs before onViewCreated calls
     * setLayout.
     */
    private lateinit var viewBinding: BaseBinding2
    private var content: (@Composable (onClosePopup: () -> Unit) -> Unit)? = null

    private fun setLayout() {
        val binding = viewBinding
        // Leaves setLayout early when no activity was supplied, so composeView is never given
        // content.
        val activity = activity?.let { activity -> activity } ?: return

        // The compose content uses the lifecycle and saved state owners of the activity
        val lifecycleOwner = activity.window.decorView.findViewTreeLifecycleOwner()
        val savedStateRegistryOwner = activity.window.decorView.findViewTreeSavedStateRegistryOwner()
        // The owners are set on the root layout rather than composeView; the ComposeView finds
        // them by walking up its parents.
        binding.rootLayout.setViewTreeLifecycleOwner(lifecycleOwner)
        binding.rootLayout.setViewTreeSavedStateRegistryOwner(savedStateRegistryOwner)

        // The content's close lambda goes through dismiss, so onDismiss still runs the stored
        // callback.
        binding.composeView.setContent {
            content?.invoke {
                this@ComposeConvertBottomDialog.dismiss()
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    /**
     * The theme comes from getTheme; the sheet opens expanded and cannot be dragged down, so it
     * closes only through dismiss, the content's close lambda or the dialog's own cancel handling.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(requireContext(), theme)
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetDialog.behavior.isDraggable = false
        return bottomSheetDialog
    }

    override fun onCreateView(inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {

        viewBinding = DataBindingUtil.inflate(inflater, R.layout.compose_bottom_dialog, container, false)

        return viewBinding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs the callback before the base class finishes the dismissal.
        onDismissCallback?.invoke()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setLayout()
    }

    /**
     * Companion object to create the ComposeConvertBottomDialog
     */
    companion object Factory {

        /**
         * Must be called to get a usable dialog, since the fields it sets stay empty otherwise.
         */
        fun create(baseActivity: FragmentActivity,
            onDismiss: (() -> Unit)? = null,
            content: @Composable (onClosePopup: () -> Unit) -> Unit): ComposeConvertBottomDialog {

            val fragment = ComposeConvertBottomDialog()
            fragment.activity = baseActivity
            fragment.onDismissCallback = onDismiss
            fragment.content = content
            return fragment
        }
    }
}

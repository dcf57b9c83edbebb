package me.obteno.io.architecture.common.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

/**
 * Dialog showing compose content, with an optional cancel/confirm button row under it. The
 * content gets a callback that closes the dialog without running onConfirm or onCancel.
 */
class ComposeConfirmDialog(
    private val activity: FragmentActivity,
    private val showButtons: Boolean = true,
    private val onConfirm: (() -> Unit)? = null,
    private val showCancelButton: Boolean = true,
    private val onCancel: (() -> Unit)? = null,
    private val confirmLabel: CharSequence = activity.getString(android.R.string.ok),
    private val cancelLabel: CharSequence = activity.getString(android.R.string.cancel),
    private val cancelable: Boolean = true,
    private val isFullScreen: Boolean = true,
    private val content: @Composable (onClosePopup: () -> Unit) -> Unit,
) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelable)

        // The dialog window is not under the activity's views, so the compose view is given the
        // activity's lifecycle and saved state owners directly.
        val composeView = ComposeView(context)
        composeView.setViewTreeLifecycleOwner(activity)
        composeView.setViewTreeSavedStateRegistryOwner(activity)
        composeView.setContent {
            Column(modifier = Modifier.fillMaxWidth()) {
                content { dismiss() }
                if (showButtons) {
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                        if (showCancelButton) {
                            TextButton(onClick = { onCancel?.invoke(); dismiss() }) {
                                Text(cancelLabel.toString())
                            }
                        }
                        TextButton(onClick = { onConfirm?.invoke(); dismiss() }) {
                            Text(confirmLabel.toString())
                        }
                    }
                }
            }
        }
        setContentView(composeView)

        window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                if (isFullScreen) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }
    }
}

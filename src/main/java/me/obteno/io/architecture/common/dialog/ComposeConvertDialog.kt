/*
 * Shows caller-supplied Compose content in a full-width card dialog, with an optional row holding
 * a cancel button and a confirm button. The constructor stores the labels and callbacks, and
 * setupContent binds them to the card layout and fills its ComposeView. Both buttons run their
 * callback and then dismiss. The content's own close lambda dismisses without running either
 * callback.
 */
package me.obteno.io.architecture.common.dialog

import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import app.binding.CardComposeBinding
import me.obteno.io.architecture.kotlin.FullWidthDialog
import me.obteno.io.data.R
import strings.R as StringsR

/**
 * Simple Dialog Implementation for Compose
 */
class ComposeConvertDialog(
    activity: FragmentActivity,
    private val showButtons: Boolean = true,
    private val onConfirm: (() -> Unit)? = null,
    private val showCancelButton: Boolean = true,
    private val onCancel: (() -> Unit)? = null,
    private val conFirmLabel: CharSequence = activity.getString(StringsR.string.confirm),
    private val cancelLabel: CharSequence? = null,
    private val content: @Composable (onClosePopup: () -> Unit) -> Unit) :
    FullWidthDialog(activity) {

    /**
     * Keeps the constructor's activity, which is otherwise only passed to the base class, for
     * looking up the owners in setupContent.
     */
    private val activity2 = activity

    /**
     * setupContent casts the binding to CardComposeBinding, so this layout must produce that
     * binding type.
     */
    override fun getLayoutResId() = R.layout.card_compose

    private fun onConfirmClicked(view: View) {
        onConfirm?.invoke()
        dismiss()
    }

    private fun onCancelClicked(view: View) {
        onCancel?.invoke()
        dismiss()
    }

    override fun setupContent() {
        val binding = viewDataBinding as CardComposeBinding

        // When showButtons is false the whole button row is hidden, whatever showCancelButton
        // says.
        binding.layout.visibility = if (showButtons) View.VISIBLE else View.GONE

        binding.titleView.visibility = if (showCancelButton) View.VISIBLE else View.GONE
        binding.containerView.visibility = if (showCancelButton) View.VISIBLE else View.GONE

        // With a null cancelLabel the cancel button keeps whatever text the layout gives it.
        cancelLabel?.let {
            binding.titleView.text = it
        }

        // The left button (titleView) shows the cancel label and cancels; subtitleView shows the
        // confirm label and confirms.
        binding.titleView.setOnClickListener {
            onCancelClicked(it)
        }

        binding.subtitleView.text = conFirmLabel
        binding.subtitleView.setOnClickListener {
            onConfirmClicked(it)
        }

        // The compose content uses the lifecycle and saved state owners of the activity
        val lifecycleOwner = activity2.window.decorView.findViewTreeLifecycleOwner()
        val savedStateRegistryOwner = activity2.window.decorView.findViewTreeSavedStateRegistryOwner()
        binding.cardView.setViewTreeLifecycleOwner(lifecycleOwner)
        binding.cardView.setViewTreeSavedStateRegistryOwner(savedStateRegistryOwner)

        // The close lambda calls dismiss directly, so neither onCancel nor onConfirm runs for it.
        binding.composeView.setContent {
            content.invoke {
                this@ComposeConvertDialog.dismiss()
            }
        }
    }
}

/*
 * Hosts caller-supplied Compose content inside a dialog fragment. The factory stores the content,
 * a status bar color and a dismiss listener in plain fields; setupLayout then composes the content
 * and hands it a function that closes the dialog. onCreate sets the status bar color and dialog
 * style, and onDismiss runs the listener whenever the dialog closes. None of these fields are
 * arguments, so a fragment recreated by the system comes back with no content and shows nothing.
 */
package me.obteno.io.architecture.common.dialog

import android.content.DialogInterface
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.binding.ComposeBinding2
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.IOApp
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.data.FragmentIds
import me.obteno.io.cps.R.style as StyleIds

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class ComposeConvertDialogFragment :
    Hilt_ComposeConvertDialogFragment<ComposeBinding2, AppViewModel>(AppViewModel::class.java) {

    /**
     * When this is null, setupLayout sets no content and the dialog body stays empty.
     */
    var content: (@Composable (onDismiss: () -> Unit) -> Unit)? = null
    internal var statusBarColor = IOApp.themeColor23
    internal var onDismissCallback: (() -> Unit)? = null

    companion object Factory {
        fun create(
            statusBarColor: Int = IOApp.themeColor23,
            onDismiss: (() -> Unit)? = null,
            content: @Composable (onDismiss: () -> Unit) -> Unit
        ): ComposeConvertDialogFragment {
            val fragment = ComposeConvertDialogFragment()
            fragment.content = content
            fragment.statusBarColor = statusBarColor
            fragment.onDismissCallback = onDismiss
            return fragment
        }
    }

    override fun setupNavigation() {

    }

    override fun setupAdapter() {
    }

    override fun setupLayout() {

        val content = this.content
        if (content != null) {
            val composeView = viewDataBinding.composeView
            // The composition is disposed when the view tree's lifecycle is destroyed.
            composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            composeView.setContent {
                // The content receives a close action; calling it dismisses the dialog, which in
                // turn runs onDismiss below.
                content { this.dismiss() }
            }
        }

    }


    override fun setupToolbar() {

    }

    override fun getFragmentId(): Int {
        return FragmentIds.composeDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the value is in place when the base class's onCreate
        // runs.
        mStatusBarColor = statusBarColor
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_TITLE,
            StyleIds.composeDialogTheme
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs before the base handling on every close of the dialog, whether triggered through
        // the content's close action or otherwise.
        onDismissCallback?.let { it.invoke() }
        super.onDismiss(dialog)
    }

}

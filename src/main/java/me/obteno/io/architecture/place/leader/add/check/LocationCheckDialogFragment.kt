/*
 * Shows the location check screen as a dialog whose content is a Compose route bound to the
 * attendance workplace view model. Callers build it through newInstance, which puts the workplace
 * detail into the arguments and keeps a result callback. Completing the route passes its result to
 * that callback and dismisses the dialog, while the back button only dismisses. On newer platforms
 * the root is padded for the system bars and keyboard; on older ones the soft input mode is set
 * instead.
 */
package me.obteno.io.architecture.place.leader.add.check

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager

import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf

import dagger.hilt.android.AndroidEntryPoint

import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import app.attendance.viewmodel.AttendanceWorkplaceViewModel
import app.binding.ComposeBinding2
import me.obteno.io.cps.R.style as Styles

import me.obteno.io.architecture.place.leader.add.check.compose.LocationCheckRoute
import me.obteno.io.data.FragmentIds
import me.obteno.io.shared.workplace.WorkplaceDetail

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class LocationCheckDialogFragment :
    Hilt_LocationCheckDialogFragment<ComposeBinding2, AttendanceWorkplaceViewModel>(AttendanceWorkplaceViewModel::class.java) {
    override fun getFragmentId(): Int {
        return FragmentIds.locationCheckDialog
    }

    override fun setupNavigation() {
    }

    override fun setupToolbar() {
    }

    override fun setupLayout() {

    }

    override fun setupAdapter() {
    }

    /**
     * The callback lives only in this field, not in the arguments, so an instance recreated by the
     * system has none, and completing then only dismisses.
     */
    internal var resultCallback: ((WorkplaceDetail?) -> Unit)? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removes the title area and applies the dialog theme to the dialog window.
        setStyle(STYLE_NO_TITLE, Styles.dialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        (this.viewDataBinding as ComposeBinding2).composeView.apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, which
            // ties it to the fragment's view rather than the fragment.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                LocationCheckRoute(
                    viewModel = this@LocationCheckDialogFragment.viewModel,
                    onClickBackButton = this@LocationCheckDialogFragment::dismiss,
                    onClickComplete = {
                        resultCallback?.invoke(it)
                        this@LocationCheckDialogFragment.dismiss()
                    }
                )
            }
        }

        return (this.viewDataBinding as ComposeBinding2).root
    }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // With the window drawing behind the system bars, the listener below has to supply the
            // padding itself.
            dialog?.window?.setDecorFitsSystemWindows(false)
            (this.viewDataBinding as ComposeBinding2).root.setOnApplyWindowInsetsListener { _, insets ->
                val mSystemWindowInsetTop =
                    insets.getInsets(WindowInsets.Type.statusBars()).top
                val mSystemWindowInsetBottomIme =
                    insets.getInsets(WindowInsets.Type.ime()).bottom
                val mSystemWindowInsetBottom =
                    insets.getInsets(WindowInsets.Type.navigationBars()).bottom
                // A zero keyboard inset means no keyboard is shown, so the navigation bar pads the
                // bottom. With a keyboard inset of, say, 800 px, the bottom padding becomes 800,
                // which keeps the content above the keyboard.
                if (mSystemWindowInsetBottomIme == 0) {
                    (this.viewDataBinding as ComposeBinding2).root.setPadding(
                        0,
                        mSystemWindowInsetTop,
                        0,
                        mSystemWindowInsetBottom
                    )
                } else {
                    (this.viewDataBinding as ComposeBinding2).root.setPadding(
                        0,
                        mSystemWindowInsetTop,
                        0,
                        mSystemWindowInsetBottomIme
                    )
                }
                // Returning the insets unchanged passes them on to child views.
                insets
            }
        } else {
            // Before API 30, the window resizes for the keyboard and keeps it hidden when the
            // dialog opens.
            dialog?.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
            )
        }
    }

    companion object {
        fun newInstance(
            data: WorkplaceDetail?,
            callback: (data: WorkplaceDetail?) -> Unit
        ) = LocationCheckDialogFragment().apply {
            // The detail travels in the arguments bundle under this key, so unlike the callback it
            // survives recreation.
            this.arguments = bundleOf("EXTRA_KEY_PLACE_DATA" to data)
            this.resultCallback = callback
        }
    }
}

/*
 * Shows a no-title dialog whose only content is a Compose route backed by
 * BasicWorkSettingViewModel. Factory stores both BasicWorkInfo values in the arguments bundle,
 * while the tracking key and confirm callback go straight into fields. onCreateView wires the
 * route's dismiss, confirm and log callbacks back to this fragment.
 */
package me.obteno.io.architecture.schedule.basicwork

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.binding.ComposeBinding2
import me.obteno.io.cps.R.style as DialogStyles
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.architecture.schedule.basicwork.compose.BasicWorkSettingRoute
import me.obteno.io.architecture.schedule.basicwork.model.BasicWorkInfo
import me.obteno.io.data.FragmentIds
import util.Analysis

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class BasicWorkSettingDialogFragment : Hilt_BasicWorkSettingDialogFragment<ComposeBinding2, BasicWorkSettingViewModel>(
    BasicWorkSettingViewModel::class.java
) {

    override fun getFragmentId(): Int = FragmentIds.DW_SCHEDULE_FRAGMENT

    /**
     * Both fields are filled only by Factory.newInstance and stay null if the fragment is built
     * any other way.
     */
    private var trackingKey: String?=null
    private var onConfirmed: ((BasicWorkInfo) -> Unit)? = null
    override fun onBackPressed(): Boolean {
        // The tracking key is logged with false on every back press, before the check below.
        trackingKey?.let { Analysis.DwSchedulePopupTracker.log(it, false) }
        // Comparing with true treats a null value as inactive. When the button is active, the back
        // press is consumed and handed to the view model as NavigateBack.
        if (viewModel.isConfirmBtnActive.value == true) {
            viewModel.emitViewEvent(BasicWorkSettingViewModel.ViewEvent.NavigateBack)
            return true
        }
        return super.onBackPressed()
    }

    /**
     * These four hooks are left empty because all UI comes from the Compose content set in
     * onCreateView.
     */
    override fun setupNavigation() {

    }

    override fun setupAdapter() {

    }

    override fun setupToolbar() {

    }

    override fun setupLayout() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle runs here so the dialog is created with dialogTheme and no title.
        setStyle(STYLE_NO_TITLE, DialogStyles.dialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The super call's return value is discarded; viewDataBinding is read after it.
        super.onCreateView(inflater, container, savedInstanceState)
        (viewDataBinding as ComposeBinding2).composeView.apply {
            // The composition is disposed with the view tree's lifecycle, not when the compose
            // view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                MaterialTheme {
                    BasicWorkSettingRoute(
                        viewModel = viewModel,
                        fragmentManager = childFragmentManager,
                        dismiss = { dismiss() },
                        onConfirmed = { onConfirmed?.invoke(it) },
                        logEvent = {
                            trackingKey?.let { key ->
                                Analysis.DwSchedulePopupTracker.log(key, it)
                            }
                        }
                    )
                }
            }
        }

        // The binding's rootLayout is returned rather than the compose view itself.
        return (viewDataBinding as ComposeBinding2).rootLayout
    }

    companion object Factory {

        fun newInstance(
            dwSupportData: BasicWorkInfo?,
            dwSubSupportData: BasicWorkInfo?,
            trackingKey: String?,
            onConfirmed: (BasicWorkInfo) -> Unit

        ): BasicWorkSettingDialogFragment {
            return BasicWorkSettingDialogFragment().apply {
                arguments = Bundle().apply {
                    // Either BasicWorkInfo may be null and is stored under its key as given.
                    putSerializable("EXTRA_KEY_DATA", dwSupportData)
                    putSerializable("EXTRA_KEY_SUB_DATA", dwSubSupportData)
                }
                // trackingKey and onConfirmed are plain fields, not bundle arguments.
                this.trackingKey = trackingKey
                this.onConfirmed = onConfirmed
            }
        }
    }
}

/*
 * Shows a workplace approval history as a dialog whose content is a Compose Route built from the
 * view model and a map view. newInstance stores the request id under EXTRA_KEY_ID in the
 * arguments. The setup hooks required by the base class are left empty, and the screen content is
 * set up in onCreateView.
 */
package me.obteno.io.architecture.approvalV2.history.workplace

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import base.R
import app.binding.ComposeBinding2
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.common.view.IOMapViewV2
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.data.FragmentIds
import ui.Route

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class WorkplaceApprovalHistoryDialogFragment : Hilt_WorkplaceApprovalHistoryDialogFragment<ComposeBinding2, WorkplaceApprovalHistoryViewModel>(WorkplaceApprovalHistoryViewModel::class.java) {

    companion object {

        fun newInstance(requestId: String): WorkplaceApprovalHistoryDialogFragment {
            val fragment = WorkplaceApprovalHistoryDialogFragment()
            fragment.arguments = bundleOf("EXTRA_KEY_ID" to requestId)
            return fragment
        }
    }

    /**
     * The map view is created on first access, which happens when Route composes. requireContext
     * throws if the fragment is not attached at that point.
     */
    internal val mapView: IOMapViewV2 by lazy {
        IOMapViewV2(requireContext())
    }

    override fun setupNavigation() {}

    override fun setupLayout() {}

    override fun setupToolbar() {}

    override fun setupAdapter() {}

    override fun getFragmentId(): Int {
        return FragmentIds.WORKPLACE_APPROVAL_HISTORY
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle is called in onCreate, before the dialog is built, so the untitled PlainDialog
        // style takes effect.
        setStyle(STYLE_NO_TITLE, R.style.PlainDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // super.onCreateView must run first, because viewDataBinding is read right after it. Its
        // returned view is discarded in favour of the binding root.
        super.onCreateView(inflater, container, savedInstanceState)
        (viewDataBinding as ComposeBinding2).apply {
            // This strategy ties the composition to the fragment's view lifecycle, so it is
            // disposed when that view is destroyed.
            composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            composeView.setContent {
                // dismiss is passed as a function reference so the composed screen can close the
                // dialog.
                Route(viewModel, mapView,::dismiss)
            }
        }
        return (viewDataBinding as ComposeBinding2).root
    }
}

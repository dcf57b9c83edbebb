/*
 * A dialog showing an ApprovalAdapter-backed list, which observes the view model's first channel
 * to push each load state into the adapter and shows a toast on failure. The toolbar's close view
 * dismisses it. Its companion builds instances with an argument bundle, either from approval info
 * and a step or from legacy data and step info; the two paths share only the menu key. The
 * load-state observer dereferences the lateinit adapter, so setupAdapter must assign it before any
 * event is delivered.
 */
package me.obteno.io.architecture.approvalV2.detail.dialog

import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import adapters.ApprovalAdapter
import android.os.Bundle
import app.binding.ApprovalManagerBinding
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.cps.R.id as ResourceIds
import javax.inject.Inject
import me.obteno.io.IOApp
import me.obteno.io.architecture.data.ot.APRV_STEP_INFO
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.ApprovalLegacy
import me.obteno.io.shared.approval.ApprovalInfo
import me.obteno.io.shared.approval.ApprovalStep
import me.obteno.io.shared.leave.ApproveProgressType
import me.obteno.io.ui.util.IOToast
import app.resources2.StringIds
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class ApprovalManagerDialogFragment @Inject constructor(
) : Hilt_ApprovalManagerDialogFragment<ApprovalManagerBinding, ApprovalManagerViewModel>(ApprovalManagerViewModel::class.java) {

    /**
     * An unchecked cast of the base class's viewModel; a mismatched type throws ClassCastException
     * rather than yielding null.
     */
    val approvalManagerViewModel: ApprovalManagerViewModel
        get() {
            return viewModel as ApprovalManagerViewModel
        }

    override fun getFragmentId(): Int {
        return FragmentIds.APPROVAL_MANAGER
    }

    /**
     * Assigned only in setupAdapter, and only when viewModel is non-null; reading it before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: ApprovalAdapter

    override fun onCreate(bundle: Bundle?) {
        // Assigned before calling super.onCreate, so the value is already in place while the
        // superclass runs its creation logic.
        this.mStatusBarColor = IOApp.statusBarColor
        super.onCreate(bundle)
    }

    override fun setupAdapter() {
        viewDataBinding.apply {
            if (viewModel != null) {
                adapter = ApprovalAdapter(approvalManagerViewModel)
                recyclerView.setAdapter(adapter)
            }
        }
    }

    override fun setupLayout() {
        (viewModel as ApprovalManagerViewModel).first.observe(this, EventObserver { networkState: NetworkState ->
            adapter.setLoadState(networkState)

            // Every state still reaches the adapter; only FAILED additionally shows a toast.
            if (networkState.status == Status.FAILED) {
                IOToast.makeFromText(context, getString(R.string.loadFailed)).show()
            }
        })
    }

    override fun setupToolbar() {
        viewDataBinding.apply {
            // The close view is looked up inside cardView, so dismissal depends on that layout
            // containing the toolbarClose id.
            cardView.findViewById<IOTextView>(ResourceIds.toolbarClose).setOnClickListener {
                dismiss()
            }
        }
    }

    override fun setupNavigation() {}

    companion object {
        /**
         * Menu and step are always stored, while approval info and progress type are added only
         * when non-null. Anything reading these arguments must therefore treat those two keys as
         * possibly absent.
         */
        fun createFromInfo(
            menu: Int,
            approvalInfo: ApprovalInfo?,
            approvalStep: ApprovalStep,
            progressType: ApproveProgressType?
        ): ApprovalManagerDialogFragment {
            val fragment: ApprovalManagerDialogFragment = ApprovalManagerDialogFragment()
            val bundle: Bundle = Bundle()
            bundle.putInt("EXTRA_KEY_MENU", menu)
            if (approvalInfo != null) bundle.putSerializable(
                "EXTRA_KEY_APPROVAL_INFO",
                approvalInfo
            )
            bundle.putSerializable("EXTRA_KEY_APPROVAL_STEP", approvalStep)

            if (progressType != null) bundle.putSerializable(
                "EXTRA_KEY_APPROVAL_PROGRESS",
                progressType
            )

            fragment.arguments = bundle
            return fragment
        }

        /**
         * Stores all three values unconditionally. Apart from EXTRA_KEY_MENU, it uses keys
         * different from createFromInfo, so the two creation paths are told apart by which keys
         * exist.
         */
        fun createFromLegacy(
            menu: Int,
            approvalData: ApprovalLegacy,
            stepInfo: APRV_STEP_INFO
        ): ApprovalManagerDialogFragment {
            val fragment: ApprovalManagerDialogFragment = ApprovalManagerDialogFragment()
            val bundle: Bundle = Bundle()
            bundle.putInt("EXTRA_KEY_MENU", menu)
            bundle.putSerializable("EXTRA_KEY_APPROVAL_DATA", approvalData)
            bundle.putSerializable("EXTRA_KEY_DATA", stepInfo)
            fragment.arguments = bundle
            return fragment
        }
    }
}

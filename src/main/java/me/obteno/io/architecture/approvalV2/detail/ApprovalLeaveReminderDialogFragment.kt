/*
 * Dialog fragment that shows a Compose reminder screen for one approval record passed in its
 * arguments. newInstance stores the record, and setupLayout reads it back under the same key to
 * set the compose view's content. setupNavigation opens the approval manager as a child dialog for
 * each value the view model emits. The screen content sets leaveSubmitted before it calls dismiss,
 * and dismiss reads that flag to decide whether to report a result to the parent fragment.
 */
package me.obteno.io.architecture.approvalV2.detail

import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import android.app.Activity
import android.os.Build
import android.os.Bundle
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.binding.ComposeBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlin.Triple
import me.obteno.io.architecture.approvalV2.detail.dialog.ApprovalManagerDialogFragment
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.ApprovalLegacy
import me.obteno.io.shared.approval.ApprovalInfo
import me.obteno.io.shared.approval.ApprovalStep
import me.obteno.io.shared.leave.ApproveProgressType
import app.text.AppUtils

// class name: me.obteno.io.architecture.approvalV2.detail.ApprovalLeaveReminderDialogFragment
@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class ApprovalLeaveReminderDialogFragment : Hilt_ApprovalLeaveReminderDialogFragment<ComposeBinding, ApprovalLeaveReminderViewModel>(ApprovalLeaveReminderViewModel::class.java) {
    companion object {
        fun newInstance(data: ApprovalLegacy): ApprovalLeaveReminderDialogFragment {
            val args = Bundle()
            // Stored as Serializable under the key that setupLayout reads; both keys must stay
            // identical or the dialog shows nothing.
            args.putSerializable("EXTRA_KEY_APPROVAL_DATA", data)

            val fragment = ApprovalLeaveReminderDialogFragment()
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        private fun showApprovalManager(fragment: ApprovalLeaveReminderDialogFragment, triple: Triple<ApprovalInfo?, ApprovalStep, ApproveProgressType?>) {
            AppUtils.showFragmentIfAbsent(
                fragment.childFragmentManager,
                    ApprovalManagerDialogFragment.createFromInfo(5,
                    triple.first,
                    triple.second,
                    triple.third
                )
            )
        }
    }

    // reported to the parent fragment when the dialog is dismissed
    internal var leaveSubmitted : Boolean = false;

    override fun getFragmentId(): Int = FragmentIds.APPROVAL_LEAVE_REMINDER_DIALOG

    override fun setupLayout() {

        // get the input leave
        val data: Any? = if (arguments != null) {
            // From API 33 the typed getSerializable overload is used; older versions use the
            // untyped call with a safe cast, which gives null for a missing or mismatched value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments!!.getSerializable("EXTRA_KEY_APPROVAL_DATA", ApprovalLegacy::class.java)
            } else {
                (arguments!!.getSerializable("EXTRA_KEY_APPROVAL_DATA") as? ApprovalLegacy)
            }
        } else {
            null
        }

        // show the reminder screen for the input leave
        when (data) {
            // Without a record the compose view gets no content, so the dialog stays blank.
            null -> { return }

            is ApprovalLegacy -> {
                val composeView = (viewDataBinding as ComposeBinding).composeView
                // Keeps the composition until the view tree's lifecycle is destroyed, which ties
                // it to the fragment view rather than to window detachment.
                composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

                composeView.setContent { ApprovalLeaveReminderContent(data, this)() }
            }
        }

    }

    override fun setupToolbar() {}
    override fun setupAdapter() {}
    override fun setupNavigation() {
        // show the approval manager dialog for each emitted approval step
        val vm = viewModel as ApprovalLeaveReminderViewModel
        // Observed with viewLifecycleOwner, so the observer is dropped when the view is destroyed.
        // The value is cast unchecked, so an emission that is not a Triple fails at the cast.
        vm.approvalLive.observe(viewLifecycleOwner, ApprovalLeaveReminderObserver { observedValue ->
            showApprovalManager(
                fragment = this@ApprovalLeaveReminderDialogFragment,
                triple = observedValue as Triple<ApprovalInfo?, ApprovalStep, ApproveProgressType?>
            )
        })
    }

    override fun dismiss() {
        // The parent is notified before super.dismiss, with request code 8817, RESULT_OK and no
        // data. When leaveSubmitted is false, no result is sent.
        if (leaveSubmitted)
            parentFragment?.onActivityResult(8817, Activity.RESULT_OK, null)

        super.dismiss()

    }
}

/*
 * Shows an approval request in a dialog and turns view-model states into UI actions: a sliding
 * action banner, failure toasts, attendance-close alerts, confirm and reason-input dialogs, and an
 * approver-step dialog. setupLayout and setupNavigation register the observers, and choices made
 * in the dialogs call back into the view model through reject or cancelOverTime. Finish and
 * message events set hasResult. dismiss reads that flag to decide whether to hand the current
 * approval back to the parent fragment, and it always reports the flag to the optional dismiss
 * listener before closing.
 */
package me.obteno.io.architecture.approvalV2.detail

import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import adapters.ApprovalAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.binding.ApprovalOtBinding
import attendance.popup.AttendanceCloseAlertPopupContent
import attendance.popup.AttendanceCloseInfo
import dagger.hilt.android.AndroidEntryPoint
import util2.parseDateTime
import app.util.format
import app.text.AppUtils
import javax.inject.Inject
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.io.architecture.approvalV2.detail.dialog.ApprovalManagerDialogFragment
import me.obteno.io.architecture.common.dialog.ComposeConfirmDialog
import me.obteno.io.architecture.common.dialog.InputDialog
import me.obteno.io.architecture.data.ot.APRV_STEP_INFO
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G.ApprovalMode
import me.obteno.io.net.data.ApprovalLegacy
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.shared.schedule.valid.CLOSE_EXECUTIONS
import me.obteno.io.ui.popup.AttendanceCloseAlertPopupType
import me.obteno.io.ui.util.IOToast
import app.resources2.StringIds
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class ApprovalOTDialogFragment @Inject constructor() :
    Hilt_ApprovalOTDialogFragment<ApprovalOtBinding, ApprovalOTViewModel>(ApprovalOTViewModel::class.java) {
    
    companion object {
        /**
         * Stores the approval and the mode as serializable arguments under fixed keys; dismiss
         * reuses the same data key when it builds the result intent.
         */
        fun newInstance(approvalData: ApprovalLegacy, approvalMode: ApprovalMode): ApprovalOTDialogFragment {
            val f = ApprovalOTDialogFragment()
            val bundle = Bundle().apply {
                putSerializable("EXTRA_KEY_APPROVAL_DATA", approvalData)
                putSerializable("EXTRA_KEY_APPROVAL_MODE", approvalMode)
            }
            f.arguments = bundle
            return f
        }
    }
    
    /**
     * True makes the container visible and animates translationY back to 0 so it slides into
     * place. False slides it down by its own height, so a 120 px container ends at translationY
     * 120, and only the end action sets it GONE, which keeps it visible while it moves.
     */
    private fun slideBanner(it: Boolean) {
        if (it) {
            viewDataBinding.container.visibility = View.VISIBLE
            viewDataBinding.container.animate()
                .y(viewDataBinding.container.height.toFloat())
                .translationY(0f)
                .withLayer()
                .setInterpolator(AccelerateInterpolator())
                .start()
        } else {
            viewDataBinding.container.animate()
                .translationY((1.0 * viewDataBinding.container.height).toFloat())
                .withLayer()
                .setInterpolator(AccelerateInterpolator())
                .withEndAction { hideBanner() }
                .start()
        }
        
    }
    
    private fun hideBanner() {
        if (viewDataBinding.container != null) {
            viewDataBinding.container.visibility = View.GONE
        }
    }
    
    /**
     * Every state goes to the adapter first. On FAILED the server message is shown, or a generic
     * failure string when that message is null or blank, and then the dialog closes.
     */
    private fun handleStatus(it: NetworkState) {
        adapter.setLoadState(it)
        if (it.status == Status.FAILED) {
            if (!it.msg.isNullOrBlank()) {
                IOToast.makeFromText(context, it.msg).show()
            } else {
                IOToast.makeFromText(context, getString(R.string.requestFailed)).show()
            }
            dismiss()
        }
    }

    /**
     * Each close execution becomes three dates formatted as yyyyMMddEEE. A date that fails to
     * parse becomes an empty string, so the entry is kept rather than dropped. The dialog is not
     * cancelable.
     */
    private fun buildClosePopup(it: Pair<List<CLOSE_EXECUTIONS>, AttendanceCloseAlertPopupType>) {
        val toClosePopupData = { item : CLOSE_EXECUTIONS ->
            AttendanceCloseInfo(
                startDate = item.START_DATE.parseDateTime()?.format(DateTimePrintFormat.yyyyMMddEEE) ?: "",
                endDate = item.END_DATE.parseDateTime()?.format(DateTimePrintFormat.yyyyMMddEEE) ?: "",
                closeDate = item.CLOSE_DATE.parseDateTime()?.format(DateTimePrintFormat.yyyyMMddEEE) ?: ""
            )
        }
        val messages = it.first.map(toClosePopupData)
        val popupType = it.second

        ComposeConfirmDialog(requireActivity(), cancelable = false) {
            AttendanceCloseAlertPopupContent(
                modifier = Modifier.padding(horizontal = 28.dp, vertical = 32.dp),
                type = popupType,
                closeInfoList = messages
            )
        }.show()
    }
    
    lateinit var adapter: ApprovalAdapter
    
    /**
     * Finish and message events set this flag, and nothing in this class resets it; dismiss uses
     * it to decide whether the parent gets the updated approval.
     */
    var hasResult: Boolean = false
    
    private var dismissListener: ((hasResult: Boolean) -> Unit)? = null
    
    fun setDismissListener(listener: ((hasResult: Boolean) -> Unit)) {
        dismissListener = listener
    }


    /**
     * The result is sent only when hasResult is true and the view model still holds an approval.
     * The listener runs in every case and receives the flag, and both happen before super.dismiss
     * closes the dialog.
     */
    override fun dismiss() {
        if (hasResult) {
            val approvalLegacy = approvalViewModel.approvalLegacy
            if (approvalLegacy != null) {
                val intent = Intent().apply {
                    putExtra("EXTRA_KEY_APPROVAL_DATA", approvalLegacy)
                }
                // Hands the updated approval back to the parent fragment
                parentFragment?.onActivityResult(8817, Activity.RESULT_OK, intent)
            }
        }
        dismissListener?.invoke(hasResult)
        super.dismiss()
    }

    override fun getFragmentId(): Int {
        return FragmentIds.APPROVAL_OT
    }

    /**
     * dismiss runs first, so the result and the listener fire before the base handling, whose
     * return value is passed on unchanged.
     */
    override fun onBackPressed(): Boolean {
        dismiss()
        return super.onBackPressed()
    }
    
    val approvalViewModel: ApprovalOTViewModel get() = viewModel as ApprovalOTViewModel
    
    /**
     * The close-alert observer is bound to viewLifecycleOwner, while the banner and status
     * observers use the fragment itself as owner.
     */
    override fun setupLayout() {
        approvalViewModel.approveEnabledState.observe(this) {
            slideBanner(it)
        }
        
        viewModel.first.observe(this, EventObserver { handleStatus(it) })
        
        viewModel.closeAlertEventState.observe(viewLifecycleOwner) {
            buildClosePopup(it)
        }
    }
    
    override fun setupNavigation() {
    
        approvalViewModel.stepSelectEventState.observe(this) {
            showApprovalManager(it)
        }
        
        approvalViewModel.cancelEventState.observe(this) {
            ConfirmDialog(context, getString(R.string.cancelConfirmMessage)) {
                requestCancel()
            }.show()
        }
        
        approvalViewModel.rejectEventState.observe(this) {
            showReasonInput()
        }
        
        approvalViewModel.withdrawEventState.observe(this) {
            ConfirmDialog(
                context,
                getString(R.string.withdrawTitle),
                getString(R.string.withdrawMessage)
            ) {
                retractApproval()
            }.show()
        }
    
        // The result flag is set before dismiss so that the parent receives the updated approval.
        approvalViewModel.finishEventState.observe(this) {
            hasResult = true
            dismiss()
        }
    
        // A message only marks that something changed; the dialog stays open.
        approvalViewModel.messageState.observe(this) {
            hasResult = true
        }

        
    }

    /**
     * The adapter is created only when the binding already holds a view model. Otherwise the
     * lateinit field stays uninitialized, and handleStatus relies on this branch having run.
     */
    override fun setupAdapter() {
        if (viewDataBinding.viewModel != null) {
            adapter = ApprovalAdapter(approvalViewModel)
            viewDataBinding.recyclerView.adapter = adapter
        }
    }

    override fun setupToolbar() {
        viewDataBinding.toolbar.setBackClickListener {
            dismiss()
        }
    }

    /**
     * Nothing opens when the view model holds no approval, so selecting a step has no effect in
     * that case.
     */
    private fun showApprovalManager(it: APRV_STEP_INFO) {
        val approvalData = approvalViewModel.approvalLegacy
        if (approvalData != null) {
            ApprovalManagerDialogFragment.createFromLegacy(
                2,
                approvalData,
                it
            ).also { dialog ->
                AppUtils.showDialog(childFragmentManager, dialog)
            }
        }
    }

    /**
     * A null or blank reason shows a toast and reject is not called, so only non-blank text
     * reaches the view model.
     */
    private fun showReasonInput() {
        InputDialog(
            context,
            getString(R.string.rejectReasonTitle),
        ) {
            it.let {
                if (!it.isNullOrBlank()) {
                    approvalViewModel.reject(it)
                } else {
                    IOToast.makeFromResource(context, R.string.rejectReasonRequired).show()
                }
            }
        }.setHintText(getString(R.string.rejectReasonHint)).show()
    }

    /**
     * The cancel confirmation and the withdraw confirmation both end in the same cancelOverTime
     * call on the view model.
     */
    private fun requestCancel() {
        approvalViewModel.cancelOverTime()
    }

    private fun retractApproval() {
        approvalViewModel.cancelOverTime()
    }
}

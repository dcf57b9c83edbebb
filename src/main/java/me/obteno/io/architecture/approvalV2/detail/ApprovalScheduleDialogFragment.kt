/*
 * Shows one approval request in a dialog and passes the user's decisions to its view model. The
 * view model's live events drive the flow. One event opens an approve confirmation, one asks for a
 * reject reason, and one asks to confirm cancellation, and each answer calls back into the view
 * model. Two completion events mark the dialog approved and close it. A further event shows a
 * close-period popup, and network states feed the list adapter and close the dialog on failure.
 * Every close path shown here goes through dismiss, which reports to the parent fragment and to
 * the optional listener.
 */
package me.obteno.io.architecture.approvalV2.detail

import androidx.databinding.ViewDataBinding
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
import attendance.popup.AttendanceCloseAlertPopupContent
import attendance.popup.AttendanceCloseInfo
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ApprovalScheduleBinding
import util2.parseDateTime
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.io.architecture.common.dialog.ComposeConfirmDialog
import me.obteno.io.architecture.common.dialog.InputDialog
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.data.G.ApprovalMode
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.ApprovalLegacy
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.shared.schedule.valid.CLOSE_EXECUTIONS
import me.obteno.io.ui.popup.AttendanceCloseAlertPopupType
import me.obteno.io.ui.util.IOToast
import app.resources2.StringIds
import app.util.format
import javax.inject.Inject
import me.obteno.io.cps.R

/**
 * 근태 결재 신청 조회 화면
 */

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class ApprovalScheduleDialogFragment @Inject constructor() :
    Hilt_ApprovalScheduleDialogFragment<ApprovalScheduleBinding, ApprovalScheduleViewModel>(ApprovalScheduleViewModel::class.java) {

    /**
     * Typed view of the base class's viewModel, which the superclass builds from the
     * ApprovalScheduleViewModel class passed to its constructor.
     */
    val approvalViewModel get() = viewModel as ApprovalScheduleViewModel

    override fun getFragmentId(): Int = FragmentIds.APPROVAL_SCHEDULE_DIALOG

    private lateinit var adapter: ApprovalAdapter

    /**
     * Optional listener that is called on every dismiss with the approved flag, including plain
     * closes where it is false.
     */
    private var dismissCallback: ((approved: Boolean) -> Unit)? = null

    fun setOnDismissListener(callback: ((approved: Boolean) -> Unit)?) {
        dismissCallback = callback
    }

    /**
     * In this class only onApprovalDone and onRejectionDone set this to true, and dismiss uses it
     * to decide whether the parent receives a result.
     */
    var approved = false

    override fun dismiss() {
        // Only an approved dialog calls the parent's onActivityResult with request code 8817 and
        // RESULT_OK. The intent carries approvalData under the same key the legacy factory uses
        // for its argument, or is empty when approvalData is null.
        if (approved) {
            approvalViewModel.approvalData?.let {
                Intent().apply {
                    putExtra("EXTRA_KEY_APPROVAL_DATA", it)
                }.let { intent ->
                    parentFragment?.onActivityResult(
                        8817,
                        Activity.RESULT_OK,
                        intent,
                    )
                }
            } ?: run {
                parentFragment?.onActivityResult(8817, Activity.RESULT_OK, Intent())
            }
        }
        // The listener runs before super.dismiss, while the fragment is still attached.
        dismissCallback?.invoke(approved)
        super.dismiss()
    }

    /**
     * 뒤로가기 눌렀을 때 실행
     */
    override fun onBackPressed(): Boolean {
        // dismiss runs first so the result and the listener are delivered before the base class
        // handles the back press.
        dismiss()
        return super.onBackPressed()
    }

    override fun setupAdapter() {
        // The adapter is created only when the binding already holds its view model, and
        // handleSubmitResult reads adapter, so the binding must be populated before network states
        // arrive.
        if ((viewDataBinding as ApprovalScheduleBinding).viewModel != null) {
            adapter = ApprovalAdapter(approvalViewModel)
            (viewDataBinding as ApprovalScheduleBinding).recyclerView.adapter = adapter
        }
    }

    override fun setupLayout() {
        // actionEnabledLive drives the footer's slide in and out.
        approvalViewModel.actionEnabledLive.observe(this) {
            animateVisibility(it)
        }

        (viewModel as ApprovalScheduleViewModel).first.observe(this, EventObserver {
            handleSubmitResult(it)
        })
    }

    override fun setupNavigation() {
        // The pairing is as written: refreshEventLive opens the approve confirmation,
        // approveEventLive opens the reject reason input, and rejectEventLive opens the cancel
        // confirmation. Changing a handler here means checking which event the view model emits.
        approvalViewModel.refreshEventLive.observe(this) {
            showApproveDialog(it)
        }

        approvalViewModel.approveEventLive.observe(this) {
            showRejectDialog(it)
        }

        approvalViewModel.rejectEventLive.observe(this) {
            showCancelDialog(it)
        }

        // Both completion events set approved and close the dialog, so the parent receives the
        // result in either case.
        approvalViewModel.messageEventLive.observe(this) {
            onApprovalDone(it)
        }

        approvalViewModel.navigateEventLive.observe(this) {
            onRejectionDone(it)
        }

        // This observer is tied to the view lifecycle, unlike the others, which observe the
        // fragment itself.
        approvalViewModel.popupEventLive.observe(viewLifecycleOwner) {
            showCloseExecutionsPopup(it)
        }
    }

    override fun setupToolbar() {
        (viewDataBinding as ApprovalScheduleBinding).toolBar.setBackClickListener {
            onCloseClicked(it)
        }
    }

    // Slides the footer in from below, or out and then hides it
    private fun animateVisibility(visible: Boolean) {
        if (visible) {
            with((viewDataBinding as ApprovalScheduleBinding).footerLayout) {
                // The footer is made visible before animating so the slide-in can be seen, and
                // translationY ends at 0, its resting position.
                visibility = View.VISIBLE
                animate().y((viewDataBinding as ApprovalScheduleBinding).footerLayout.height.toFloat())
                    .translationY(0F)
                    .withLayer()
                    .setInterpolator(AccelerateInterpolator())
                    .start()
            }
        } else {
            (viewDataBinding as ApprovalScheduleBinding).footerLayout.animate().translationY(
                ((viewDataBinding as ApprovalScheduleBinding).footerLayout.height * 1.0).toFloat(),
            )
                .withLayer()
                .setInterpolator(AccelerateInterpolator())
                .withEndAction {
                    // GONE is applied only once the slide-out ends; setting it earlier would make
                    // the footer vanish before it moves.
                    hideLayout()
                }.start()
        }
    }

    private fun hideLayout() {
        (viewDataBinding as ApprovalScheduleBinding).footerLayout?.visibility = View.GONE
    }

    private fun handleSubmitResult(loadState: NetworkState) {
        with(adapter) {
            setLoadState(loadState)
            // On FAILED the dialog shows the server message if it is non-blank, otherwise the
            // generic load-failure string, and then closes. approved is not changed, so a failure
            // before any completion sends nothing to the parent.
            if (loadState.status == Status.FAILED) {
                loadState.msg?.takeIf { it.isNotBlank() }?.let {
                    IOToast.makeFromText(context, loadState.msg).show()
                } ?: IOToast.makeFromText(context, getString(R.string.loadFailedMessage)).show()
                dismiss()
            }
        }
    }

    private fun showApproveDialog(v: Unit) {
        ConfirmDialog(context, getString(R.string.approveConfirmMessage)) {
            onApproveConfirmed()
        }.show()
    }

    private fun onApproveConfirmed() {
        // Reached only after the user confirms the approve dialog.
        approvalViewModel.approve()
    }

    private fun showRejectDialog(v: Unit) {
        InputDialog(context, getString(R.string.rejectReasonTitle)) {
            onRejectReasonEntered(it)
        }.setHintText(getString(R.string.rejectReasonHint)).show()
    }

    private fun onRejectReasonEntered(reason: String?) {
        // Null or blank input such as "   " shows a toast and calls nothing, so the view model
        // only ever receives a non-blank reason.
        reason?.takeIf { it.isNotBlank() }?.let {
            approvalViewModel.reject(it)
        } ?: IOToast.makeFromResource(context, R.string.rejectReasonRequired).show()
    }

    private fun showCancelDialog(v: Unit) {
        ConfirmDialog(context, getString(R.string.cancelConfirmMessage)) {
            onCancelConfirmed()
        }.show()
    }

    private fun onCancelConfirmed() {
        // Reached only after the user confirms the cancel dialog.
        approvalViewModel.cancelSchedule()
    }

    private fun onApprovalDone(v: Unit) {
        approved = true
        dismiss()
    }

    private fun onRejectionDone(v: Unit) {
        approved = true
        dismiss()
    }

    private fun showCloseExecutionsPopup(v: Pair<List<CLOSE_EXECUTIONS>, AttendanceCloseAlertPopupType>) {
        val type = v.second
        // Each close-execution entry becomes one AttendanceCloseInfo with its start, end and close
        // dates formatted as yyyyMMddEEE. A date that fails to parse is shown as an empty string,
        // and the entry is kept.
        val closeInfos = v.first.map {

            // todo duplicated code
            val startDate = it.START_DATE.parseDateTime()
                ?.let { date -> date.format(DateTimePrintFormat.yyyyMMddEEE) }
                ?: ""
            val endDate = it.END_DATE.parseDateTime()
                ?.let { date -> date.format(DateTimePrintFormat.yyyyMMddEEE) }
                ?: ""
            val closeDate = it.CLOSE_DATE.parseDateTime()
                ?.let { date -> date.format(DateTimePrintFormat.yyyyMMddEEE) }
                ?: ""

            AttendanceCloseInfo(
                startDate,
                endDate,
                closeDate,
            )
        }

        // The popup has only a confirm button, and requireActivity throws if the fragment is no
        // longer attached.
        ComposeConfirmDialog(
            requireActivity(),
            showCancelButton = false,
            content = {
                AttendanceCloseAlertPopupContent(
                    modifier = Modifier.padding(
                        vertical = 32.dp,
                        horizontal = 28.dp,
                    ),
                    type = type,
                    closeInfoList = closeInfos,
                )
            },
        ).show()
    }

    /**
     * Toolbar back closes through dismiss, so the result and the listener fire just as they do for
     * the system back key.
     */
    private fun onCloseClicked(v: View) {
        dismiss()
    }

    companion object {

        /**
         * 결재조회 Dialog show를 위한 생성자
         */
        fun newInstanceFromLegacy(approvalData: ApprovalLegacy, approvalMode: ApprovalMode) =
            ApprovalScheduleDialogFragment().apply {
                // Legacy entry point that puts the whole ApprovalLegacy object and the mode into
                // the arguments as Serializable values.
                arguments = Bundle().apply {
                    putSerializable("EXTRA_KEY_APPROVAL_DATA", approvalData)
                    putSerializable("EXTRA_KEY_APPROVAL_MODE", approvalMode)
                }
            }

        /**
         * 결재조회 Dialog show를 위한 생성자
         */
        fun newInstance(requestId: String, approvalMode: ApprovalMode, isDetailMode: Boolean) =
            ApprovalScheduleDialogFragment().apply {
                // Id-based entry point that passes the request id instead of a data object, plus
                // the mode and the detail flag under EXTRA_KEY_MODE.
                arguments = Bundle().apply {
                    putString("EXTRA_KEY_ID", requestId)
                    putSerializable("EXTRA_KEY_APPROVAL_MODE", approvalMode)
                    putBoolean("EXTRA_KEY_MODE", isDetailMode)
                }
            }
    }
}

/*
 * Shows one leave approval in a dialog and turns the view model's events into dialogs, toasts, an
 * activity launch and its own dismissal. newInstance stores the approval and mode as arguments and
 * keeps a refresh callback. The setup overrides bind the list adapter, animate two slide-in
 * panels, subscribe to the view model's LiveData streams and wire the toolbar back button. Events
 * that alter the approval (a denial or a refresh result) set approvalChanged, and dismiss reads
 * that flag to hand the current approval back to the parent fragment with request code 8817 and to
 * report it to the dismiss callback. A successful return from the date change screen runs the
 * refresh callback.
 */
package me.obteno.io.architecture.approvalV2.detail

import androidx.databinding.ViewDataBinding
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import adapters.ApprovalAdapter
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ApprovalLeaveBaseBinding
import app.util.format
import util2.parseDateTime
import androidx.core.content.ContextCompat
import app.text.AppUtils
import me.obteno.io.architecture.data.ot.APRV_STEP_INFO
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.IOApp
import me.obteno.io.architecture.approvalV2.detail.dialog.ApprovalManagerDialogFragment
import me.obteno.io.architecture.common.dialog.ComposeConfirmDialog
import me.obteno.io.architecture.common.dialog.InputDialog
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G.ApprovalMode
import me.obteno.io.feature.leave.reminder.datechange.LeaveDateChangeActivity
import me.obteno.io.net.data.ApprovalLegacy
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.ui.util.IOToast
import palette.IOColors
import attendance.popup.AttendanceCloseInfo
import me.obteno.io.shared.schedule.valid.CLOSE_EXECUTIONS
import me.obteno.io.ui.popup.AttendanceCloseAlertPopupType
import app.resources2.StringIds
import jalderia.IOText
import javax.inject.Inject
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class ApprovalLeaveDialogFragment @Inject constructor() :
    Hilt_ApprovalLeaveDialogFragment<ApprovalLeaveBaseBinding, ApprovalLeaveViewModel>(ApprovalLeaveViewModel::class.java) {

    override fun getFragmentId(): Int = FragmentIds.APPROVAL_LEAVE_DIALOG

    /**
     * Set to true by denyEvent and refreshResult and never reset. dismiss uses it to decide
     * whether the parent gets the approval back and what the dismiss callback receives.
     */
    private var approvalChanged: Boolean = false
    /**
     * Set by newInstance and run only when the date change activity returns RESULT_OK. It defaults
     * to a no-op, so a fragment built without newInstance ignores that result.
     */
    internal var refreshAction: () -> Unit = {}
    /**
     * Optional listener set through setDismissCallback. It runs on every dismiss, with the current
     * value of approvalChanged.
     */
    private var dismissCallback: ((Boolean) -> Unit)? = null

    /**
     * setupAdapter must assign this before the first load-state event reaches the observer in
     * setupLayout, or reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: ApprovalAdapter

    /**
     * Typed view of the base class's viewModel. The cast throws ClassCastException if the base
     * holds a different type.
     */
    private val approvalViewModel: ApprovalLeaveViewModel
        get() = viewModel as ApprovalLeaveViewModel

    /**
     * Registered in a field initializer because the Activity Result API needs registration before
     * the fragment is started. Any result other than RESULT_OK, such as backing out of the date
     * change screen, is ignored.
     */
    private val dateChangeLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            refreshAction.invoke()
        }
    }

    override fun dismiss() {
        // Order matters here: the parent gets the result first, then the callback runs, then the
        // real dismissal happens. If approvalChanged is false or no approvalLegacy is loaded, the
        // parent gets nothing, but the callback still runs.
        if (approvalChanged) {
            approvalViewModel.approvalLegacy?.let { it ->
                val intent = Intent()
                // This is the same key newInstance uses for the approval argument. The intent
                // carries the view model's current approvalLegacy. If there is no parent fragment,
                // the result goes nowhere.
                intent.putExtra("EXTRA_KEY_APPROVAL_DATA", it)

                // Hand the updated approval back to the parent fragment
                parentFragment?.onActivityResult(8817, Activity.RESULT_OK, intent)
            }
        }

        dismissCallback?.invoke(approvalChanged)

        super.dismiss()
    }

    /**
     * Dismisses first, then defers to the base handling, whose return value decides whether the
     * press counts as handled.
     */
    override fun onBackPressed(): Boolean {
        dismiss()
        return super.onBackPressed()
    }

    override fun setupAdapter() {
        // The adapter is created only when the base has already bound the view model into the
        // binding. The adapter receives that same view model instance.
        if ((viewDataBinding as ApprovalLeaveBaseBinding).viewModel != null) {
            adapter = ApprovalAdapter(approvalViewModel)
            (viewDataBinding as ApprovalLeaveBaseBinding).recyclerView.adapter = adapter
        }
    }

    override fun setupLayout() {
        // Both panels use the same pattern: show and slide to translationY 0, or slide down by the
        // panel's own height and mark it GONE only once the animation ends, so it stays visible
        // while moving. The upper panel (info layout) follows the cancel flow flag, the lower one
        // (button layout) the action visibility.
        approvalViewModel.cancelFlagLive.observe(this) { isLoading ->
            // Slide the panel in from below when shown, out and hidden otherwise
            if (isLoading) {
                (viewDataBinding as ApprovalLeaveBaseBinding).leftLayout.visibility = View.VISIBLE
                (viewDataBinding as ApprovalLeaveBaseBinding).leftLayout.animate()
                    .y((viewDataBinding as ApprovalLeaveBaseBinding).leftLayout.height.toFloat())
                    .translationY(0f)
                    .withLayer()
                    .setInterpolator(AccelerateInterpolator())
                    .start()
            } else {
                (viewDataBinding as ApprovalLeaveBaseBinding).leftLayout.animate()
                    .translationY(((viewDataBinding as ApprovalLeaveBaseBinding).leftLayout.height * 1.0).toFloat())
                    .withLayer()
                    .setInterpolator(AccelerateInterpolator())
                    .withEndAction {
                        (viewDataBinding as ApprovalLeaveBaseBinding).leftLayout?.visibility = View.GONE
                    }
                    .start()
            }
        }

        // Same show and hide animation as the cancel flow observer, applied to rightLayout and
        // driven by actionVisible.
        approvalViewModel.actionVisible.observe(this) { isLoading ->
            if (isLoading) {
                (viewDataBinding as ApprovalLeaveBaseBinding).rightLayout.visibility = View.VISIBLE
                (viewDataBinding as ApprovalLeaveBaseBinding).rightLayout.animate()
                    .y((viewDataBinding as ApprovalLeaveBaseBinding).rightLayout.height.toFloat())
                    .translationY(0f)
                    .withLayer()
                    .setInterpolator(AccelerateInterpolator())
                    .start()
            } else {
                (viewDataBinding as ApprovalLeaveBaseBinding).rightLayout.animate()
                    .translationY(((viewDataBinding as ApprovalLeaveBaseBinding).rightLayout.height * 1.0).toFloat())
                    .withLayer()
                    .setInterpolator(AccelerateInterpolator())
                    .withEndAction {
                        (viewDataBinding as ApprovalLeaveBaseBinding).rightLayout?.visibility = View.GONE
                    }
                    .start()
            }
        }

        (viewModel as ApprovalLeaveViewModel).first.observe(this, EventObserver { networkState ->
            adapter.setLoadState(networkState)
            // Every load state goes to the adapter first. Only FAILED also shows a toast and
            // closes the dialog.
            if (networkState.status == Status.FAILED) {
                // A null or blank message from the view model falls back to the generic error
                // string.
                if (!networkState.msg.isNullOrBlank()) {
                    IOToast.makeFromText(context, networkState.msg).show()
                } else {
                    IOToast.makeFromText(context, getString(R.string.common_error_message)).show()
                }
                // Closing goes through dismiss, so the dismiss callback still fires with the
                // current approvalChanged.
                dismiss()
            }
        })
    }

    override fun setupNavigation() {
        approvalViewModel.itemLive.observe(viewLifecycleOwner) { info ->
            val approvalLegacy = approvalViewModel.approvalLegacy
            if (approvalLegacy != null) {
                // The constant 3 is passed as given; info is cast to the step info the view model
                // emits, so a null emission crashes here. Nothing is shown until approvalLegacy is
                // loaded.
                val managerDialog = ApprovalManagerDialogFragment.createFromLegacy(3, approvalLegacy, info as APRV_STEP_INFO)
                AppUtils.showDialogIfAbsent(childFragmentManager, managerDialog)
            }
        }

        // A non-null message becomes the body of the confirm dialog, and null shows only the
        // title. Either way, confirming calls approvalViewModel.confirm().
        approvalViewModel.shareData.observe(viewLifecycleOwner) { msg: String? ->
            if (msg != null) {
                ConfirmDialog(context, getString(R.string.approve_confirm_title), msg) {
                    approvalViewModel.confirm()
                }.show()
            } else {
                ConfirmDialog(context, getString(R.string.approve_confirm_title)) {
                    approvalViewModel.confirm()
                }.show()
            }
        }

        approvalViewModel.reasonInputEvent.observe(viewLifecycleOwner) {
            InputDialog(context, getString(R.string.deny_reason_title), getString(R.string.confirm_button)) { reason ->
                if (!reason.isNullOrBlank()) {
                    approvalViewModel.submitReason(reason)
                } else {
                    IOToast.makeFromResource(context, R.string.reason_required_message).show()
                }
            }.show()
        }

        // Confirming here calls cancelDateChangeRequest, the same call the Compose dialog in
        // showDateChangeRequestCancelDialog makes.
        approvalViewModel.showDenyInfo.observe(viewLifecycleOwner) { msg ->
            ConfirmDialog(context, getString(R.string.date_change_cancel_title), msg) {
                approvalViewModel.cancelDateChangeRequest()
            }.show()
        }

        approvalViewModel.leaveInfoEvent.observe(viewLifecycleOwner) {
            val message = getString(R.string.leave_info_message)
            val highlight = getString(R.string.leave_info_highlight)
            // The highlight string is appended after a blank line and also passed as the substring
            // to color, so the colored span covers that appended text.
            val spannable: SpannableString = AppUtils.colorSubstring(
                "$message\n\n$highlight",
                highlight,
                ContextCompat.getColor(requireContext(), R.color.highlightColor)
            )
            InfoDialog(requireContext(), getString(R.string.leave_info_title), spannable).show()
        }

        // Unlike reasonInputEvent, this input dialog also shows the event's message and a hint,
        // and it submits through submitCancelReason. Blank input is rejected the same way.
        approvalViewModel.cancelEvent.observe(viewLifecycleOwner) { msg ->
            InputDialog(
                context,
                getString(R.string.cancel_reason_title),
                msg,
                getString(R.string.confirm_button)
            ) { reason ->
                if (!reason.isNullOrBlank()) {
                    approvalViewModel.submitCancelReason(reason)
                } else {
                    IOToast.makeFromResource(context, R.string.reason_required_message).show()
                }
            }.setHintText(getString(R.string.cancel_reason_hint)).show()
        }

        approvalViewModel.denyEvent.observe(viewLifecycleOwner) {
            // Marking the change before dismissing makes dismiss return the approval to the parent
            // with 8817 and pass true to the callback.
            approvalChanged = true
            dismiss()
        }

        approvalViewModel.refreshResult.observe(viewLifecycleOwner) {
            // Only records the change and leaves the dialog open. The parent learns of it when the
            // dialog is later dismissed.
            approvalChanged = true
        }

        approvalViewModel.dateChangeRequestEvent.observe(viewLifecycleOwner, ApprovalLeaveDialogObserver {
            // Each extra is read through safe calls, so a missing approval or leave type produces
            // null extras instead of an exception. Only the first leave entry's SCH_DATE is sent,
            // and get(0) expects at least one entry.
            val intent = Intent(requireActivity(), LeaveDateChangeActivity::class.java)
            intent.putExtra(
                "EXTRA_KEY_DATE",
                (viewModel as ApprovalLeaveViewModel).approvalLegacy?.REQUEST_LEAVE_LISTS?.get(0)?.SCH_DATE
            )
            intent.putExtra("EXTRA_KEY_COUNT", (viewModel as ApprovalLeaveViewModel).approvalLegacy?.SUM_USAGE_UNIT)
            intent.putExtra("EXTRA_KEY_ID", (viewModel as ApprovalLeaveViewModel).approvalLegacy?.REQUEST_ID)
            intent.putExtra(
                "EXTRA_KEY_TYPE",
                (viewModel as ApprovalLeaveViewModel).approvalLegacy?.LEAVE_TYPE?.LEAVE_TYPE_ID
            )
            intent.putExtra(
                "EXTRA_KEY_NAME",
                (viewModel as ApprovalLeaveViewModel).approvalLegacy?.LEAVE_TYPE?.LEAVE_TYPE_NAME
            )
            intent.putExtra(
                "EXTRA_KEY_MEMO",
                (viewModel as ApprovalLeaveViewModel).approvalLegacy?.LEAVE_TYPE?.MEMO_HINT
            )
            intent.putExtra(
                "EXTRA_KEY_USE_DAY",
                (viewModel as ApprovalLeaveViewModel).approvalLegacy?.LEAVE_TYPE?.UNIT_DAY
            )
            intent.putExtra(
                "EXTRA_KEY_USE_HALF",
                (viewModel as ApprovalLeaveViewModel).approvalLegacy?.LEAVE_TYPE?.UNIT_HALF
            )
            intent.putExtra(
                "EXTRA_KEY_USE_QUARTER",
                (viewModel as ApprovalLeaveViewModel).approvalLegacy?.LEAVE_TYPE?.UNIT_QUARTER
            )
            intent.putExtra(
                "EXTRA_KEY_ATTACH_TYPE",
                (viewModel as ApprovalLeaveViewModel).approvalLegacy?.LEAVE_TYPE?.ATTACH_TYPE
            )
            // The result comes back to dateChangeLauncher, which runs refreshAction only on
            // RESULT_OK.
            dateChangeLauncher.launch(intent)
        })

        approvalViewModel.denyRequestEvent.observe(
            viewLifecycleOwner,
            ApprovalLeaveDialogObserver(ApprovalLeaveDialogFragmentSetupNavigationClosure10(this))
        )

        // The event's payload is unused; every emission opens the Compose cancel dialog.
        approvalViewModel.dateChangeEvent.observe(viewLifecycleOwner, ApprovalLeaveDialogObserver {
            showDateChangeRequestCancelDialog()
        })

        approvalViewModel.datesEvent.observe(viewLifecycleOwner, ApprovalLeaveDialogObserver { data ->
            // The view model sends its close executions with the popup type.
            @Suppress("UNCHECKED_CAST")
            val closeAlert = data as Pair<List<CLOSE_EXECUTIONS>, AttendanceCloseAlertPopupType>
            val (dates, type) = closeAlert
            // Each date is parsed and reprinted with the yyyyMMddEEE pattern. A date that fails to
            // parse becomes an empty string, so its row is kept rather than dropped.
            val items = dates.map { info ->
                AttendanceCloseInfo(
                    startDate = info.START_DATE.parseDateTime()?.format(DateTimePrintFormat.yyyyMMddEEE) ?: "",
                    endDate = info.END_DATE.parseDateTime()?.format(DateTimePrintFormat.yyyyMMddEEE) ?: "",
                    closeDate = info.CLOSE_DATE.parseDateTime()?.format(DateTimePrintFormat.yyyyMMddEEE) ?: "",
                )
            }
            // No cancel button and no onConfirm are passed, so this popup only informs.
            ComposeConfirmDialog(
                activity = requireActivity(),
                showCancelButton = false,
                content = ApprovalLeaveDialogContent(type, items),
            ).show()
        })
    }

    override fun setupToolbar() {
        (viewDataBinding as ApprovalLeaveBaseBinding).toolbarView.setBackClickListener {
            dismiss()
        }
    }

    /**
     * Replaces any earlier callback. Passing null stops notification on dismiss.
     */
    fun setDismissCallback(callback: ((Boolean) -> Unit)?) {
        dismissCallback = callback
    }

    private fun showApprovalRequestDialog(msg: String) {
        // Opens another ApprovalLeaveDialogFragment as a child, in STAFF mode, for an
        // ApprovalLegacy built from the message alone. It uses the default no-op refresh.
        AppUtils.showDialogIfAbsent(
            childFragmentManager,
            newInstance(ApprovalLegacy(msg), ApprovalMode.STAFF)
        )
    }

    private fun showDateChangeRequestCancelDialog() {
        // Unlike the deny info ConfirmDialog, this offers a cancel button, and confirming calls
        // cancelDateChangeRequest.
        ComposeConfirmDialog(
            activity = requireActivity(),
            showCancelButton = true,
            onConfirm = { approvalViewModel.cancelDateChangeRequest() },
            content = { DateChangeCancelDialogContent() },
        ).show()
    }

    internal fun showDenyRequestDialog(msg: String?) {
        // msg decides three things: whether the cancel button appears, whether it opens the
        // request dialog, and which body text shows. For example, with a message the cancel button
        // reads view_request and opens showApprovalRequestDialog. With null, only the empty
        // onConfirm remains.
        ComposeConfirmDialog(
            activity = requireActivity(),
            onCancel = {
                if (msg != null) {
                    showApprovalRequestDialog(msg)
                }
            },
            showCancelButton = msg != null,
            onConfirm = {},
            cancelLabel = getString(R.string.view_request_button),
            content = { DenyRequestDialogContent(msg != null) },
        ).show()
    }

    @Composable
    internal fun DateChangeCancelDialogContent() {
        // Title and message stacked with 8 dp between them, inside 28 dp horizontal and 32 dp
        // vertical padding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 28.dp, vertical = 32.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            IOText(
                text = stringResource(R.string.date_change_cancel_dialog_title),
                color = IOColors.titleText,
                fontSize = 18.sp,
                typeface = IOTypeface.SEMI_BOLD,
            )
            IOText(
                text = stringResource(R.string.date_change_cancel_dialog_message),
                color = IOColors.bodyText,
                fontSize = 16.sp,
            )
        }
    }

    @Composable
    internal fun DenyRequestDialogContent(
        justReason: Boolean
    ) {
        // Same layout and title styling as DateChangeCancelDialogContent. Only the strings differ.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 28.dp, vertical = 32.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            IOText(
                text = stringResource(R.string.deny_request_dialog_title),
                color = IOColors.titleText,
                fontSize = 18.sp,
                typeface = IOTypeface.SEMI_BOLD,
            )
            IOText(
                text = if (justReason) {
                    stringResource(R.string.deny_request_with_request_message)
                } else {
                    stringResource(R.string.deny_request_message)
                },
                color = IOColors.bodyText,
                fontSize = 16.sp,
            )
        }
    }

    companion object Factory {
        fun newInstance(
            approvalData: ApprovalLegacy,
            approvalMode: ApprovalMode,
            leaveTypeDetailRefresh: () -> Unit = {},
        ): ApprovalLeaveDialogFragment {
            // The approval and mode go into the arguments as Serializable values so they are
            // restored if the system recreates the fragment. refreshAction is a plain field and
            // returns to its no-op default after such a recreation.
            return ApprovalLeaveDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(
                        "EXTRA_KEY_APPROVAL_DATA",
                        approvalData
                    )
                    putSerializable(
                        "EXTRA_KEY_APPROVAL_MODE",
                        approvalMode
                    )
                }

                refreshAction = leaveTypeDetailRefresh
            }
        }
    }
}

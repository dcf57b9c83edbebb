/*
 * Runs the leave-request dialog: it observes LiveData events from LeaveAddViewModel and turns each
 * one into UI work, such as the loading spinner, calendar updates, pickers, warnings and approval
 * prompts. It also forwards calendar gestures like range selection, month paging and clearing back
 * into the view model. create packs a leave, a schedule list, an optional date and a year into the
 * arguments and stores a callback, and setupLayout reads those arguments to open the calendar on a
 * month and choose its selection mode. When scheduleListEvent emits, the callback gets the list
 * plus the refreshed flag, and the dialog closes. Back and toolbar close both ask for confirmation
 * only when hasUserChanged is true.
 */
package me.obteno.io.architecture.leave.request

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import attachment.ImageAttachable
import app.callbacks.ResultListener
import dagger.hilt.android.AndroidEntryPoint
import app.binding.LeaveAddBinding
import app.util.format
import java.time.LocalDate
import javax.inject.Inject
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.io.architecture.approvalV2.detail.ApprovalLeaveDialogFragment
import me.obteno.io.architecture.approvalV2.detail.ApprovalScheduleDialogFragment
import me.obteno.io.architecture.common.dialog.ComposeConvertBottomDialog
import me.obteno.io.architecture.common.view.IOCalendarView
import me.obteno.io.architecture.data.leave.LEAVE
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.leave.request.dialog.LeaveUnableRequestDialogFragment
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G.ApprovalMode
import me.obteno.io.net.data.ApprovalLegacy
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.io.ui.util.IOToast
import org.joda.time.DateTime
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.architecture.common.search.SearchDialogFragment
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.common.search.SearchType
import app.datetime.ServerTimeSync
import app.text.AppUtils
import app.leave.UnableLeave
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.architecture.common.view.IOCalendarView.DateState
import me.obteno.io.cps.R

/**
 * 休暇追加
 */
@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class LeaveAddDialogFragment @Inject constructor() : Hilt_LeaveAddDialogFragment<LeaveAddBinding, LeaveAddViewModel>(LeaveAddViewModel::class.java), ResultListener, ImageAttachable {
    /**
     * Set through setCallback, which create calls. It is invoked on each scheduleListEvent
     * emission with the list and the refreshed flag. When it is null, that emission only dismisses
     * the dialog.
     */
    private var callback: ((List<ScheduleData>, Boolean) -> Unit)? = null
    override fun getFragmentId(): Int = FragmentIds.LEAVE_ADD_DIALOG
    override fun onResult(item: Any) {}

    /**
     * Becomes true only when onActivityResult sees request code 8817 with RESULT_OK, and nothing
     * in this class sets it back to false, so it tells the callback whether the calendar was
     * reloaded during this dialog's life.
     */
    private var refreshed = false

    override fun setupAdapter() {}

    /**
     * The base class is built with LeaveAddViewModel::class.java, so this cast gives the
     * leave-specific LiveData members without repeating the cast at each use.
     */
    fun getLeaveViewModel() = viewModel as LeaveAddViewModel

    /**
     * Registers every view-model observer, configures the calendar from the arguments, installs
     * the calendar listener and adds a scroll listener. At the very top of the scroll view
     * (canScrollVertically(-1) is false) the content uses bg_content_top at full opacity; once
     * scrolled it switches to bg_content_scrolled at 0.95 alpha.
     */
    override fun setupLayout() {
        viewModel.first.observe(this, EventObserver {
            // Only RUNNING shows the blocking loader; every other status hides it.
            if (it.status == Status.RUNNING) {
                baseTool.setLoading(true, true)
            } else {
                baseTool.hideLoading()
            }
        })
        // Delivering the list and dismissing happen together, so a schedule list result always
        // ends the dialog.
        getLeaveViewModel().scheduleListEvent.observe(this) {
            callback?.invoke(it, refreshed)
            dismiss()
        }
        getLeaveViewModel().calendarEvents.observe(this) {
            // 休暇申請不可の日についてダイアログを出す
            showUnableRequestDialog(it)
        }
        // Re-applies the calendar's stored range, so the view matches the model after a reset.
        getLeaveViewModel().resetEvent.observe(this, EventObserver {
            (viewDataBinding as LeaveAddBinding).calendar.selectStoredRange()
        })
        /**
         * カレンダーから選択された日をレイアウトにも反映させる
         */
        getLeaveViewModel().dateSelectedEvent.observe(this) {
            // A null date is ignored, and any other date becomes the calendar's end date.
            it?.let { (viewDataBinding as LeaveAddBinding).calendar.setEndDate(it) }
        }
        getLeaveViewModel().monthDays.observe(this, EventObserver {
            showCalendarSelection(it)
        })
        getLeaveViewModel().third.observe(this, EventObserver {
            showToast(it)
        })
        getLeaveViewModel().datePickerEvent.observe(this, EventObserver {
            showDateRangePicker(it)
        })
        getLeaveViewModel().startPickerEvent.observe(this, EventObserver {
            showTimePicker(it)
        })
        getLeaveViewModel().breakPickerEvent.observe(this, EventObserver {
            openUserSelect()
        })
        // A waiting schedule id leads to the leave approval prompt, while a waiting request id
        // (below) leads to the schedule approval prompt.
        getLeaveViewModel().waitingScheduleId.observe(this, EventObserver {
            showLeaveApprovalDialog(it)
        })
        getLeaveViewModel().waitingRequestId.observe(this, EventObserver {
            showScheduleApprovalDialog(it)
        })
        getLeaveViewModel().reasonText.observe(this) {
            // 受け取るだけで何もしない
        }
        // Conflict messages use the warning title and pending ids the alert title. Both are
        // info-only dialogs with no action buttons.
        getLeaveViewModel().conflictMessage.observe(this, EventObserver { message ->
            InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.ICON)
                .setMessageAndSub(
                    getString(R.string.app_text_warning),
                    message,
                    R.drawable.ic_dialog_info
                )
                .show()
        })
        getLeaveViewModel().pendingId.observe(this, EventObserver { message ->
            InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.ICON)
                .setMessageAndSub(
                    getString(R.string.app_text_alert),
                    message,
                    R.drawable.ic_dialog_info
                )
                .show()
        })
        // Unlike the two dialogs above, this one offers an Open button that shows the leave
        // approval detail for requestId in STAFF mode inside this fragment's child fragment
        // manager. Close does nothing.
        getLeaveViewModel().approvalRequestId.observe(this, EventObserver { requestId ->
            InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.ICON3)
                .setMessageAndSub(
                    getString(R.string.app_text_warning),
                    getString(R.string.leave_text_approval_required),
                    R.drawable.ic_dialog_info
                )
                .setPositiveButton(R.string.app_text_open) {
                    /* 承認画面へ画面遷移 */
                    val approvalDetail = ApprovalLegacy(requestId)
                    // 承認詳細を開く
                    AppUtils.showFragmentIfAbsent(
                        childFragmentManager,
                        ApprovalLeaveDialogFragment.newInstance(
                            approvalDetail,
                            ApprovalMode.STAFF
                        )
                    )
                }
                .setNegativeButton(R.string.app_text_close) {}
                .show()
        })
        // This observer is bound to viewLifecycleOwner, while the others here use the fragment
        // itself.
        getLeaveViewModel().submitEvent.observe(viewLifecycleOwner) {
            InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.LEAVE_CALCULATE_TIME).show()
        }

        arguments?.let { bundle ->
            // 日/年/月の設定
            val year = bundle.getInt("EXTRA_KEY_YEAR", ServerTimeSync.getNow().year)
            // The month depends on how the requested year compares with the server clock. If the
            // server is in month 6 of year Y, year Y opens month 6, any earlier year opens month
            // 12 and any later year opens month 1. The calendar then starts on day 1 of that
            // month.
            val month = if (year == ServerTimeSync.getNow().year) {
                ServerTimeSync.getNow().monthOfYear
            } else if (year < ServerTimeSync.getNow().year) {
                12
            } else {
                1
            }
            val date = bundle.getString("EXTRA_KEY_DATE")
            (viewDataBinding as LeaveAddBinding).calendar.also { calendar ->
                calendar.currentDate =
                    LocalDate.of(year, month, 1)
                // Only whether EXTRA_KEY_DATE is present matters here. create stores null when no
                // calendarDateTime is given, which turns on period selection.
                calendar.periodSelect = date == null
                calendar.selectable = true
                calendar.useDeselect = true
                calendar.visibleBorderBottom = true
                calendar.bindCalendar()
            }
        }
        (viewDataBinding as LeaveAddBinding).calendar.onDateListener = object :
            IOCalendarView.OnDateListener {
            override fun onRangeSelected(first: DateTime?, last: DateTime?) {
                // A single tap may report no last date, so the range collapses to one day, first
                // to first.
                getLeaveViewModel().setDateRange(first, last ?: first)
            }

            override fun onDateSelectionChanged(date: DateTime, isSelected: Boolean) {
                // 申請不可の日を選択しようとした場合既存の選択をクリアする
                if (isSelected && !getLeaveViewModel().canRequestDate(date)) {
                    getLeaveViewModel().clearDateRange()
                }
            }

            override fun onMonthChanged(date: DateTime) {
                // The month is stored first, then that month's data and the leave calendar are
                // loaded for it.
                getLeaveViewModel().apply {
                    setCalendarMonth(date)
                    loadMonth(date)
                    loadLeaveCalendar()
                }
            }

            override fun onSelectionCleared() {
                getLeaveViewModel().clearDateRange()
            }
        }
        (viewDataBinding as LeaveAddBinding).scrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v: NestedScrollView, _, _, _, _ ->
                if (!v.canScrollVertically(-1)) {
                    (viewDataBinding as LeaveAddBinding).contentLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_content_top)
                    (viewDataBinding as LeaveAddBinding).contentLayout.alpha = 1f
                } else {
                    (viewDataBinding as LeaveAddBinding).contentLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_content_scrolled)
                    (viewDataBinding as LeaveAddBinding).contentLayout.alpha = .95f
                }
            }
        )
    }

    /**
     * Reset asks for confirmation first. Confirming calls setEnabled(false), and cancelling leaves
     * the entered data as it is.
     */
    override fun setupNavigation() {
        getLeaveViewModel().refreshEvent.observe(this) {
            // 入力された情報を破棄するか確認をする
            ConfirmDialog(
                context,
                getString(R.string.app_text_confirm_resetConfirm),
                getString(R.string.app_text_confirm_resetText)
            ) {
                getLeaveViewModel().setEnabled(false)
            }.show()
        }
    }

    override fun setupToolbar() {
        (viewDataBinding as LeaveAddBinding).toolbar.setBackClickListener {
            // Closes at once when nothing was changed; otherwise it asks first and closes only if
            // the user confirms.
            if (getLeaveViewModel().hasUserChanged()) {
                ConfirmDialog(
                    requireContext(),
                    getString(R.string.app_text_confirm_closeConfirm),
                    getString(R.string.app_text_confirm_resetMessage),
                    null
                ) {
                    dismiss()
                }.show()
            } else {
                dismiss()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Reloads the calendar and marks refreshed only on RESULT_OK; other result codes for
            // this request are ignored.
            8817 -> {
                if (resultCode == Activity.RESULT_OK) {
                    getLeaveViewModel().reloadCalendar()
                    refreshed = true
                }
            }
            // This branch ignores resultCode and needs only non-null data. The extra is cast
            // straight to WorkplaceLegacy before it is handed to the view model. openUserSelect
            // reaches it by calling this method directly.
            8822 -> {
                if (data != null) {
                    val workplaceLegacy =
                        data.getSerializableExtra("EXTRA_KEY_DATA") as WorkplaceLegacy
                    getLeaveViewModel().setWorkplace(workplaceLegacy)
                }
            }
            else -> {}
        }
    }

    fun setCallback(callback: ((List<ScheduleData>, Boolean) -> Unit)?) {
        this.callback = callback
    }

    /**
     * Returns true in both branches, so the back press is always consumed here. The dialog closes
     * either at once or after the user confirms.
     */
    override fun onBackPressed(): Boolean {
        // 入力された情報がある場合は閉じるか確認を表示
        return run {
            if (getLeaveViewModel().hasUserChanged()) {
                ConfirmDialog(
                    requireContext(),
                    getString(R.string.app_text_confirm_closeConfirm),
                    getString(R.string.app_text_confirm_resetMessage),
                    null
                ) {
                    dismiss()
                }.show()
            } else {
                dismiss()
            }
            true
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Hides any loader started by a RUNNING status, so the spinner does not stay visible after
        // the dialog is gone.
        baseTool.hideLoading()
    }

    private fun showCalendarSelection(event: List<DateState>) {
        (viewDataBinding as LeaveAddBinding).calendar.addDateStates(ArrayList(event))
    }

    private fun showToast(message: String) {
        IOToast.makeFromText(context, message).show()
    }

    private fun showDateRangePicker(data: Pair<DateTime, Boolean>) {
        // Without stored attendance or quitting times, the picker defaults to 10:00 to 11:00 on
        // data.first's day, a one-hour window. The Boolean in data is passed through to
        // DateRangeContent unchanged.
        val startTime =
            getLeaveViewModel().attendanceTime ?: data.first.withTime(10, 0, 0, 0)
        val endTime =
            getLeaveViewModel().quittingTime ?: data.first.withTime(11, 0, 0, 0)
        AppUtils.showFragmentIfAbsent(
            childFragmentManager,
            ComposeConvertBottomDialog.create(
                baseActivity = requireActivity(),
                content = { dismiss -> DateRangeContent(this, startTime, endTime, data, dismiss) }
            )
        )
    }

    /**
     * The time may be null; it goes to RestTimeContent unchanged.
     */
    private fun showTimePicker(data: DateTime?) {
        AppUtils.showFragmentIfAbsent(
            childFragmentManager,
            ComposeConvertBottomDialog.create(
                baseActivity = requireActivity(),
                content = { dismiss -> RestTimeContent(this, data, dismiss) }
            )
        )
    }

    private fun openUserSelect() {
        // Searches places. Only a WorkplaceLegacy result is wrapped in an Intent and routed
        // through onActivityResult with code 8822, so the same workplace-setting path handles it;
        // other result types are dropped.
        SearchDialogFragment.newInstance(SearchItem(SearchType.PLACE())).apply {
            callback = { result ->
                if (result is WorkplaceLegacy) {
                    this@LeaveAddDialogFragment.onActivityResult(
                        8822, Activity.RESULT_OK, Intent().putExtra("EXTRA_KEY_DATA", result)
                    )
                }
            }
            // The picker is shown from the parent fragment manager, not the child one, while its
            // result still comes back to this fragment.
            AppUtils.showDialogIfAbsent(this@LeaveAddDialogFragment.parentFragmentManager, this)
        }
    }

    /**
     * 休暇申請不可のダイアログ表示
     */
    private fun showUnableRequestDialog(events: List<UnableLeave>) {
        // The events are copied into a new ArrayList for newInstance.
        val dialog =
            LeaveUnableRequestDialogFragment.newInstance(ArrayList(events))
        AppUtils.showFragmentIfAbsent(childFragmentManager, dialog)
    }

    /**
     * Uses the same alert text as showScheduleApprovalDialog. Here the id is wrapped in
     * ApprovalLegacy and opens the leave approval detail in STAFF mode.
     */
    private fun showLeaveApprovalDialog(requestId: String) {
        InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.ICON3)
            .setMessageAndSub(
                getString(R.string.app_text_warning),
                getString(R.string.leave_text_approval_alert),
                R.drawable.ic_dialog_info
            )
            .setPositiveButton(
                R.string.app_text_open
            ) {
                // 承認画面へ画面遷移
                val approvalDetail = ApprovalLegacy(requestId)
                // 承認詳細を開く
                AppUtils.showFragmentIfAbsent(
                    childFragmentManager,
                    ApprovalLeaveDialogFragment.newInstance(
                        approvalDetail,
                        ApprovalMode.STAFF
                    )
                )
            }
            .setNegativeButton(R.string.app_text_close) { }
            .show()
    }

    /**
     * Passes the raw request id to the schedule approval detail in STAFF mode, with its Boolean
     * flag set to false.
     */
    private fun showScheduleApprovalDialog(requestId: String) {
        InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.ICON3)
            .setMessageAndSub(
                getString(R.string.app_text_warning),
                getString(R.string.leave_text_approval_alert),
                R.drawable.ic_dialog_info
            )
            .setPositiveButton(
                R.string.app_text_open
            ) {
                AppUtils.showFragmentIfAbsent(
                    childFragmentManager,
                    ApprovalScheduleDialogFragment.newInstance(requestId, ApprovalMode.STAFF, false)
                )
            }
            .setNegativeButton(R.string.app_text_close) { }
            .show()
    }

    companion object {
        /**
         * Builds the fragment with its arguments filled in. A given calendarDateTime is formatted
         * with Server_yyyyMMdd, and a missing one stores null under EXTRA_KEY_DATE, which later
         * enables period selection. The year sets the calendar's starting month. The callback is
         * kept in a field through setCallback, not in the bundle.
         */
        fun create(
            leave: LEAVE,
            year: Int,
            scheduleList: ArrayList<ScheduleData>,
            calendarDateTime: DateTime? = null,
            callback: ((List<ScheduleData>, Boolean) -> Unit)
        ): LeaveAddDialogFragment {
            return LeaveAddDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("EXTRA_KEY_DATA", leave)
                    putSerializable("EXTRA_KEY_SCHEDULE_LIST", scheduleList)
                    putString(
                        "EXTRA_KEY_DATE",
                        calendarDateTime?.let {
                            it.format(DateTimePrintFormat.Server_yyyyMMdd)
                        }
                    )
                    putInt("EXTRA_KEY_YEAR", year)
                }
                setCallback(callback)
            }
        }
    }
}

/*
 * Runs the OT request screen as a dialog fragment: a calendar picks the request day, and each
 * view-model event opens a picker, summary, warning, selector or popup, or shows a toast. The
 * factory sets the date and callback before the fragment is shown, and `setupLayout` then wires
 * every observer and the calendar listener. The workplace search result is routed back through
 * `onActivityResult`, so one code path feeds `setWorkplace`. On every `dismiss`, the callback
 * receives `actionDone`, which is true only after a success or failure event.
 */
package me.obteno.io.architecture.ot.request

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.binding.CalendarRequestBinding
import app.callbacks.ResultListener
import app.datetime.ServerTimeSync
import app.dialog2.OrderDetailDialog
import app.dialog2.RequestTimeDialog
import app.feed.list.FeedAdapter
import me.obteno.io.architecture.common.search.SearchDialogFragment
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.common.search.SearchType
import android.app.Activity
import app.ot.OtRequestOt
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.text.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.io.architecture.common.dialog.ComposeConvertBottomDialog
import me.obteno.io.architecture.common.dialog.ComposeConfirmDialog
import me.obteno.io.architecture.common.view.AttendanceDisplayItem
import me.obteno.io.architecture.common.view.IOCalendarView
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.shared.leave.LEAVE_REQUEST
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.shared.schedule.valid.CLOSE_EXECUTIONS
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.io.ui.popup.AttendanceCloseAlertPopupType
import me.obteno.io.ui.util.IOToast
import me.obteno.io.util.FuncSet
import attendance.popup.AttendanceCloseAlertPopupContent
import attendance.popup.AttendanceCloseInfo
import org.joda.time.DateTime
import util2.parseDateTime
import app.util.format
import me.obteno.io.cps.R
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment

/**
 * Implements `ResultListener` so that the `FeedAdapter` built with `this` in `setupAdapter` can
 * hand list items back to `onResult`.
 */
@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class OTRequestDialogFragment @Inject constructor() : Hilt_OTRequestDialogFragment<CalendarRequestBinding, OTRequestViewModel>(OTRequestViewModel::class.java), ResultListener {

    /**
     * Assigned only in `setupAdapter`, and only when the binding already holds a view model.
     */
    private lateinit var adapter: FeedAdapter
    /**
     * Stays false when the user leaves through back or discard, and becomes true after either a
     * success or a failure event.
     */
    private var actionDone: Boolean = false
    /**
     * Given a value either by `create` before the fragment is shown or by `setupLayout` from the
     * arguments, whichever comes first.
     */
    private lateinit var dateTime: DateTime
    /**
     * Receives `actionDone` from `dismiss`; when unset, dismissing only closes the dialog.
     */
    private var callback: ((Boolean) -> Unit)? = null

    /**
     * The cast matches because the base class was given `OTRequestViewModel::class.java` to build
     * `viewModel`.
     */
    private val requestViewModel
        get() = viewModel as OTRequestViewModel

    override fun getFragmentId() = FragmentIds.otRequest

    /**
     * The callback runs before `super.dismiss()`, so the listener learns the result before the
     * dialog closes.
     */
    override fun dismiss() {
        callback?.invoke(actionDone)
        super.dismiss()
    }

    /**
     * Any item type other than `OtRequestOt` is ignored, and the cancel call runs only after the
     * user confirms.
     */
    override fun onResult(item: Any) {
        if (item is OtRequestOt) {
            ConfirmDialog(requireActivity(),
                    getString(R.string.cancelRequestTitle), getString(R.string.cancelRequestMessage), null
            ) { requestViewModel.cancelOt(item) }.show()
        }
    }

    /**
     * `openWorkplaceSelector` also calls this directly with a built Intent, so only the request
     * code and a non-null Intent decide; `resultCode` is not read.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 8822 is the request code given to the workplace selector
        if (requestCode == 8822 && data != null) {
            // On the selector path the extra is always a `WorkplaceLegacy`, because the callback
            // forwards only that type.
            val workplace = data.getSerializableExtra("EXTRA_KEY_DATA") as WorkplaceLegacy
            requestViewModel.setWorkplace(workplace)
        }
    }

    /**
     * Returns true in every case, so the back press is always consumed; with unsaved changes,
     * dismissal waits for the user's confirmation.
     */
    override fun onBackPressed(): Boolean {
        if (requestViewModel.isDirty()) {
            ConfirmDialog(requireActivity(), getString(R.string.discardChangesTitle), getString(R.string.discardChangesMessage), null) {
                dismiss()
            }.show()
        } else {
            dismiss()
        }
        return true
    }

    fun setCallback(callback: (Boolean) -> Unit) {
        this.callback = callback
    }

    /**
     * The event observers use `this` as owner and wrap each value in `EventObserver`; the popup
     * event is the one observed with `viewLifecycleOwner` and a plain lambda.
     */
    override fun setupLayout() {
        requestViewModel.getRefreshTrigger().observe(this, EventObserver { scheduleData ->
            updateScheduleView(scheduleData)
        })
        viewModel.first.observe(this, EventObserver { networkState ->
            handleLoadingState(networkState)
        })
        requestViewModel.getDateSelection().observe(this, EventObserver { dateRange ->
            showDateRangePicker(dateRange)
        })
        // The chosen workplace comes back through `onActivityResult` and ends in `setWorkplace`.
        requestViewModel.getConfirmTrigger().observe(this, EventObserver { _ ->
            openWorkplaceSelector(Unit)
        })
        requestViewModel.getValidationPassed().observe(this, EventObserver { content ->
            showOrderDetail(content)
        })

        requestViewModel.getOverlapWarning().observe(this, EventObserver { _ ->
            showRequestTimeDialog(Unit)
        })
        requestViewModel.getRequestSuccess().observe(this, EventObserver { result ->
            onRequestSuccess(result)
        })
        requestViewModel.getWarningMessage().observe(this, EventObserver { result ->
            onRequestFailed(result)
        })
        requestViewModel.getErrorMessage().observe(this, EventObserver { message ->
            showInfoMessage(message)
        })
        requestViewModel.getPopupEvent().observe(viewLifecycleOwner) { (items, type) ->
            showCloseAlertPopup(items, type)
        }


        // Without an argument, for example when the fragment was not built through `create`, the
        // day falls back to the server's current time.
        if (!::dateTime.isInitialized) {
            dateTime = arguments?.getSerializable("EXTRA_KEY_DATE") as? DateTime ?: ServerTimeSync.getNow()
        }
        // Start, end and current date all point at the same day, so the calendar opens with that
        // single day selected.
        with(viewDataBinding.calendarView) {
            setStartDate(dateTime)
            setEndDate(dateTime)
            setCurrentDate(dateTime)
            visibleBorderBottom = true
            selectable = true
            firstDayOfWeek = FuncSet.getWorkCycleWeekStartDay()
            bindCalendar()
        }
        viewDataBinding.calendarView.onDateListener = object : IOCalendarView.OnDateListener {
            // Only the start day is used and `endDate` is ignored; a start at 14:35 becomes 00:00
            // of the same day before it reaches the view model.
            override fun onRangeSelected(startDate: DateTime?, endDate: DateTime?) {
                if (startDate == null) return
                requestViewModel.changeRequestDate(
                        DateTime(startDate.year, startDate.monthOfYear, startDate.dayOfMonth, 0, 0))
            }

            override fun onSelectionCleared() {}

            override fun onDateSelectionChanged(date: DateTime, isSelected: Boolean) {}

            // Joda's `monthOfYear` is 1 to 12, so the view model receives a calendar month, not a
            // zero-based index.
            override fun onMonthChanged(date: DateTime) {
                requestViewModel.setYearMonth(
                        date.year, date.monthOfYear)
            }
        }
    }

    override fun setupAdapter() {
        if (viewDataBinding.viewModel != null) {
            adapter = FeedAdapter(this)
            viewDataBinding.requestList.adapter = adapter
        }
    }

    override fun setupNavigation() {}

    /**
     * Applies the same discard confirmation as `onBackPressed`, so the toolbar arrow and the
     * system back key behave alike.
     */
    override fun setupToolbar() {
        viewDataBinding.toolBar.setTitleText(getString(R.string.otRequestTitle))
        viewDataBinding.toolBar.setBackClickListener { v ->
            if (requestViewModel.isDirty()) {
                ConfirmDialog(requireActivity(), getString(R.string.discardChangesTitle), getString(R.string.discardChangesMessage), null) {
                    dismiss()
                }.show()
            }
            else {
                dismiss()
            }
        }
    }

    companion object Factory {
        /**
         * Both the argument and the field are set, because `setupLayout` reads the `dateTime`
         * field directly. A fragment re-created by the system from its arguments gets no field or
         * callback, so `setupLayout` reads `dateTime` back from the argument and `callback` is null.
         */
        fun create(dateTime: DateTime = ServerTimeSync.getNow(), callback: (Boolean) -> Unit): OTRequestDialogFragment {
            val fragment = OTRequestDialogFragment()
            val args = Bundle().also {
                it.putSerializable("EXTRA_KEY_DATE", dateTime)
            }
            fragment.arguments = args
            fragment.dateTime = dateTime
            fragment.setCallback(callback)
            return fragment
        }

        /**
         * With no times stored yet, the picker defaults to 10:00 to 11:00 on the selected day.
         * Inside `content`, `dismiss` is the lambda parameter that closes the bottom sheet, not
         * this fragment's `dismiss`.
         */
        private fun OTRequestDialogFragment.showDateRangePicker(dateRange: Pair<DateTime, Boolean>) {
            val startTime = viewModel.getStartDateTime() ?: dateRange.first.withTime(10, 0, 0, 0)
            val endTime = viewModel.getEndDateTime() ?: dateRange.first.withTime(11, 0, 0, 0)
            AppUtils.showComposeDialog(childFragmentManager,
                    ComposeConvertBottomDialog.create(requireActivity(),
                            content = { dismiss -> LayoutContent(this, startTime, endTime, dateRange)(dismiss) }))
        }

        /**
         * Both text views are hidden first and shown again only by a matching branch. For a LEAVE
         * schedule with `isHalfLeave` "3", matching entries fill `dateTextView` from the first and
         * `monthTextView` from the second, the latter only when exactly two match. Two matches
         * show both labels, while three show only the first.
         */
        private fun OTRequestDialogFragment.updateScheduleView(data: ScheduleData) {
            with(viewDataBinding) {
                dateTextView.visibility = View.GONE
                monthTextView.visibility = View.GONE
                if (G.SCHEDULE.WORK.equalsName(data.scheduleType)) {
                    if (data.isHalfLeave == "1") {
                        dateTextView.text = getString(R.string.halfLeaveLabel) + "(" + data.leaveTypeName + ")"

                        dateTextView.visibility = View.VISIBLE
                    } else if (data.isHalfLeave == "2") {
                        dateTextView.text = getString(R.string.secondHalfLeaveLabel) + "(" + data.leaveTypeName + ")"
                        dateTextView.visibility = View.VISIBLE
                    }
                } else if (G.SCHEDULE.LEAVE.equalsName(data.scheduleType)) {
                    if (data.isHalfLeave == "1") {
                        dateTextView.text = getString(R.string.halfLeaveLabel) + "(" + data.leaveTypeName + ")"
                        dateTextView.visibility = View.VISIBLE
                    } else if (data.isHalfLeave == "3") {
                        val miveZoList = data.schLeaveList
                        if (miveZoList != null) {
                            val morning = ArrayList<LEAVE_REQUEST>()
                            for (leave in miveZoList) {
                                if (leave.SCH_IS_HALF_LEAVE == "3") {
                                    morning.add(leave)
                                }
                            }
                            if (morning.size >= 1) {
                                dateTextView.text = (getString(R.string.halfLeaveLabel)
                                        + "(" + morning[0].LEAVE_TYPE?.LEAVE_TYPE_NAME + ")"
                                        )

                                dateTextView.visibility = View.VISIBLE
                            }
                            if (morning.size == 2) {
                                monthTextView.text = (getString(R.string.halfLeaveLabel)
                                        + "(" + morning[1].LEAVE_TYPE?.LEAVE_TYPE_NAME + ")"
                                        )
                                monthTextView.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        dateTextView.text = (getString(R.string.leaveLabel)
                                + "(" + data.leaveTypeName + ")"
                                )
                        dateTextView.visibility = View.VISIBLE
                    }
                    // The early return keeps leave days from ever showing the attendance item;
                    // WORK days and any other type fall through to the item below.
                    filterGroup.visibility = View.GONE
                    filterBar.executePendingBindings()
                    return
                }
                val item = AttendanceDisplayItem(data)
                item.setHighlighted(true)
                filterBar.setPresenter(item)

                filterGroup.visibility = View.VISIBLE
                filterBar.executePendingBindings()
            }
        }

        /**
         * The loading overlay stays up only while the status is RUNNING and is hidden for every
         * other status; FAILED also shows a network-error toast.
         */
        private fun OTRequestDialogFragment.handleLoadingState(networkState: NetworkState) {
            if (networkState.status == Status.RUNNING) {
                baseTool.setLoading(true, true)
            } else {
                baseTool.hideLoading()
            }
            if (networkState.status == Status.FAILED) {
                IOToast.makeFromText(context, getString(R.string.networkErrorMessage)).show()
            }
        }

        /**
         * The `content` argument is unused. Every field of the summary is read fresh from the view
         * model, and confirming goes to `ConfirmCallback(this)`.
         */
        private fun OTRequestDialogFragment.showOrderDetail(content: Unit) {
            OrderDetailDialog(requireActivity(), ConfirmCallback(this))
                    .setDate(viewModel.getRequestDate())
                    .setReplyCount(viewModel.getHours())
                    .setSecondCount(viewModel.getMinutes())
                    .setHeadline(viewModel.getDateRange())
                    .setSubheadline(viewModel.getToggleLabel())
                    .setBody(viewModel.getRemark())
                    .show()
        }

        /**
         * Shows the allowed time beside the entered duration; `EmptyCallback` means closing this
         * warning triggers nothing further.
         */
        private fun OTRequestDialogFragment.showRequestTimeDialog(content: Unit) {
            val dialog = RequestTimeDialog(requireActivity(), EmptyCallback())
            dialog.reqAvailableTime = requestViewModel.getRequestAvailableTime()
            dialog.reqInputTime = requestViewModel.getDuration()
            dialog.show()
        }

        /**
         * `actionDone` is set before `dismiss()`, so the callback run inside `dismiss` receives
         * true.
         */
        private fun OTRequestDialogFragment.onRequestSuccess(any: Unit) {
            IOToast.makeFromText(context, getString(R.string.requestSuccessMessage)).show()
            actionDone = true
            dismiss()
        }

        /**
         * The dialog stays open after a failure, yet `actionDone` is now true, so any later
         * dismissal, even a discard, reports true.
         */
        private fun OTRequestDialogFragment.onRequestFailed(any: Unit) {
            IOToast.makeFromText(context, getString(R.string.requestFailedMessage)).show()
            actionDone = true
        }

        /**
         * Shows the view model's error text in an icon-style info dialog; nothing else changes.
         */
        private fun OTRequestDialogFragment.showInfoMessage(message: String) {
            val dialog = InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.ICON).setMessageWithIcon(
                    message, R.drawable.infoIcon)
            dialog.show()
        }

        /**
         * The selector is shown on `parentFragmentManager`, not on this dialog's child manager.
         * Its result is turned into an Intent with request code 8822, so `onActivityResult`
         * handles it.
         */
        private fun OTRequestDialogFragment.openWorkplaceSelector(any: Unit) {
            val dialog = SearchDialogFragment.newInstance(SearchItem(SearchType.PLACE()))
            dialog.callback = { result ->
                if (result is WorkplaceLegacy) {
                    onActivityResult(8822, Activity.RESULT_OK, Intent().putExtra("EXTRA_KEY_DATA", result))
                }
            }
            AppUtils.showDialogIfAbsent(parentFragmentManager, dialog)
        }

        /**
         * Each date string is parsed and reformatted on its own; a date that fails to parse
         * becomes an empty string, so the entry is kept, not dropped.
         */
        private fun OTRequestDialogFragment.showCloseAlertPopup(
            items: List<CLOSE_EXECUTIONS>,
            popupType: AttendanceCloseAlertPopupType
        ) {
            val displayItems = items.map { item ->
                val startDateText = item.START_DATE.parseDateTime()
                    ?.format(DateTimePrintFormat.yyyyMMddEEE)
                    .orEmpty()
                val endDateText = item.END_DATE.parseDateTime()
                    ?.format(DateTimePrintFormat.yyyyMMddEEE)
                    .orEmpty()
                val closeDateText = item.CLOSE_DATE.parseDateTime()
                    ?.format(DateTimePrintFormat.yyyyMMddEEE)
                    .orEmpty()

                AttendanceCloseInfo(
                    startDate = startDateText,
                    endDate = endDateText,
                    closeDate = closeDateText,
                )
            }
            // Created with `cancelable = false`, with the converted list and the popup type passed
            // to the Compose content.
            ComposeConfirmDialog(
                requireActivity(),
                cancelable = false,
                content = {
                    AttendanceCloseAlertPopupContent(
                        modifier = Modifier.padding(
                            horizontal = 28.dp,
                            vertical = 32.dp,
                        ),
                        type = popupType,
                        closeInfoList = displayItems,
                    )
                }
            ).show()
        }
    }
}

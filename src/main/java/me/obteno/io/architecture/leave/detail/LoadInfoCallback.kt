/*
 * Receives the leave-info use case result and copies it into a LeaveTypeDetailViewModel's
 * observable fields. onSuccess hands the result to handleLeaveInfo. That method sets the model's
 * network state to SUCCESS and then fills in the header, the grants, a twelve-month chart, three
 * day summaries with their lists and three reminder rows. It stores the raw leave on the model
 * last. onError only posts an error state, and nothing here keeps state of its own beyond the
 * model it writes to.
 */
package me.obteno.io.architecture.leave.detail

import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.leave3.getSubmitStatusText
import me.obteno.io.IOApp
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.common.CHART_DATA
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.leave.domain.usecase.GetUserLeaveInfo
import me.obteno.io.shared.leave.LeaveReminderType
import app.resources2.StringIds
import app.text.AppUtils
import util2.parseDateTime
import me.obteno.io.cps.R

class LoadInfoCallback(private val model: LeaveTypeDetailViewModel) :
    UseCase.UseCaseCallback<GetUserLeaveInfo.LeaveInfoResult> {

    /**
     * A null result returns before the state is set to SUCCESS, so the model's state and all
     * display values stay as they were.
     */
    fun handleLeaveInfo(result: GetUserLeaveInfo.LeaveInfoResult?) {
        if (result == null) return
        model.mutableFirst.value = Event(NetworkState.SUCCESS)
        val currentLeaveInfo = result.leave.LEAVE_TYPE_INFO
        // filterKey takes the type's memo hint, or null when the leave has no type info.
        model.filterKey = currentLeaveInfo?.MEMO_HINT
        val viewData = result.leave
        if (viewData != null) {
            // A leave without type info is not APPLY, so it takes the remaining-days branch.
            if ("APPLY" == viewData.LEAVE_TYPE_INFO?.GRANT_TYPE) {
                // A null GRANT_DAYS skips the update, so the previous description stays.
                if (viewData.LEAVE_TYPE_INFO!!.GRANT_DAYS != null) {
                    val usage = AppUtils.formatFloatGrouped(viewData.LEAVE_TYPE_INFO!!.GRANT_DAYS!!)
                    model.description.value = AppUtils.styleSubstring(model.wrappedContext.getString(R.string.dayCountFormat, usage), usage, 1)
                }
            } else {
                // Remaining days at or below zero all show as "0", so -1.5 displays as 0 days. A
                // positive value such as 2.5 is formatted grouped and then passed to
                // styleSubstring so that number is marked within the dayCountFormat text.
                if (viewData.REMAIN_DAYS > 0) {
                    val formatFloatGrouped = AppUtils.formatFloatGrouped(viewData.REMAIN_DAYS)
                    model.description.value = AppUtils.styleSubstring(model.wrappedContext.getString(R.string.dayCountFormat, formatFloatGrouped), formatFloatGrouped, 1)
                } else {
                    model.description.value = AppUtils.styleSubstring(model.wrappedContext.getString(R.string.dayCountFormat, "0"), "0", 1)
                }
            }
            model.typeName.value = viewData.LEAVE_TYPE_INFO?.LEAVE_TYPE_NAME
            model.detailText.value = viewData.LEAVE_TYPE_INFO?.LEAVE_TYPE_DESC
            // APPLY types show the apply-grant header and the hint and hide the type colour. All
            // other types, including a leave with no type info, show the default header and the
            // colour.
            if (viewData.LEAVE_TYPE_INFO?.GRANT_TYPE == "APPLY") {
                model.headerTitle.value = model.wrappedContext.getString(R.string.applyGrantLabel)
                model.typeColorVisible.value = false
                model.hintVisible.value = true
            } else {
                model.headerTitle.value = model.wrappedContext.getString(R.string.defaultGrantLabel)
                model.typeColorVisible.value = true
                model.hintVisible.value = false
            }
            // The request button needs SHOW_REQUEST_BTN to be the string one and the model not to
            // be read-only. The request card depends only on its own flag.
            model.actionVisible.value = AppUtils.isStringOne(viewData.SHOW_REQUEST_BTN) && !model.isReadOnly()
            model.flagTwoData.value = AppUtils.isStringOne(viewData.SHOW_REQUEST_CARD)
        }
        model.grants = result.leave.sortedGrantList
        // A missing or empty grant list hides the type colour even for non-APPLY types, overriding
        // the value set above. In that case grantsData and rangeData keep their earlier values.
        if (model.grants == null || model.grants!!.isEmpty()) {
            model.typeColorVisible.value = false
        } else {
            // Only the first two grants are emitted. rangeData tells whether more exist, so five
            // grants emit two entries and set it true.
            model.grantsData.value = Event(model.grants!!.filterIndexed { index, _ -> index < 2 })
            model.rangeData.value = model.grants!!.size > 2
        }
        val monthUsages = ArrayList<CHART_DATA>()
        // This builds exactly twelve entries, one for each month of selectedDate's year, keyed by
        // COMPACT_YEAR_MONTH. A month absent from CHART_DATA gets a zero entry, and when
        // CHART_DATA is null every month does, so the chart always has twelve points in month
        // order. If a month appears more than once, the first match is used.
        for (i in 1..12) {
            val yearMonth = DateTimeUtils.COMPACT_YEAR_MONTH.print(model.selectedDate.withMonthOfYear(i))
            val matchUsage = result.leave.CHART_DATA?.find { it.YEAR_MONTH == yearMonth }
            if (matchUsage != null) {
                monthUsages.add(matchUsage)
            } else {
                val zeroChartData = CHART_DATA()
                zeroChartData.YEAR_MONTH = yearMonth
                zeroChartData.VALUE = 0f
                monthUsages.add(zeroChartData)
            }
        }
        model.chartData.value = Event(monthUsages)
        model.firstSummary.value = model.wrappedContext.getString(R.string.dayCountFormat, AppUtils.formatFloatGrouped(result.leave.USAGE_DAYS))
        // The ungranted line appears only for a positive count. A value of zero or below sets it
        // to null.
        model.firstDaysTitle.value = if (result.leave.UNGRANT_USAGE_DAYS > 0) {
            model.wrappedContext.getString(R.string.ungrantedDayCountFormat, AppUtils.formatFloatGrouped(result.leave.UNGRANT_USAGE_DAYS))
        } else null
        val usageList = result.leave.USAGE_LIST
        // A null list leaves the previous list and divider untouched. An empty list is still
        // emitted but hides the divider.
        if (usageList != null) {
            model.firstUsage.value = Event(usageList)
            model.firstSummaryDividerVisible.value = usageList.isNotEmpty()
        }
        // Approval-waiting days and to-be days follow the same pattern as usage days: a summary,
        // an optional ungranted title, and a list with its divider.
        model.secondSummary.value = model.wrappedContext.getString(R.string.dayCountFormat, AppUtils.formatFloatGrouped(result.leave.APRV_WAIT_DAYS))
        model.secondDaysTitle.value = if (result.leave.UNGRANT_APRV_WAIT_DAYS > 0) {
            model.wrappedContext.getString(R.string.ungrantedDayCountFormat, AppUtils.formatFloatGrouped(result.leave.UNGRANT_APRV_WAIT_DAYS))
        } else null
        val approvalWaitList = result.leave.APRV_WAIT_LIST
        if (approvalWaitList != null) {
            model.secondUsage.value = Event(approvalWaitList)
            model.secondSummaryDividerVisible.value = approvalWaitList.isNotEmpty()
        }
        model.thirdSummary.value = model.wrappedContext.getString(R.string.dayCountFormat, AppUtils.formatFloatGrouped(result.leave.TOBE_DAYS))
        model.thirdDaysTitle.value = if (result.leave.UNGRANT_TOBE_DAYS > 0) {
            model.wrappedContext.getString(R.string.ungrantedDayCountFormat, AppUtils.formatFloatGrouped(result.leave.UNGRANT_TOBE_DAYS))
        } else null
        val toBeList = result.leave.TOBE_LIST
        if (toBeList != null) {
            model.thirdUsage.value = Event(toBeList)
            model.thirdSummaryDividerVisible.value = toBeList.isNotEmpty()
        }
        // Each of the three reminder types is found by REMINDER_TYPE, taking the first match. A
        // missing list or an absent type leaves that row's value and visibility as they were.
        val annualReminders = result.leave.REMINDER_LIST
        if (annualReminders != null) {
            val carrySetting = annualReminders.find { it.REMINDER_TYPE == LeaveReminderType.ANNUAL }
            if (carrySetting != null) {
                model.firstRowValue.value = carrySetting.SUBMIT_STATUS?.getSubmitStatusText(IOApp.getAppContext())
                // A row shows only when its status text is non-empty, its submit start date is
                // present and before the server's current time, and the model is not read-only. A
                // missing start date hides the row.
                model.firstRowVisible.value = !model.firstRowValue.value.isNullOrEmpty() &&
                        (carrySetting.SUBMIT_START_DATE?.parseDateTime()?.isBefore(ServerTimeSync.getNow()) ?: false) &&
                        !model.isReadOnly()
            }
        }
        val firstMonthReminders = result.leave.REMINDER_LIST
        if (firstMonthReminders != null) {
            val loadingSetting = firstMonthReminders.find { it.REMINDER_TYPE == LeaveReminderType.MONTH_1_TIME }
            if (loadingSetting != null) {
                model.secondRowValue.value = loadingSetting.SUBMIT_STATUS?.getSubmitStatusText(IOApp.getAppContext())
                model.secondRowVisible.value = !model.secondRowValue.value.isNullOrEmpty() &&
                        (loadingSetting.SUBMIT_START_DATE?.parseDateTime()?.isBefore(ServerTimeSync.getNow()) ?: false) &&
                        !model.isReadOnly()
            }
        }
        val secondMonthReminders = result.leave.REMINDER_LIST
        if (secondMonthReminders != null) {
            val refreshSetting = secondMonthReminders.find { it.REMINDER_TYPE == LeaveReminderType.MONTH_2_TIME }
            if (refreshSetting != null) {
                model.thirdRowValue.value = refreshSetting.SUBMIT_STATUS?.getSubmitStatusText(IOApp.getAppContext())
                model.thirdRowVisible.value = !model.thirdRowValue.value.isNullOrEmpty() &&
                        (refreshSetting.SUBMIT_START_DATE?.parseDateTime()?.isBefore(ServerTimeSync.getNow()) ?: false) &&
                        !model.isReadOnly()
            }
        }
        // rowsVisible is true if any of the three rows is visible. A row whose visibility was
        // never set, and so is null, counts as hidden.
        model.rowsVisible.value = model.firstRowVisible.value == true || model.secondRowVisible.value == true || model.thirdRowVisible.value == true
        // The raw leave is stored only after all derived values are written.
        model.leave2 = result.leave
    }

    override fun onError(message: String) {
        // Only the state changes here. Display values from an earlier success remain on the model.
        model.mutableFirst.value = Event(NetworkState.error(message))
    }

    /**
     * A null result is passed through and ignored.
     */
    override fun onSuccess(data: GetUserLeaveInfo.LeaveInfoResult?) {
        handleLeaveInfo(data)
    }
}

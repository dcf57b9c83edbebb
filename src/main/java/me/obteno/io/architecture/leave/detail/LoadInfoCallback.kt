package me.obteno.io.architecture.leave.detail

import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import leave3.getSubmitStatusText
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

/**
 * Receives the leave detail load result and maps every field onto the view model's observable
 * values, ending by handing the raw leave to the model.
 */
class LoadInfoCallback(private val model: LeaveTypeDetailViewModel) : UseCase.Callback {

    /**
     * A null result returns before the state is set to RUNNING, so the model's state and all
     * display values stay as they were.
     */
    fun handleLeaveInfo(result: GetUserLeaveInfo.LeaveInfoResult?) {
        if (result == null) return
        model.peekStateData.value = Event(NetworkState.RUNNING)
        val currentLeaveInfo = result.leave.LEAVE_TYPE_INFO
        model.setFilterKey(currentLeaveInfo?.MEMO_HINT)
        val viewData = result.leave
        if (viewData != null) {
            // The APPLY branch dereferences LEAVE_TYPE_INFO with !!, so a leave without type info
            // throws here even though the filter key above tolerated null.
            if ("APPLY" == viewData.LEAVE_TYPE_INFO!!.GRANT_TYPE) {
                // With no GRANT_DAYS under APPLY, the total value is left unchanged rather than
                // cleared.
                if (viewData.LEAVE_TYPE_INFO!!.GRANT_DAYS != null) {
                    val usage = AppUtils.formatFloatGrouped(viewData.LEAVE_TYPE_INFO!!.GRANT_DAYS!!)
                    model.peekTotalData.value = AppUtils.styleSubstring(model.wrappedContext.getString(R.string.dayCountFormat, usage), usage, 1)
                }
            } else {
                // Zero or negative remaining days both display as "0".
                if (viewData.REMAIN_DAYS > 0) {
                    val formatFloatGrouped = AppUtils.formatFloatGrouped(viewData.REMAIN_DAYS)
                    model.peekTotalData.value = AppUtils.styleSubstring(model.wrappedContext.getString(R.string.dayCountFormat, formatFloatGrouped), formatFloatGrouped, 1)
                } else {
                    model.peekTotalData.value = AppUtils.styleSubstring(model.wrappedContext.getString(R.string.dayCountFormat, "0"), "0", 1)
                }
            }
            model.peekLoadingSource.value = viewData.LEAVE_TYPE_INFO?.LEAVE_TYPE_NAME
            model.peekStatusSource.value = viewData.LEAVE_TYPE_INFO?.LEAVE_TYPE_DESC
            // APPLY shows the range-data section and hides the range-start one; every other grant
            // type does the reverse.
            if (viewData.LEAVE_TYPE_INFO?.GRANT_TYPE == "APPLY") {
                model.peekHeaderLabel.value = model.wrappedContext.getString(R.string.applyGrantLabel)
                model.peekRangeStart.value = false
                model.peekRangeData.value = true
            } else {
                model.peekHeaderLabel.value = model.wrappedContext.getString(R.string.defaultGrantLabel)
                model.peekRangeStart.value = true
                model.peekRangeData.value = false
            }
            // The request button needs both the server flag equal to "1" and the model not being
            // request-locked.
            model.peekToggleFlag.value = AppUtils.isStringOne(viewData.SHOW_REQUEST_BTN) && !model.isRequestLocked()
            model.peekFlagTwo.value = AppUtils.isStringOne(viewData.SHOW_REQUEST_CARD)
        }
        model.sortedGrants = result.leave.sortedGrantList
        // The range-start flag set above is forced off again when there are no grants, so this
        // check must run after the grant-type branch.
        if (model.grantList == null || model.grantList!!.isEmpty()) {
            model.peekRangeStart.value = false
        } else {
            // Only the first two grants are sent; range-end is true exactly when a third exists,
            // e.g. 5 grants give 2 shown and true.
            model.peekGrantsData.value = Event(model.grantList!!.filterIndexed { index, _ -> index < 2 })
            model.peekRangeEnd.value = model.grantList!!.size > 2
        }
        val monthUsages = ArrayList<CHART_DATA>()
        // Always yields twelve entries, one per month of the base date's year, so months with no
        // usage become zero points instead of gaps.
        for (i in 1..12) {
            val yearMonth = DateTimeUtils.COMPACT_YEAR_MONTH.print(model.baseDate.withMonthOfYear(i))
            val matchUsage = me.obteno.io.architecture.data.common.CHART_DATA?.find { it.YEAR_MONTH == yearMonth }
            if (matchUsage != null) {
                monthUsages.add(matchUsage)
            } else {
                val zeroChartData = CHART_DATA()
                zeroChartData.YEAR_MONTH = yearMonth
                zeroChartData.VALUE = 0f
                monthUsages.add(zeroChartData)
            }
        }
        model.peekTitleData.value = Event(monthUsages)
        model.peekSwitchData.value = model.wrappedContext.getString(R.string.dayCountFormat, AppUtils.formatFloatGrouped(result.leave.USAGE_DAYS))
        // Ungranted usage text is only produced for a positive amount; otherwise the value is
        // cleared to null.
        model.peekEmptyData.value = if (result.leave.UNGRANT_USAGE_DAYS > 0) {
            model.wrappedContext.getString(R.string.ungrantedDayCountFormat, AppUtils.formatFloatGrouped(result.leave.UNGRANT_USAGE_DAYS))
        } else null
        val usageList = result.leave.USAGE_LIST
        // A null list leaves both the list and its visibility flag as they were; an empty list
        // hides the section.
        if (usageList != null) {
            model.peekHeaderData.value = Event(usageList)
            model.peekEnabledFlag.value = usageList.isNotEmpty()
        }
        model.peekDateData.value = model.wrappedContext.getString(R.string.dayCountFormat, AppUtils.formatFloatGrouped(result.leave.APRV_WAIT_DAYS))
        model.peekEmptyFlag.value = if (result.leave.UNGRANT_APRV_WAIT_DAYS > 0) {
            model.wrappedContext.getString(R.string.ungrantedDayCountFormat, AppUtils.formatFloatGrouped(result.leave.UNGRANT_APRV_WAIT_DAYS))
        } else null
        val approvalWaitList = result.leave.APRV_WAIT_LIST
        if (approvalWaitList != null) {
            model.peekItemsData.value = Event(approvalWaitList)
            model.peekVisibleFlag.value = approvalWaitList.isNotEmpty()
        }
        model.peekCountData.value = model.wrappedContext.getString(R.string.dayCountFormat, AppUtils.formatFloatGrouped(result.leave.TOBE_DAYS))
        model.peekGrantCountData.value = if (result.leave.UNGRANT_TOBE_DAYS > 0) {
            model.wrappedContext.getString(R.string.ungrantedDayCountFormat, AppUtils.formatFloatGrouped(result.leave.UNGRANT_TOBE_DAYS))
        } else null
        val toBeList = result.leave.TOBE_LIST
        if (toBeList != null) {
            model.peekMonthData.value = Event(toBeList)
            model.peekDirtyFlag.value = toBeList.isNotEmpty()
        }
        val annualReminders = result.leave.REMINDER_LIST
        if (annualReminders != null) {
            val carrySetting = annualReminders.find { it.REMINDER_TYPE == LeaveReminderType.ANNUAL }
            if (carrySetting != null) {
                // The reminder is actionable only when a status text exists, its submit start is
                // before server time, and requests are not locked; an unparsable or missing start
                // date counts as not started.
                model.peekSelectedLeave.value = carrySetting.SUBMIT_STATUS?.getSubmitStatusText(IOApp.getAppContext())
                model.peekSwitchState.value = !model.peekSelectedLeave.value.isNullOrEmpty() &&
                        (carrySetting.SUBMIT_START_DATE?.parseDateTime()?.isBefore(ServerTimeSync.now()) ?: false) &&
                        !model.isRequestLocked()
            }
        }
        val firstMonthReminders = result.leave.REMINDER_LIST
        if (firstMonthReminders != null) {
            val loadingSetting = firstMonthReminders.find { it.REMINDER_TYPE == LeaveReminderType.MONTH_1_TIME }
            if (loadingSetting != null) {
                model.peekSelectedGrant.value = loadingSetting.SUBMIT_STATUS?.getSubmitStatusText(IOApp.getAppContext())
                model.peekLoadingFlag.value = !model.peekSelectedGrant.value.isNullOrEmpty() &&
                        (loadingSetting.SUBMIT_START_DATE?.parseDateTime()?.isBefore(ServerTimeSync.now()) ?: false) &&
                        !model.isRequestLocked()
            }
        }
        val secondMonthReminders = result.leave.REMINDER_LIST
        if (secondMonthReminders != null) {
            val refreshSetting = secondMonthReminders.find { it.REMINDER_TYPE == LeaveReminderType.MONTH_2_TIME }
            if (refreshSetting != null) {
                model.peekSelectedDate.value = refreshSetting.SUBMIT_STATUS?.getSubmitStatusText(IOApp.getAppContext())
                model.peekRefreshFlag.value = !model.peekSelectedDate.value.isNullOrEmpty() &&
                        (refreshSetting.SUBMIT_START_DATE?.parseDateTime()?.isBefore(ServerTimeSync.now()) ?: false) &&
                        !model.isRequestLocked()
            }
        }
        // The combined flag is true when any of the three reminder types is actionable; flags
        // never set in this pass keep their previous values.
        model.peekGrantFlag.value = model.peekSwitchState.value == true || model.peekLoadingFlag.value == true || model.peekRefreshFlag.value == true
        model.setLeave(result.leave)
    }

    override fun onError(message: String) {
        model.peekStateData.value = Event(NetworkState.error(message))
    }

    /**
     * Any non-null value that is not a LeaveInfoResult throws ClassCastException; null is passed
     * through and ignored.
     */
    override fun onSuccess(data: Any?) {
        handleLeaveInfo(data as GetUserLeaveInfo.LeaveInfoResult?)
    }
}

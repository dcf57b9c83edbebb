/*
 * Turns leave-reminder network responses into the shared leave and approval models, one extension
 * function per response type. The larger mappers call the smaller ones: toReminderDetail uses
 * toReminderPlanDetailFromInfo, toReminderPlan, toReminderHistory and toReminderSetting, and both
 * plan-detail mappers use toApprovalInfo, toApprovalStep and toReminderPlan. Code strings become
 * typed values through valueOf on the target type, and date strings go through parseDateTime. Some
 * dates fall back to new DateTime(), which is the current moment, while others are kept exactly as
 * parsed. No state is shared between calls, so the functions can be called in any order.
 */
package app.mapper3

import me.obteno.data.network.model.leave.LeaveReminderApproveResponse
import me.obteno.data.network.model.leave.LeaveReminderHistoryResponse
import me.obteno.data.network.model.leave.LeaveReminderInfoResponse
import me.obteno.data.network.model.leave.LeaveReminderMonthTimeRemainingGrantsResponse
import me.obteno.data.network.model.leave.LeaveReminderPlanAprvInfoResponse
import me.obteno.data.network.model.leave.LeaveReminderPlanAprvStepResponse
import me.obteno.data.network.model.leave.LeaveReminderPlanItemResponse
import me.obteno.data.network.model.leave.LeaveReminderPlanResponse
import me.obteno.data.network.model.leave.LeaveReminderSettingsResponse
import me.obteno.data.network.model.leave.LeaveReminderStatusResponse
import me.obteno.domain.ext.me.obteno.io.shared.leave.LeaveReminderMonthRemainingGrant
import me.obteno.io.shared.approval.ApprovalInfo
import me.obteno.io.shared.approval.ApprovalStep
import me.obteno.io.shared.leave.ApproveProcessType
import me.obteno.io.shared.leave.ApproveProgressType
import me.obteno.io.shared.leave.AprvAutoRegYesCancelType
import me.obteno.io.shared.leave.LeaveReminderApproval
import me.obteno.io.shared.leave.LeaveReminderApproveCompleteStats
import me.obteno.io.shared.leave.LeaveReminderApproveStatus
import me.obteno.io.shared.leave.LeaveReminderDetail
import me.obteno.io.shared.leave.LeaveReminderEventType
import me.obteno.io.shared.leave.LeaveReminderHistory
import me.obteno.io.shared.leave.LeaveReminderPlan
import me.obteno.io.shared.leave.LeaveReminderPlanDetail
import me.obteno.io.shared.leave.LeaveReminderPlanType
import me.obteno.io.shared.leave.LeaveReminderSetting
import me.obteno.io.shared.leave.LeaveReminderSettingAutoRegType
import me.obteno.io.shared.leave.LeaveReminderStatus
import me.obteno.io.shared.leave.LeaveReminderSubmitStatus
import me.obteno.io.shared.leave.LeaveReminderSubmitStatusType
import me.obteno.io.shared.leave.LeaveReminderType
import me.obteno.io.shared.leave.LeaveUnitType
import org.joda.time.DateTime
import util2.parseDateTime

/**
 * A completed entry carries the decision: the process, the approver and the approval time. So
 * status is set to null here, while the waiting mapper below fills status and nulls those decision
 * fields. Optional code strings are converted only when present, so a missing value stays null and
 * never reaches valueOf.
 */
fun LeaveReminderApproveResponse.CompleteList.toCompletedApproval() = LeaveReminderApproval(
    reminderId = reminderId,
    planId = planId,
    userInfo = userInfo?.toUserFromDefault(),
    reminderType = reminderType?.let { LeaveReminderType.valueOf(it) },
    reminderDays = reminderDays?.toFloat(),
    pendingPeriod = pendingPeriod,
    regDt = regDt,
    modDt = modDt,
    status = null,
    aprvProcess = aprvProcess?.let { ApproveProcessType.valueOf(it) },
    approveUserInfo = approveUserInfo?.toUserFromDefault(),
    approveDt = approveDt?.parseDateTime()
)

/**
 * A waiting entry has no decision yet, so aprvProcess, approveUserInfo and approveDt are always
 * null here. reminderDays is converted to Float in the same way as in the completed mapper.
 */
fun LeaveReminderApproveResponse.WaitList.toWaitingApproval() = LeaveReminderApproval(
    reminderId = reminderId,
    planId = planId,
    userInfo = userInfo?.toUserFromDefault(),
    reminderType = reminderType?.let { LeaveReminderType.valueOf(it) },
    reminderDays = reminderDays?.toFloat(),
    status = status?.let { LeaveReminderApproveStatus.valueOf(it) },
    pendingPeriod = pendingPeriod,
    regDt = regDt,
    modDt = modDt,
    aprvProcess = null,
    approveUserInfo = null,
    approveDt = null
)

/**
 * The counts are copied one to one, with no check that approveCnt plus rejectCnt matches totalCnt.
 */
fun LeaveReminderApproveResponse.CompleteStats.toApproveCompleteStats() =
    LeaveReminderApproveCompleteStats(
        totalCnt = totalCnt,
        approveCnt = approveCnt,
        rejectCnt = rejectCnt
    )

/**
 * reminderType, submitStatus, aprvAutoRegYesCancelType and settings are converted without a null
 * guard, so the response must supply them. If the submit window dates parse to null, they fall
 * back to the current moment, but expiredDate keeps whatever parseDateTime returns. A null
 * unselectableDates becomes an empty list. Plan info is mapped through the Info variant, so the
 * nested plan never has an assignMemo or a reminderSetting.
 */
fun LeaveReminderInfoResponse.Detail.toReminderDetail() = LeaveReminderDetail(
    reminderId = reminderId,
    reminderType = LeaveReminderType.valueOf(reminderType),
    reminderDays = reminderDays,
    expiredDate = expiredDate.parseDateTime(),
    submitStartDate = submitStartDate.parseDateTime() ?: DateTime(),
    submitEndDate = submitEndDate.parseDateTime() ?: DateTime(),
    submitStatus = LeaveReminderSubmitStatusType.valueOf(submitStatus),
    submitDt = submitDt?.parseDateTime(),
    planInfo = planInfo?.toReminderPlanDetailFromInfo(),
    usageList = usageList?.map { it.toReminderPlan() },
    historyList = historyList?.map { it.toReminderHistory() },
    userInfo = userInfo?.toUserFromDefault(),
    settings = settings.toReminderSetting(),
    aprvAutoRegUse = aprvAutoRegUse,
    aprvAutoRegYesCancelType = AprvAutoRegYesCancelType.valueOf(aprvAutoRegYesCancelType),
    unselectableDates = unselectableDates ?: emptyList()
)

/**
 * If regDt parses to null, it becomes the time of mapping. A history entry with an unreadable date
 * therefore looks as if it was just created.
 */
fun LeaveReminderHistoryResponse.Default.toReminderHistory() = LeaveReminderHistory(
    historyId = historyId,
    eventType = eventType?.let { LeaveReminderEventType.valueOf(it) },
    message = message,
    regUserInfo = regUserInfo?.toUserFromDefault(),
    regDt = regDt.parseDateTime() ?: DateTime()
)

/**
 * Both dates keep the raw result of parseDateTime with no fallback, unlike the plan and history
 * mappers.
 */
fun LeaveReminderMonthTimeRemainingGrantsResponse.Grant.toMonthRemainingGrant() =
    LeaveReminderMonthRemainingGrant(
        grantId = grantId,
        startDate = startDate.parseDateTime(),
        endDate = endDate.parseDateTime(),
        grantDays = grantDays,
        remainingDays = remainingDays
    )

/**
 * grantId becomes the plan's id. If the date parses to null, it defaults to the current moment,
 * and usageUnit is narrowed with toFloat.
 */
fun LeaveReminderPlanItemResponse.Default.toReminderPlan() = LeaveReminderPlan(
    id = grantId,
    dateTime = date.parseDateTime() ?: DateTime(),
    leaveUnit = usageUnit.toFloat()
)

/**
 * aprvAutoRegUse, aprvAutoRegYesCancelType and unselectableDates are set to fixed values (false,
 * CANCEL and an empty list) rather than read from the response. Callers must not treat them as
 * server data.
 */
fun LeaveReminderPlanResponse.Detail.toReminderPlanDetail() = LeaveReminderPlanDetail(
    planId = planId,
    planType = LeaveReminderPlanType.valueOf(planType),
    aprvStep = aprvStep,
    aprvProgress = aprvProgress?.let { ApproveProgressType.valueOf(it) },
    signature = signature,
    assignMemo = assignMemo,
    isApprovalAvailable = isApprovalAvailable,
    assignUserInfo = assignUserInfo?.toUserFromDefault(),
    aprvInfoList = aprvInfoList?.map { it.toApprovalInfo() },
    aprvStepList = aprvStepList?.map { it.toApprovalStep() },
    planItemList = planItemList?.map { it.toReminderPlan() },
    regDt = regDt?.parseDateTime(),
    modDt = modDt?.parseDateTime(),
    aprvAutoRegUse = false,
    aprvAutoRegYesCancelType = AprvAutoRegYesCancelType.CANCEL,
    reminderSetting = reminderSetting?.toReminderSetting(),
    unselectableDates = emptyList()
)

/**
 * This mirrors toReminderPlanDetail but reads the Info variant, so assignMemo and reminderSetting
 * are always null. The same fixed auto-registration defaults apply.
 */
fun LeaveReminderPlanResponse.Info.toReminderPlanDetailFromInfo() = LeaveReminderPlanDetail(
    planId = planId,
    planType = LeaveReminderPlanType.valueOf(planType),
    aprvStep = aprvStep,
    aprvProgress = aprvProgress?.let { ApproveProgressType.valueOf(it) },
    signature = signature,
    assignMemo = null,
    isApprovalAvailable = isApprovalAvailable,
    assignUserInfo = assignUserInfo?.toUserFromDefault(),
    aprvInfoList = aprvInfoList?.map { it.toApprovalInfo() },
    aprvStepList = aprvStepList?.map { it.toApprovalStep() },
    planItemList = planItemList?.map { it.toReminderPlan() },
    regDt = regDt?.parseDateTime(),
    modDt = modDt?.parseDateTime(),
    aprvAutoRegUse = false,
    aprvAutoRegYesCancelType = AprvAutoRegYesCancelType.CANCEL,
    reminderSetting = null,
    unselectableDates = emptyList()
)

/**
 * aprvUserInfo and aprvProcess are used without a null guard, while regDt is passed through as it
 * came, without parsing.
 */
fun LeaveReminderPlanAprvInfoResponse.Default.toApprovalInfo() = ApprovalInfo(
    aprvStep = aprvStep,
    aprvUserInfo = aprvUserInfo.toUserFromDefault(),
    aprvProcess = ApproveProcessType.valueOf(aprvProcess),
    message = message,
    regDt = regDt
)

/**
 * Every user in aprvUserList is mapped, so the list must be present; an empty list gives a step
 * with no users.
 */
fun LeaveReminderPlanAprvStepResponse.Default.toApprovalStep() = ApprovalStep(
    aprvStep = aprvStep,
    aprvUserList = aprvUserList.map { it.toUserFromDefault() },
    isFinalAprv = isFinalAprv
)

/**
 * Each entry of unitTypes is converted by name, and the order of the list is kept.
 */
fun LeaveReminderSettingsResponse.Default.toReminderSetting() = LeaveReminderSetting(
    settingId = settingId,
    aprvAutoRegNoBeforeDaysType = LeaveReminderSettingAutoRegType.valueOf(aprvAutoRegNoBeforeDaysType),
    aprvAutoRegUse = aprvAutoRegUse,
    unitTypes = unitTypes.map { LeaveUnitType.valueOf(it) }
)

/**
 * hireDt and expiredDate pass through unparsed, while the submit dates are parsed and the
 * statutory dates are parsed only when present.
 */
fun LeaveReminderStatusResponse.ReminderStatus.toReminderStatus() = LeaveReminderStatus(
    userInfo = userInfo.toUserFromDefault(),
    hireDt = hireDt,
    reminderId = reminderId,
    leaveReminderType = LeaveReminderType.valueOf(leaveReminderType),
    grantDays = grantDays,
    reminderDays = reminderDays,
    usedDays = usedDays,
    unusedDays = unusedDays,
    usageRate = usageRate,
    expiredDate = expiredDate,
    submitStartDate = submitStartDate.parseDateTime(),
    submitEndDate = submitEndDate.parseDateTime(),
    submitStatus = LeaveReminderSubmitStatusType.valueOf(submitStatus),
    statutoryStartDate = statutoryStartDate?.parseDateTime(),
    statutoryEndDate = statutoryEndDate?.parseDateTime()
)

/**
 * Each count is copied one to one to the same-named field, with no derived totals.
 */
fun LeaveReminderStatusResponse.SubmitStats.toSubmitStatus() = LeaveReminderSubmitStatus(
    targetCnt = targetCnt,
    submittedCnt = submittedCnt,
    submitRate = submitRate,
    aprvCnt = aprvCnt,
    rejectCnt = rejectCnt,
    aprvWaitCnt = aprvWaitCnt,
    notSubmittedCnt = notSubmittedCnt,
    assignedCnt = assignedCnt,
    assignRequiredCnt = assignRequiredCnt,
    submitRequiredCnt = submitRequiredCnt,
    requestFailedCnt = requestFailedCnt
)

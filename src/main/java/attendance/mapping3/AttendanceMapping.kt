package attendance.mapping3

import app.dashboard.entity.AttendanceReportParams
import me.obteno.data.network.model.LeaderModeResponse
import me.obteno.data.network.model.attendance.AttendanceReportRequest
import me.obteno.io.shared.attendance.ReportData

/**
 * Each filter list is passed through unchanged under its request name (for example groupList
 * becomes groupIdList), so an empty or null list reaches the request exactly as given.
 */
fun AttendanceReportParams.toRequest():AttendanceReportRequest =
    AttendanceReportRequest(
        date = date,
        groupIdList = groupList,
        positionIdList = positionList,
        userGradeIdList = userGradeList,
        retailerCompanyIdList = retailerList,
        regionIdList = regionList,
        stateCodeList = stateList,
        cityCodeList = cityList,
        workplaceIdList = workplaceList
    )

/**
 * A straight field-for-field copy with no conversion or rounding. Several names change, so match
 * on meaning rather than name: totalUserCnt becomes totalWorkerCnt, sameWorkplaceAttCnt becomes
 * sameAttCnt, noSchCnt becomes notSchCnt, targetUserCnt becomes targetWorkerCnt, attendanceRate
 * becomes attRate, and autoCheckoutRate becomes autoOutRate.
 */
fun LeaderModeResponse.AttendanceReport.DTO.toReportData(): ReportData =
    ReportData(
        todayWorkerCnt = todayWorkerCnt,
        notTodayWorkerCnt = notTodayWorkerCnt,
        noShowCnt = noShowCnt,
        attWaitCnt = attWaitCnt,
        workingCnt = workingCnt,
        punchOutCnt = punchOutCnt,
        awayCnt = awayCnt,
        moveCnt = moveCnt,
        totalWorkerCnt = totalUserCnt,
        staffCnt = staffCnt,
        leaderCnt = leaderCnt,
        lateCnt = lateCnt,
        earlyCnt = earlyCnt,
        sameAttCnt = sameWorkplaceAttCnt,
        otherAttCnt = otherWorkplaceAttCnt,
        notSchCnt = noSchCnt,
        targetWorkerCnt = targetUserCnt,
        targetCnt = targetCnt,
        dayOffCnt = dayOffCnt,
        leaveCnt = leaveCnt,
        trainingCnt = trainingCnt,
        etcCnt = etcCnt,
        attRate = attendanceRate,
        lateTimeAvg = lateTimeAvg,
        earlyTimeAvg = earlyTimeAvg,
        lateRate = lateRate,
        earlyRate = earlyRate,
        targetPunchOutCnt = targetPunchOutCnt,
        autoOutRate = autoCheckoutRate,
        autoOutCnt = autoCheckoutCnt,
        avgStayRate = avgStayRate,
        minStayRate = minStayRate,
        maxStayRate = maxStayRate,
        abnormalNsaCnt = abnormalNsaCnt,
        abnormalOwaCnt = abnormalOwaCnt,
        abnormalModCnt = abnormalModCnt,
        abnormalAcoCnt = abnormalAcoCnt,
        abnormalTwaCnt = abnormalTwaCnt,
        totalDateCnt = totalDateCnt
    )

package attendance.mapping3

import app.dashboard.entity.AttendanceReportParams
import me.obteno.data.network.model.LeaderModeResponse
import me.obteno.data.network.model.attendance.AttendanceReportRequest
import me.obteno.io.shared.attendance.ReportData

/**
 * Each filter list is passed through unchanged under its request name (gradeList becomes
 * userGradeList), so an empty or null list reaches the request exactly as given.
 */
fun AttendanceReportParams.toRequest():AttendanceReportRequest =
    AttendanceReportRequest(
        date = date,
        groupList = groupList,
        positionList = positionList,
        userGradeList = gradeList,
        retailerList = retailerList,
        regionList = regionList,
        stateList = stateList,
        cityList = cityList,
        workplaceList = workplaceList
    )

/**
 * A straight field-for-field copy with no conversion or rounding; every field keeps its name.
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
        totalUserCnt = totalUserCnt,
        staffCnt = staffCnt,
        leaderCnt = leaderCnt,
        lateCnt = lateCnt,
        earlyCnt = earlyCnt,
        sameWorkplaceAttCnt = sameWorkplaceAttCnt,
        otherWorkplaceAttCnt = otherWorkplaceAttCnt,
        noSchCnt = noSchCnt,
        targetUserCnt = targetUserCnt,
        targetCnt = targetCnt,
        dayOffCnt = dayOffCnt,
        leaveCnt = leaveCnt,
        trainingCnt = trainingCnt,
        etcCnt = etcCnt,
        attendanceRate = attendanceRate,
        lateTimeAvg = lateTimeAvg,
        earlyTimeAvg = earlyTimeAvg,
        lateRate = lateRate,
        earlyRate = earlyRate,
        targetPunchOutCnt = targetPunchOutCnt,
        autoCheckoutRate = autoCheckoutRate,
        autoCheckoutCnt = autoCheckoutCnt,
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

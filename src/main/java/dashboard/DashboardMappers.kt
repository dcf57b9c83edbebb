package dashboard

import app.dashboard.entity.DashboardEntity
import app.dashboard.entity.LeaderMainMenuEntity
import me.obteno.data.network.model.LeaderMainMenu
import me.obteno.data.network.model.LeaderModeResponse
import me.obteno.data.network.util.CoreNet
import me.obteno.io.shared.fm.BrandData
import me.obteno.io.shared.fm.QuaveTra
import me.obteno.io.shared.fm.SalesCategoryData
import me.obteno.io.shared.leader.FeatureUseInfo

/**
 * Leader dashboard responses to the tiles' entities. A count the server leaves out reads as 0.
 */

fun LeaderModeResponse.ApproveWaitCount.toApproveWaitState() = DashboardEntity.ApprovalEntity(
    attendanceApprovalCount = checkoutCount ?: 0,
    workplaceApprovalCount = workplaceCount ?: 0,
    scheduleApprovalCount = scheduleCount ?: 0,
    leaveApprovalCount = leaveCount ?: 0,
    leaveReminderApprovalCount = leaveReminderCount ?: 0,
    overTimeApprovalCount = otwCount ?: 0,
    delegationRequestCount = delegationRequestCount ?: 0,
    totalCount = total ?: 0,
)

fun LeaderModeResponse.ScheduleSummary.toScheduleState() = DashboardEntity.ScheduleEntity(
    listOf(working ?: 0, closed ?: 0, vacation ?: 0, education ?: 0, etc ?: 0, noSchedule ?: 0)
)

fun LeaderModeResponse.AttendanceStatus.toAttendanceStatusState() = DashboardEntity.AttendanceEntity(
    attendanceRate = attendanceRate ?: 0f,
    attendanceTargetCount = attendanceTargetCount ?: 0,
    attendanceCount = attendanceCount ?: 0,
)

/** Today's report for the leader's groups: workers today out of the users expected to work. */
fun LeaderModeResponse.AttendanceReport.toAttendanceReportState(): DashboardEntity.AttendanceEntity {
    val report = body?.report ?: return DashboardEntity.AttendanceEntity.factory.create()
    return DashboardEntity.AttendanceEntity(
        attendanceRate = report.attendanceRate,
        attendanceTargetCount = report.targetUserCnt,
        attendanceCount = report.todayWorkerCnt,
    )
}

fun LeaderModeResponse.WorkProgressSummary.toWorkProgressState() = DashboardEntity.TodoEntity(
    needReviewCount = myConfirmWorkCount ?: 0,
    inProgressCount = progressWorkCount ?: 0,
    assignedCount = myAssignWorkCount ?: 0,
)

fun LeaderModeResponse.NotiAndSurveyCount.toNotiAndSurveyState() = DashboardEntity.C2EEntity(
    todayNoticeCount = notificationCount ?: 0,
    inProgressSurveyCount = surveyCount ?: 0,
)

fun LeaderModeResponse.NotReadLgrReport.toNotReadLgrState() =
    DashboardEntity.LegoReportEntity(isNew = hasNotReadLgrReport == true)

fun LeaderModeResponse.NotReadFrContents.toNotReadFrState() =
    DashboardEntity.BoardEntity(isNew = hasNotReadFrContents == true)

fun LeaderModeResponse.TamProgress.toTamProgressState() = DashboardEntity.TamEntity(count ?: 0)

fun LeaderModeResponse.WorkplaceInfo.toWorkplaceState() = DashboardEntity.WorkplaceEntity(count ?: 0)

fun LeaderModeResponse.EmployInfo.toEmployInfoState() = DashboardEntity.StaffEntity(count ?: 0)

/**
 * The FM sales summary as the app's QuaveTra; brand and categories are read into the app's own
 * classes by their shared JSON keys.
 */
fun LeaderModeResponse.QuaveTraSummaryData.toFmSalesState(): DashboardEntity.FMEntity {
    val dto = body?.fmDTO ?: return DashboardEntity.FMEntity.notChangeState()
    val gson = CoreNet.gson
    val brand = dto.brandData?.let { gson.fromJson(gson.toJson(it), BrandData::class.java) }
    val categories = dto.categoryList?.map { gson.fromJson(gson.toJson(it), SalesCategoryData::class.java) }
    return DashboardEntity.FMEntity(QuaveTra(brand, categories, dto.collectData, dto.lwCollectDate, null))
}

/**
 * A saved menu keeps its saved status unless its feature is off, which makes it NOT_AVAILABLE.
 * WORKPLACE and STAFF have no switch.
 */
fun LeaderMainMenu.toMainMenuEntity(useInfo: FeatureUseInfo): LeaderMainMenuEntity {
    val enabled = when (title) {
        CoreNet.Menu.APPROVAL.name -> useInfo.isPermitApproval
        CoreNet.Menu.SCHEDULE.name -> useInfo.useSchedule
        CoreNet.Menu.ATTENDANCE.name -> useInfo.useAtt
        CoreNet.Menu.TODO.name -> useInfo.useTd
        CoreNet.Menu.C2E.name -> useInfo.useC2E
        CoreNet.Menu.LEGO_REPORT.name -> useInfo.useLgr
        CoreNet.Menu.BOARD.name -> useInfo.useFr
        CoreNet.Menu.TAM.name -> useInfo.useTam
        CoreNet.Menu.FM.name -> useInfo.useFm
        else -> true
    }
    return LeaderMainMenuEntity(title = title, status = if (enabled) status else "NOT_AVAILABLE")
}

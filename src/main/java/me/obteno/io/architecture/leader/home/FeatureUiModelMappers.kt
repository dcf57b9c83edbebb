package me.obteno.io.architecture.leader.home

import app.dashboard.entity.DashboardEntity
import me.obteno.io.shared.fm.BrandData
import me.obteno.io.shared.fm.SalesCategoryData

/**
 * Dashboard entities to the home list's rows. A row is active when its saved status is ACTIVE, and
 * keeps the entity's isSuccess, so a tile that failed to load shows as such.
 */

private val DashboardEntity.isActive get() = status == "ACTIVE"

fun DashboardEntity.ApprovalEntity.toApprovalModel(goToFeature: () -> Unit) = FeatureUiModel.Default.Approval(
    status = status,
    isActive = isActive,
    isSuccess = isSuccess,
    count = totalCount,
    isNew = totalCount > 0,
    goToFeature = goToFeature,
)

fun DashboardEntity.ScheduleEntity.toScheduleModel(goToFeature: () -> Unit) = FeatureUiModel.Schedule(
    status = status,
    isActive = isActive,
    isSuccess = isSuccess,
    scheduleCountList = scheduleCountList,
    goToFeature = goToFeature,
)

fun DashboardEntity.AttendanceEntity.toAttendanceModel(goToFeature: () -> Unit, showTooltip: () -> Unit) =
    FeatureUiModel.Attendance(
        status = status,
        isActive = isActive,
        isSuccess = isSuccess,
        attendanceRate = attendanceRate,
        attendanceTargetCount = attendanceTargetCount,
        attendanceCount = attendanceCount,
        goToFeature = goToFeature,
        showTooltip = showTooltip,
    )

fun DashboardEntity.TodoEntity.toTodoModel(goToFeature: () -> Unit) = FeatureUiModel.Todo(
    status = status,
    isActive = isActive,
    isSuccess = isSuccess,
    todoInfo = TodoInfo(needReviewCount, inProgressCount, assignedCount),
    goToFeature = goToFeature,
)

fun DashboardEntity.C2EEntity.toC2EModel(goToFeature: () -> Unit, goToNotice: () -> Unit, goToSurvey: () -> Unit) =
    FeatureUiModel.C2E(
        status = status,
        isActive = isActive,
        isSuccess = isSuccess,
        todayNoticeCount = todayNoticeCount,
        inProgressSurveyCount = inProgressSurveyCount,
        goToFeature = goToFeature,
        goToNotice = goToNotice,
        goToSurvey = goToSurvey,
    )

fun DashboardEntity.LegoReportEntity.toLegoReportModel(goToFeature: () -> Unit) = FeatureUiModel.Default.LegoReport(
    status = status,
    isActive = isActive,
    isSuccess = isSuccess,
    isNew = isNew,
    goToFeature = goToFeature,
)

fun DashboardEntity.BoardEntity.toBoardModel(goToFeature: () -> Unit) = FeatureUiModel.Default.Board(
    status = status,
    isActive = isActive,
    isSuccess = isSuccess,
    isNew = isNew,
    goToFeature = goToFeature,
)

fun DashboardEntity.TamEntity.toTamModel(goToFeature: () -> Unit) = FeatureUiModel.Default.TAM(
    status = status,
    isActive = isActive,
    isSuccess = isSuccess,
    count = count,
    goToFeature = goToFeature,
)

/**
 * A sales tile without data keeps the sample that FM shows by default. The chart list hands back
 * the tapped category and the brand as it holds them.
 */
fun DashboardEntity.FMEntity.toFmModel(
    goToFeature: () -> Unit,
    goToCategory: (SalesCategoryData, BrandData) -> Unit,
): FeatureUiModel.FM {
    val onCategory: (Any, Any) -> Unit = { category, brand ->
        goToCategory(category as SalesCategoryData, brand as BrandData)
    }
    return quaveTra?.let {
        FeatureUiModel.FM(
            status = status,
            isActive = isActive,
            isSuccess = isSuccess,
            quaveTra = it,
            goToFeature = goToFeature,
            goToCategory = onCategory,
        )
    } ?: FeatureUiModel.FM(
        status = status,
        isActive = isActive,
        isSuccess = isSuccess,
        goToFeature = goToFeature,
        goToCategory = onCategory,
    )
}

fun DashboardEntity.WorkplaceEntity.toWorkplaceModel(goToFeature: () -> Unit) = FeatureUiModel.Default.Workplace(
    status = status,
    isActive = isActive,
    isSuccess = isSuccess,
    count = count,
    goToFeature = goToFeature,
)

fun DashboardEntity.StaffEntity.toStaffModel(goToFeature: () -> Unit) = FeatureUiModel.Default.Staff(
    status = status,
    isActive = isActive,
    isSuccess = isSuccess,
    count = count,
    goToFeature = goToFeature,
)

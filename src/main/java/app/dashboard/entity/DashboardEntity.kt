package app.dashboard.entity

import me.obteno.data.network.util.CoreNet
import me.obteno.io.shared.fm.QuaveTra

/**
 * One leader-home tile's data, named by its CoreNet.Menu title. status is set from the saved menu
 * order (ACTIVE, INACTIVE or NOT_AVAILABLE); isSuccess is false for a tile whose counts could not
 * be read or whose feature is off, and such a tile keeps its zero counts.
 */
sealed class DashboardEntity(
    val title: String,
    var status: String = "ACTIVE",
    val isSuccess: Boolean = true,
) {

    class ApprovalEntity(
        val attendanceApprovalCount: Int = 0,
        val workplaceApprovalCount: Int = 0,
        val scheduleApprovalCount: Int = 0,
        val leaveApprovalCount: Int = 0,
        val leaveReminderApprovalCount: Int = 0,
        val overTimeApprovalCount: Int = 0,
        val delegationRequestCount: Int = 0,
        val totalCount: Int = 0,
        isSuccess: Boolean = true,
    ) : DashboardEntity(CoreNet.Menu.APPROVAL.name, isSuccess = isSuccess) {
        companion object {
            fun notChangeState() = ApprovalEntity(isSuccess = false)
        }
    }

    /** working, closed, vacation, education, etc and noSchedule, in that order. */
    class ScheduleEntity(
        val scheduleCountList: List<Int> = listOf(0, 0, 0, 0, 0, 0),
        isSuccess: Boolean = true,
    ) : DashboardEntity(CoreNet.Menu.SCHEDULE.name, isSuccess = isSuccess) {
        companion object {
            fun notChangeState() = ScheduleEntity(isSuccess = false)
        }
    }

    class AttendanceEntity(
        val attendanceRate: Float = 0f,
        val attendanceTargetCount: Int = 0,
        val attendanceCount: Int = 0,
        isSuccess: Boolean = true,
    ) : DashboardEntity(CoreNet.Menu.ATTENDANCE.name, isSuccess = isSuccess) {
        companion object factory {
            fun notChangeState() = AttendanceEntity(isSuccess = false)

            /** The tile for a report that could not be read. */
            fun create() = notChangeState()
        }
    }

    class TodoEntity(
        val needReviewCount: Int = 0,
        val inProgressCount: Int = 0,
        val assignedCount: Int = 0,
        isSuccess: Boolean = true,
    ) : DashboardEntity(CoreNet.Menu.TODO.name, isSuccess = isSuccess) {
        companion object {
            fun notChangeState() = TodoEntity(isSuccess = false)
        }
    }

    class C2EEntity(
        val todayNoticeCount: Int = 0,
        val inProgressSurveyCount: Int = 0,
        isSuccess: Boolean = true,
    ) : DashboardEntity(CoreNet.Menu.C2E.name, isSuccess = isSuccess) {
        companion object {
            fun notChangeState() = C2EEntity(isSuccess = false)
        }
    }

    class LegoReportEntity(
        val isNew: Boolean = false,
        isSuccess: Boolean = true,
    ) : DashboardEntity(CoreNet.Menu.LEGO_REPORT.name, isSuccess = isSuccess) {
        companion object {
            fun notChangeState() = LegoReportEntity(isSuccess = false)
        }
    }

    class BoardEntity(
        val isNew: Boolean = false,
        isSuccess: Boolean = true,
    ) : DashboardEntity(CoreNet.Menu.BOARD.name, isSuccess = isSuccess) {
        companion object {
            fun notChangeState() = BoardEntity(isSuccess = false)
        }
    }

    class TamEntity(
        val count: Int = 0,
        isSuccess: Boolean = true,
    ) : DashboardEntity(CoreNet.Menu.TAM.name, isSuccess = isSuccess) {
        companion object {
            fun notChangeState() = TamEntity(isSuccess = false)
        }
    }

    class FMEntity(
        val quaveTra: QuaveTra? = null,
        isSuccess: Boolean = true,
    ) : DashboardEntity(CoreNet.Menu.FM.name, isSuccess = isSuccess) {
        companion object {
            fun notChangeState() = FMEntity(isSuccess = false)
        }
    }

    class WorkplaceEntity(
        val count: Int = 0,
        isSuccess: Boolean = true,
    ) : DashboardEntity(CoreNet.Menu.WORKPLACE.name, isSuccess = isSuccess) {
        companion object {
            fun notChangeState() = WorkplaceEntity(isSuccess = false)
        }
    }

    class StaffEntity(
        val count: Int = 0,
        isSuccess: Boolean = true,
    ) : DashboardEntity(CoreNet.Menu.STAFF.name, isSuccess = isSuccess) {
        companion object {
            fun notChangeState() = StaffEntity(isSuccess = false)
        }
    }
}

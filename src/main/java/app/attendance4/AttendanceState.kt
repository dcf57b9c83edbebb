package app.attendance4

import app.attendance2.AttendanceStatsModel
import app.result.LoadState
import app.sections.BaseItem
import app.sections.FooterItem
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import me.obteno.io.cps.R

/**
 * The attendance section's state, built from the day's attendance counts (GetWorkplaceAttStats).
 * Written from its callers (WorkplaceDetailViewModel, AttendanceSection, SectionContentCard) in the
 * form of the other section states here: the mapper is a member, called on any instance.
 */
sealed interface AttendanceState {
    data object AttendanceLoadingState : AttendanceState

    data object AttendanceErrorState : AttendanceState

    /**
     * The day's counts of the workplace's users. The section's body (AttendanceSectionBody) shows
     * them as count rows (waiting, no-show, came to work: of the assigned users) and as the states
     * of those who came (working, away, moving, punched out: their share of those who came); each
     * item carries the filter key, base and count the attendance detail dialog takes
     * (LegacyFeatureNavigation.navigateAttendanceDetailDialogFragment: one count row's key "1", "4"
     * or "5", the four states' keys "11", "13", "16" and "12" together).
     */
    data class AttendanceSuccessState(
        val stats: AttendanceStatsModel,
    ) : AttendanceState, BaseItem, FooterItem {

        sealed class CountItem(val column: Int, val filterKey: String) {
            abstract val count: Int
            abstract val targetUserCount: Int

            data class AttendanceWaitCountItem(override val count: Int, override val targetUserCount: Int) :
                CountItem(R.string.beforePunchInLabel, "1")

            data class NoShowCountItem(override val count: Int, override val targetUserCount: Int) :
                CountItem(R.string.noShowLabel, "4")

            data class WorkingCountItem(override val count: Int, override val targetUserCount: Int) :
                CountItem(R.string.workingLabel, "5")
        }

        sealed class FilterItem(val column: Int, val filterKey: String) {
            abstract val count: Int
            abstract val targetUserCount: Int

            /** The share of those who came, in percent (0 when nobody came). */
            val percent: Float
                get() = if (targetUserCount == 0) 0f else count * 100f / targetUserCount

            data class WorkingFilterItem(override val count: Int, override val targetUserCount: Int) :
                FilterItem(R.string.workingLabel, "11")

            data class AwayFilterItem(override val count: Int, override val targetUserCount: Int) :
                FilterItem(R.string.awayLabel, "13")

            data class MoveFilterItem(override val count: Int, override val targetUserCount: Int) :
                FilterItem(R.string.onTheWayLabel, "16")

            data class PunchOutFilterItem(override val count: Int, override val targetUserCount: Int) :
                FilterItem(R.string.punchedOutLabel, "12")
        }

        fun buildCountItems(): PersistentList<CountItem> = persistentListOf(
            CountItem.AttendanceWaitCountItem(stats.attendanceWaitCount, stats.targetUserCount),
            CountItem.NoShowCountItem(stats.noShowCount, stats.targetUserCount),
            CountItem.WorkingCountItem(stats.todayWorkerCount, stats.targetUserCount),
        )

        fun buildFilterItems(): PersistentList<FilterItem> = persistentListOf(
            FilterItem.WorkingFilterItem(stats.workingCount, stats.todayWorkerCount),
            FilterItem.AwayFilterItem(stats.awayCount, stats.todayWorkerCount),
            FilterItem.MoveFilterItem(stats.moveCount, stats.todayWorkerCount),
            FilterItem.PunchOutFilterItem(stats.punchOutCount, stats.todayWorkerCount),
        )
    }

    fun LoadState<AttendanceStatsModel>.map(): AttendanceState = when (this) {
        LoadState.Loading -> AttendanceLoadingState
        is LoadState.Error -> AttendanceErrorState
        is LoadState.Success -> AttendanceSuccessState(data)
    }
}

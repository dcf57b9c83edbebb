package app.attendance4

import app.attendance2.AttendanceStatsModel
import app.result.LoadState
import app.sections.BaseItem
import app.sections.FooterItem

/**
 * The attendance section's state, built from the day's attendance counts (GetWorkplaceAttStats).
 * Written from its callers (WorkplaceDetailViewModel, AttendanceSection, SectionContentCard) in the
 * form of the other section states here: the mapper is a member, called on any instance.
 */
sealed interface AttendanceState {
    data object AttendanceLoadingState : AttendanceState

    data object AttendanceErrorState : AttendanceState

    /** The day's counts of the workplace's users. */
    data class AttendanceSuccessState(
        val stats: AttendanceStatsModel,
    ) : AttendanceState, BaseItem, FooterItem

    fun LoadState<AttendanceStatsModel>.map(): AttendanceState = when (this) {
        LoadState.Loading -> AttendanceLoadingState
        is LoadState.Error -> AttendanceErrorState
        is LoadState.Success -> AttendanceSuccessState(data)
    }
}

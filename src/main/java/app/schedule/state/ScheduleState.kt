/*
 * Schedule screen state: either still loading, or loaded with refresh, status, day-off type and
 * count data.
 */
package app.schedule.state

import kotlinx.collections.immutable.ImmutableList

sealed interface ScheduleState {
    data object Loading : ScheduleState

    data class Success(
        val isRefreshing: Boolean = false,
        val isActiveStatus: Boolean,
        val dayOffTypes: ImmutableList<Any>,
        val count: Int,
    ) : ScheduleState
}

/*
 * Loads one workplace's attendance statistics for a single date and converts a successful payload
 * to an AttendanceStatsModel via toAttendanceStats. Errors are rebuilt with the same status code
 * and error body, and Loading passes through unchanged.
 */
package me.obteno.domain.usecase.workplace

import app.attendance2.AttendanceStatsModel
import app.result.LoadState
import app.util.format
import app.util.ServerClock
import app.workplace.mapper2.toAttendanceStats
import javax.inject.Inject
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.data.network.repository.WorkplaceRepositoryV2

class GetWorkplaceAttStats @Inject constructor(
    private val repository: WorkplaceRepositoryV2
) {

    /**
     * The date has a default, so callers can pass only the workplace id by name and get today's
     * statistics.
     */
    suspend fun fetchAttendanceStats(date: String = "", workplaceId: String): LoadState<AttendanceStatsModel> {
        return repository.getWorkplaceAttStats(
            // An empty date means today's date by the server clock
            date = date.takeIf { it.isNotEmpty() } ?: ServerClock.now().format(DateTimePrintFormat.Server_yyyyMMdd),
            workplaceId = workplaceId
        ).let { loadState ->
            when (loadState) {
                is LoadState.Error -> LoadState.Error(loadState.statusCode, loadState.errorBody)
                is LoadState.Success -> LoadState.Success(loadState.data.toAttendanceStats())
                // The when has no else branch, so these three branches cover every LoadState the
                // repository returns.
                LoadState.Loading -> LoadState.Loading
            }
        }
    }

}

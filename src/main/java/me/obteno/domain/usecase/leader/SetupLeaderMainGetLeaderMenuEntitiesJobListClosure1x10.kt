/*
 * Requests the attendance report for the current server date and the given groups, then appends
 * exactly one entity to the caller-owned list, unless the load state is Loading. The list is
 * mutated in place, so the caller sees the entity once invoke returns.
 */
package me.obteno.domain.usecase.leader

import app.dashboard.entity.DashboardEntity
import dashboard.toAttendanceReportState
import app.result.LoadState
import app.util.format
import app.util.ServerClock
import kotlinx.coroutines.CoroutineScope
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.data.network.model.attendance.AttendanceReportRequest
import me.obteno.io.shared.group.Group

// Loads today's attendance report for the given groups and adds its dashboard entity.
internal class SetupLeaderMainGetLeaderMenuEntitiesJobListClosure1x10(
    private val groups: List<Group>,
    private val setupLeaderMain: SetupLeaderMain,
    private val entities: MutableList<DashboardEntity>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val date =
            ServerClock.instance.now().format(DateTimePrintFormat.Server_yyyyMMdd)
        // Groups without an id are dropped before joining, so ids 3, null and 7 become "3,7".
        val selectGroupIds = groups.mapNotNull { it.groupId }.joinToString(",")
        val request = AttendanceReportRequest(date, selectGroupIds)
        when (val result = setupLeaderMain.repository.getAttendanceReport(request)) {
            is LoadState.Success -> {
                val report = result.data
                entities.add(
                    if (report.header?.statusCode == "20000") report.toAttendanceReportState() else DashboardEntity.AttendanceEntity.factory.create()
                )
            }
            is LoadState.Error -> entities.add(DashboardEntity.AttendanceEntity.factory.create())
            // A Loading state adds nothing, leaving the list one entry shorter than in the other
            // branches.
            LoadState.Loading -> Unit
        }
    }
}

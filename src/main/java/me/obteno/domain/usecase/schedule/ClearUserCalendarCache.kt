/*
 * Clears the cached schedule data in ScheduleRepository and then the cached attendance data in
 * AttendanceRepository. The use case needs no input, so its request type is a singleton object.
 */
package me.obteno.domain.usecase.schedule

import javax.inject.Inject
import me.obteno.data.network.repository.AttendanceRepository
import me.obteno.data.network.repository.ScheduleRepository
import me.obteno.domain.usecase.UseCaseV2

class ClearUserCalendarCache @Inject constructor(
        private val scheduleRepository: ScheduleRepository,
        private val attendanceRepository: AttendanceRepository
): UseCaseV2<ClearUserCalendarCache.ClearCacheRequestValues, Unit>(){

    /**
     * Callers pass this object itself as the request.
     */
    object ClearCacheRequestValues : UseCaseV2.RequestValues

    /**
     * Clearing runs in sequence, so if the schedule cache throws, the attendance caches are not
     * cleared.
     */
    override suspend fun invoke(values: ClearUserCalendarCache.ClearCacheRequestValues) {
        scheduleRepository.clearCache()
        attendanceRepository.clearCaches()
    }
}

/*
 * Clears cached attendance and schedule data through the two repositories.
 */
package me.obteno.domain.usecase.attendance

import me.obteno.data.network.repository.AttendanceRepository
import me.obteno.data.network.repository.ScheduleRepository

class AttendanceResetUseCase (
    val attendanceRepository: AttendanceRepository,
    val scheduleRepository: ScheduleRepository
) {
    fun resetAll() {
        // If clearing attendance throws, the schedule cache is left untouched.
        attendanceRepository.clearCaches()
        scheduleRepository.clearCache()
    }

}

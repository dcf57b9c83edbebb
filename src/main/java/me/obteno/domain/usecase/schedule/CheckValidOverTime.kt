/*
 * Forwards an overtime check (date, start, end, user) to ScheduleRepository and converts the
 * repository's answer with toOverTimeValidCheckResult.
 */
package me.obteno.domain.usecase.schedule

import app.schedule.mapping.toOverTimeValidCheckResult
import me.obteno.data.network.repository.ScheduleRepository
import org.joda.time.DateTime
import javax.inject.Inject

class CheckValidOverTime @Inject constructor(val repository: ScheduleRepository) {

    suspend fun validate(date: DateTime, startTime: DateTime, endTime: DateTime, userId: String) =
            repository.checkValidOverTime(date, startTime, endTime, userId).let {
        it.toOverTimeValidCheckResult()
    }
}

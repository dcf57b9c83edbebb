package me.obteno.io.feature.schedule.calendar

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import me.obteno.domain.usecase.schedule.GetUserAttendanceHistories
import me.obteno.io.shared.attendance.AttendanceData
import org.joda.time.DateTime

/**
 * Requests [AttendanceData] for the user [userId] and stores it in [result02].
 *
 * @param userId identifier of the user.
 * @param days A list of days, first day and last day will be used as a range of date to load data for
 * @see AttendanceData
 * @see ScheduleCalendarContentViewModel
 */
internal class ScheduleCalendarContentViewModelLoadSchedulesJobListClosure2x1x2(
    private val result02: AtomicReference<List<AttendanceData>?>,
    private val viewModel: ScheduleCalendarContentViewModel,
    private val userId: String,
    private val days: List<DateTime>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs as a coroutine body and hands its result back only through result02, which stays
     * unchanged if the use case throws.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // days must not be empty, since first() and last() throw on an empty list; the list is
        // read as ordered, so unsorted days would give a wrong range.
        val request = GetUserAttendanceHistories.AttendanceHistoriesRequest(userId, days.first(), days.last())
        result02.set(viewModel.getUserAttendanceHistories.invoke(request))
    }
}

package me.obteno.io.feature.schedule.calendar

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import me.obteno.domain.usecase.schedule.GetUserSchedules
import me.obteno.io.shared.schedule.ScheduleData
import org.joda.time.DateTime

/**
 * Loads [ScheduleData] for the user [userId] and stores it in [result01].
 *
 * @param userId identifier of the user.
 * @param days A list of days, first day and last day will be used as a range of date to load data for.
 * @see ScheduleData
 * @see ScheduleCalendarContentViewModel
 */
internal class ScheduleCalendarContentViewModelLoadSchedulesJobListClosure2x1x1(
    private val result01: AtomicReference<List<ScheduleData>?>,
    private val viewModel: ScheduleCalendarContentViewModel,
    private val userId: String,
    private val days: List<DateTime>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs as a coroutine body and hands its result back only through result01, so the caller
     * reads the value after this job completes; until then result01 keeps whatever it held before.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // days must not be empty, since first() and last() throw NoSuchElementException on an
        // empty list; a single day gives a range starting and ending on that day.
        val request = GetUserSchedules.SchedulesRequestValues(userId, days.first(), days.last())
        result01.set(viewModel.getUserSchedules.invoke(request))
    }
}

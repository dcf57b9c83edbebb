/*
 * Builds the calendar view model through the assisted factory from the stored config and time. The
 * requested class is ignored, so the unchecked cast holds only when that view model type is
 * requested.
 */
package me.obteno.io.feature.schedule.calendar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import me.obteno.io.feature.schedule.ScheduleCalendarConfig
import org.joda.time.DateTime

class ScheduleCalendarViewModelFactory(
	private val factory: ScheduleCalendarScreenViewModel.AssistedFactory,
	private val config: ScheduleCalendarConfig,
	private val time: DateTime,
): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(
        modelClass: Class<T>
    ): T {
		@Suppress("UNCHECKED_CAST")
        return factory.create(
			config,
			time,
		) as T
    }
}

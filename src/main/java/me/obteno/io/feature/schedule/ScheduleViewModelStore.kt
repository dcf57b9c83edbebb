/*
 * Extension functions that walk a ViewModelStore's keys and ask matching calendar view models to
 * reload. Despite the names, nothing is removed from the store, and each matching model only
 * reloads its schedules.
 */
package me.obteno.io.feature.schedule

import androidx.lifecycle.ViewModelStore
import me.obteno.io.feature.schedule.calendar.ScheduleCalendarContentViewModel
import me.obteno.io.feature.schedule.calendar.view.ScheduleCalendarBottomContentViewModel

private fun clearCalendarContentViewModels(viewModelStore: ViewModelStore) {
    // Any key that begins with the prefix matches, so both a bare key and suffixed keys, such as
    // month-specific ones, are reloaded.
    viewModelStore.keys().forEach { key ->
        if (key.startsWith("CalendarContentViewModel")) {
            val vm =
                viewModelStore.get(key) as ScheduleCalendarContentViewModel
            vm.reloadSchedules()
        }
    }
}

private fun clearBottomContentViewModels(store: ViewModelStore) {
    store.keys().forEach { key ->
        if (key.startsWith("CalendarBottomContentViewModel")) {
            (store[key] as ScheduleCalendarBottomContentViewModel).reloadSchedule()
        }
    }
}


fun ViewModelStore.clearCalendarContent() {
    clearCalendarContentViewModels(this)
}

fun ViewModelStore.clearBottomContent() {
    clearBottomContentViewModels(this)
}

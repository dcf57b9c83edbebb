/*
 * Lets ViewModelProvider build ScheduleExcelViewModel through the injected factory, always with
 * the same stored config.
 */
package me.obteno.io.feature.schedule.excel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import me.obteno.io.feature.schedule.ScheduleExcelConfig

class ScheduleExcelViewModelFactory(
    private val factory: ScheduleExcelViewModel.Factory,
    private val config: ScheduleExcelConfig,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not checked, so whatever class is requested gets this view model.
        return factory.create(config) as T
    }
}

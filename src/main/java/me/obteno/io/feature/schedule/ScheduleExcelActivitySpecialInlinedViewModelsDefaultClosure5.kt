/*
 * Adapts a ComponentActivity into a no-argument function that returns the activity's own
 * ViewModelStore each time it is invoked.
 */
package me.obteno.io.feature.schedule

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Provides the activity-owned [ViewModelStore].
 */
class ScheduleExcelActivitySpecialInlinedViewModelsDefaultClosure5(
    private val activity: ComponentActivity
) : () -> androidx.lifecycle.ViewModelStore {
    override fun invoke(): androidx.lifecycle.ViewModelStore = activity.viewModelStore
}

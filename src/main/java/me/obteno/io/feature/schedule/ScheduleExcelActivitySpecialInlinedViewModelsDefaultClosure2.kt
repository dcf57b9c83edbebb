/*
 * Returns the activity's own ViewModelStore, so view models kept in it live as long as the
 * activity.
 */
package me.obteno.io.feature.schedule

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ScheduleExcelActivitySpecialInlinedViewModelsDefaultClosure2(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}

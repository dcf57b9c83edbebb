/*
 * Hands out the given activity's ViewModelStore each time it is invoked.
 */
package me.obteno.io.feature.schedule

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ScheduleCalendarActivitySpecialInlinedViewModelsDefaultClosure2(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}

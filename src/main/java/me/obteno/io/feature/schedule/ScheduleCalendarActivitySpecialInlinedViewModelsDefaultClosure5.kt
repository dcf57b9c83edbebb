/*
 * Wraps an activity as a no-argument function that hands back its ViewModel store.
 */
package me.obteno.io.feature.schedule

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ScheduleCalendarActivitySpecialInlinedViewModelsDefaultClosure5(private val activity: ComponentActivity)
    : () -> ViewModelStore {

  override fun invoke(): ViewModelStore {
    // Each call asks the activity afresh.
    return activity.viewModelStore
  }
}

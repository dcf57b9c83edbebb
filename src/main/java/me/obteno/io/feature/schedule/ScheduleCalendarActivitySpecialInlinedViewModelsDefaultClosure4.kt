/*
 * Wraps an activity as a no-argument function returning its default ViewModel factory.
 */
package me.obteno.io.feature.schedule

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ScheduleCalendarActivitySpecialInlinedViewModelsDefaultClosure4(private val activity: ComponentActivity)
    : () -> ViewModelProvider.Factory {

  override fun invoke(): ViewModelProvider.Factory {
    // Fetched from the activity on every call, never cached here.
    return activity.defaultViewModelProviderFactory
  }
}

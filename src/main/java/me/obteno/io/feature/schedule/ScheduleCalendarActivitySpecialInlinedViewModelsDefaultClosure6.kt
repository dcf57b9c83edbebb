/*
 * Yields ViewModel creation extras, from a caller's producer or else the activity's defaults.
 */
package me.obteno.io.feature.schedule

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ScheduleCalendarActivitySpecialInlinedViewModelsDefaultClosure6(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity)
    : () -> CreationExtras {

  override fun invoke(): CreationExtras {
    // With extrasProducer null, the activity's default extras are used instead.
    return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
  }
}

/*
 * Supplies CreationExtras for building view models. It uses the optional producer's result when a
 * producer is given, and the activity's default extras otherwise.
 */
package me.obteno.io.feature.schedule

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ScheduleCalendarActivitySpecialInlinedViewModelsDefaultClosure3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}

/*
 * Supplies creation extras for making view models. It uses the given producer's result if a
 * producer was passed, and otherwise the activity's default extras.
 */
package me.obteno.io.feature.schedule

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ScheduleExcelActivitySpecialInlinedViewModelsDefaultClosure3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras = extrasProducer?.invoke()?:activity.defaultViewModelCreationExtras

}

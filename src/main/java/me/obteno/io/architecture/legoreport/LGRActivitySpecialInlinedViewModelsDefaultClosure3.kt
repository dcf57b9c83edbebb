/*
 * Creation-extras producer for a viewModels-style lazy delegate: it uses the caller's
 * extrasProducer when one is given, else the activity's default creation extras.
 */
package me.obteno.io.architecture.legoreport

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class LGRActivitySpecialInlinedViewModelsDefaultClosure3(private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        if (this.extrasProducer != null) {
            val value = this.extrasProducer.invoke()
            // A producer that returns null also falls through to the activity's defaults.
            if (value != null) {
                return value
            }
        }

        return this.activity.defaultViewModelCreationExtras
    }
}

/*
 * Store producer for a viewModels-style lazy delegate, handing back the activity's own
 * ViewModelStore on each call.
 */
package me.obteno.io.architecture.legoreport

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class LGRActivitySpecialInlinedViewModelsDefaultClosure2(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return this.activity.viewModelStore
    }
}

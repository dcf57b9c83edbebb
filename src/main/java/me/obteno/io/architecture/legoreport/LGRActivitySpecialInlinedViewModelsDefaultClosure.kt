/*
 * Factory producer for a viewModels-style lazy delegate, returning the activity's default
 * ViewModelProvider.Factory on each call.
 */
package me.obteno.io.architecture.legoreport

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class LGRActivitySpecialInlinedViewModelsDefaultClosure(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return this.activity.defaultViewModelProviderFactory
    }
}

/*
 * Disposal result that removes the given observer from the owner's lifecycle once Compose disposes
 * the effect.
 */
package me.obteno.io.architecture.staff.task.compose.card

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.l_2

class LifecycleObserverDisposable(val owner: LifecycleOwner, val observer: l_2) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}

/*
 * Disposal result for a Compose DisposableEffect, so leaving composition or re-running the effect
 * detaches the observer from the owner's lifecycle.
 */
package me.obteno.io.architecture.staff.home.compose.card

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Removes [observer] from [owner]'s Lifecycle when disposed. */
class LifecycleObserverDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}

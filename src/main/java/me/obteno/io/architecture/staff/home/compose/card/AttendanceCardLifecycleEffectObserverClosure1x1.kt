/*
 * Lifecycle observer that sends resume events to one callback and both stop and destroy events to
 * the other; all other events are ignored.
 */
package me.obteno.io.architecture.staff.home.compose.card

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Forwards lifecycle events to the supplied callbacks. */
internal class AttendanceCardLifecycleEffectObserverClosure1x1(
    private val onResume: () -> Unit,
    private val onStop: () -> Unit,
) : LifecycleEventObserver {
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> onResume()
            Lifecycle.Event.ON_STOP -> onStop()
            // Destroy reuses the stop callback, so that callback must tolerate running again right
            // after ON_STOP.
            Lifecycle.Event.ON_DESTROY -> onStop()
            else -> Unit
        }
    }
}

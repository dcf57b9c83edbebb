package me.obteno.io.architecture.board.select

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts `block` each time the lifecycle reaches STARTED and cancels it on STOP. The outer launch
 * lives in lifecycleScope, so the restarts end when the owner is destroyed.
 */
fun LifecycleOwner.repeatOnStarted(block: suspend CoroutineScope.() -> Unit) {
    lifecycleScope.launch {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, block)
    }
}

/**
 * The fragment's view-lifecycle form of repeatOnStarted: `block` runs while the view is at least
 * STARTED, so collection stops when the view is destroyed even if the fragment lives on.
 */
fun androidx.fragment.app.Fragment.repeatOnViewLifecycle(block: suspend CoroutineScope.() -> Unit) {
    viewLifecycleOwner.repeatOnStarted(block)
}

/*
 * A click action that flips the expanded flag by writing back the negation of what isMapExpanded
 * currently returns.
 */
package me.obteno.io.architecture.staff.task.compose.card

import androidx.compose.runtime.MutableState

class ToggleExpandedAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        setMapExpanded(state, !isMapExpanded(state))
    }
}

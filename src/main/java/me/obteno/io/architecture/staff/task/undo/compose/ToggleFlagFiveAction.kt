/*
 * Toggles flag five on the given state: each call reads isFlagFiveSet and writes the opposite
 * through setFlagFive.
 */
package me.obteno.io.architecture.staff.task.undo.compose

import androidx.compose.runtime.MutableState

class ToggleFlagFiveAction(
    private val flag: MutableState<Boolean>,
) : () -> Unit {

    fun toggleFlagFive() {
        flag.setFlagFive(!flag.isFlagFiveSet())
    }

    override fun invoke() {
        toggleFlagFive() }
}

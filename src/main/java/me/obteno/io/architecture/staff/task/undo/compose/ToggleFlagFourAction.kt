/*
 * Flips flag four when invoked: it reads isFlagFourSet, then stores the negated value with
 * setFlagFour.
 */
package me.obteno.io.architecture.staff.task.undo.compose

import androidx.compose.runtime.MutableState

class ToggleFlagFourAction(
    private val flag: MutableState<Boolean>,
) : () -> Unit {

    fun toggleFlagFour() {
        flag.setFlagFour(!flag.isFlagFourSet())
    }

    override fun invoke() {
        toggleFlagFour() }
}

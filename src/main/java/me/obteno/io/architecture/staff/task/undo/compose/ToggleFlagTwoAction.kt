/*
 * When invoked, it reads isFlagTwoSet and writes the opposite back through setFlagTwo, so flag two
 * toggles.
 */
package me.obteno.io.architecture.staff.task.undo.compose

import androidx.compose.runtime.MutableState

class ToggleFlagTwoAction(
    private val flag: MutableState<Boolean>,
) : () -> Unit {

    fun toggleFlagTwo() {
        flag.setFlagTwo(!flag.isFlagTwoSet())
    }

    override fun invoke() {
        toggleFlagTwo() }
}

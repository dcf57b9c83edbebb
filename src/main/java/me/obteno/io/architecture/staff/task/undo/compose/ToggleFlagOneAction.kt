/*
 * Each invocation inverts flag one, reading isFlagOneSet and writing the opposite value through
 * setFlagOne.
 */
package me.obteno.io.architecture.staff.task.undo.compose

import androidx.compose.runtime.MutableState

class ToggleFlagOneAction(
    private val flag: MutableState<Boolean>,
) : () -> Unit {

    fun toggleFlagOne() {
        flag.setFlagOne(!flag.isFlagOneSet())
    }

    override fun invoke() {
        toggleFlagOne() }
}

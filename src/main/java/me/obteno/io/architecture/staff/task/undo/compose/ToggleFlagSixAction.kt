/*
 * Toggles flag six on the held state by reading isFlagSixSet and writing its negation with
 * setFlagSix.
 */
package me.obteno.io.architecture.staff.task.undo.compose

import androidx.compose.runtime.MutableState

class ToggleFlagSixAction(
    private val flag: MutableState<Boolean>,
) : () -> Unit {

    fun toggleFlagSix() {
        flag.setFlagSix(!flag.isFlagSixSet())
    }

    override fun invoke() {
        toggleFlagSix() }
}

/*
 * A parameterless click handler that hands its fixed status to onSelect, so a badge can report
 * which option was tapped.
 */
package me.obteno.io.feature.workplace.todo

import me.obteno.core.common.enums.TodoTaskUIStatus

// --- Class for Click Action (Capture Group) ---
internal class StatusClickAction(
    private val onSelect: (TodoTaskUIStatus) -> Unit,
    private val status: TodoTaskUIStatus
) : () -> Unit {

    override fun invoke() {
        onClick()
    }

    private fun onClick() {
        onSelect(status)
    }
}

/*
 * Header click handler for the document card: each call first passes TaskType.DOCUMENT to
 * togglePlanSelection, then inverts isDocumentCardVisible.
 */
package me.obteno.io.architecture.staff.task.compose

import androidx.compose.runtime.f0_2
import me.obteno.io.shared.task.TaskType

class DocumentToggle(
    val taskPositionList: List<TaskType>,
    val isDocumentCardVisible: f0_2<Boolean>,
) : () -> Unit {

    fun onDocumentClick() {
        togglePlanSelection(taskPositionList, TaskType.DOCUMENT)
        val state = isDocumentCardVisible
        // Read and write go through the same state object.
        writeDocumentCardVisible(state, !readDocumentCardVisible(state))
    }

    override fun invoke() {
        onDocumentClick()
    }
}

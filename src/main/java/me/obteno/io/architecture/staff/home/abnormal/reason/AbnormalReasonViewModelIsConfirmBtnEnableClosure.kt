/*
 * Gates the confirm button: free text must be non-blank when the first checked reason is
 * self-input or the list is empty; otherwise any checked reason enables it.
 */
package me.obteno.io.architecture.staff.home.abnormal.reason

import info.model.Reason

internal class AbnormalReasonViewModelIsConfirmBtnEnableClosure : suspend (List<Reason>, String) -> Boolean {

    override suspend fun invoke(reasonList: List<Reason>, reasonInput: String): Boolean {

        // Only the first checked entry decides this, so later checked entries are ignored.
        val isSelfInputSelected = reasonList.firstOrNull { it.isChecked } is Reason.SelfInputReason
        val isAnyChecked = reasonList.any { it.isChecked }

        return when {
            isSelfInputSelected || reasonList.isEmpty() -> when {
                reasonInput.isBlank() -> false
                else -> true
            }

            else -> isAnyChecked
        }
    }
}

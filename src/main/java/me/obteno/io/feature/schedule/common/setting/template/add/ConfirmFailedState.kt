/*
 * A two-case state: either hidden, or visible with the list of failed entries, and that list may
 * contain nulls.
 */
package me.obteno.io.feature.schedule.common.setting.template.add

sealed interface ConfirmFailedState {

    data object Hidden : ConfirmFailedState

    data class Visible(
        val failedList: List<String?>
    ) : ConfirmFailedState
}

/*
 * Suspend callback that posts a false schedule-list event on the view model, then runs the finish
 * action.
 */
package me.obteno.io.architecture.staff.home.abnormal.reason

import me.obteno.io.architecture.kotlin.Event

internal class AbnormalReasonViewModelSubmitReasonClosure1x3(
    private val viewModel: AbnormalReasonViewModel,
    private val onFinished: () -> Unit
) : suspend () -> Unit {

    override suspend fun invoke() {
        viewModel.scheduleListState.value = Event(false)
        onFinished()
    }
}

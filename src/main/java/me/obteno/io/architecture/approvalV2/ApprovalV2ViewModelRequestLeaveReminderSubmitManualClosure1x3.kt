/*
 * Suspending callback that only resets the view model's titleText to Event(false) when invoked.
 */
package me.obteno.io.architecture.approvalV2

import me.obteno.io.architecture.kotlin.Event

internal class ApprovalV2ViewModelRequestLeaveReminderSubmitManualClosure1x3(
    private val model: ApprovalV2ViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        model.titleText.value = Event(false)
    }
}

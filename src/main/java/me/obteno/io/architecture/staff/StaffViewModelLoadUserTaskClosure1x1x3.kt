/*
 * Maps userStateLoaded onto the task load status: true gives Success, false gives Failure, and
 * null leaves it unchanged. It then posts Event(false) on mutableFourth and sends Unit on
 * messageSource.
 */
package me.obteno.io.architecture.staff

import me.obteno.io.architecture.kotlin.Event

internal class StaffViewModelLoadUserTaskClosure1x1x3(
    private val viewModel: StaffViewModel,
) : suspend () -> Unit {

    override suspend fun invoke() {
        with(viewModel) {
            when (userStateLoaded) {
                null -> {}
                true -> _taskLoadStatus.value = StaffViewModel.LoadStatus.Success
                false -> _taskLoadStatus.value = StaffViewModel.LoadStatus.Failure
            }
            mutableFourth.value = Event(false)
            messageSource.value = Unit
        }
    }
}

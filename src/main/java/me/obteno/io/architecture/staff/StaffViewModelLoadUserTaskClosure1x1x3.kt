package me.obteno.io.architecture.staff

import me.obteno.io.architecture.kotlin.Event

internal class StaffViewModelLoadUserTaskClosure1x1x3(
    private val viewModel: StaffViewModel,
) : suspend () -> Unit {

    override suspend fun invoke() {
        with(viewModel) {
            // null means no user state result has come in yet, so the load status is left
            // unchanged.
            when (refreshRequested) {
                null -> {}
                true -> taskLoadStatusSource.value = StaffViewModel.LoadStatus.Success
                false -> taskLoadStatusSource.value = StaffViewModel.LoadStatus.Failure
            }
            // Hides the progress whatever the outcome.
            toastMessageSource.value = Event(false)
            messageSource.value = Unit
        }
    }
}

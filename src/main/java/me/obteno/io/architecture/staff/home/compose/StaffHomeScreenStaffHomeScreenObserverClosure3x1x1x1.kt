/*
 * A suspend function, invoked with a coroutine scope. It asks the parent view model to load user
 * state without a dialog and with silent set to false, then calls refreshHome on the home view
 * model, in that order.
 */
package me.obteno.io.architecture.staff.home.compose

import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.staff.StaffViewModel
import me.obteno.io.architecture.staff.home.StaffHomeViewModel

class StaffHomeScreenStaffHomeScreenObserverClosure3x1x1x1(
    private val parentViewModel: StaffViewModel,
    private val viewModel: StaffHomeViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope): Unit {
        parentViewModel.requestLoadUserState(showDialog = false, silent = false)
        viewModel.refreshHome()
    }
}

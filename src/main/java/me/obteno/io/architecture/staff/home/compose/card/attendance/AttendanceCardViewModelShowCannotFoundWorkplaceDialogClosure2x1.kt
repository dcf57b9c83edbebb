/*
 * Emits one navigation event on the view model's event flow when a workplace can't be found, as a
 * coroutine body that ignores its scope. The permission check alone picks the branch: a QR auth
 * event carrying mode, QR flag, scheduled date and GPS fix, or a page-not-found event for the
 * location page.
 */
package me.obteno.io.architecture.staff.home.compose.card.attendance

import androidx.core.os.bundleOf
import kotlinx.coroutines.CoroutineScope
import me.obteno.io.data.G.AUTH_MODE
import me.obteno.io.util.FuncSet

internal class AttendanceCardViewModelShowCannotFoundWorkplaceDialogClosure2x1(
    private val mode: AUTH_MODE,
    private val viewModel: AttendanceCardViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        // Only this permission call is read to choose the event; nothing else is checked first.
        if (FuncSet.permissionAllocatedWorkplaceTarget())
            viewModel.eventFlow.emit(
                AttendanceCardViewModel.ViewEvent.QrAuthEvent(
                    bundleOf(
                        "EXTRA_KEY_AUTH_MODE" to mode.name,
                        "EXTRA_KEY_IS_QR_AUTH" to viewModel.isQrAuth(),

                        "EXTRA_KEY_SCHEDULE" to viewModel.currentUserState()?.schDate,

                        "EXTRA_KEY_LATITUDE" to viewModel.workplaceFilter?.gps?.latitude,
                        "EXTRA_KEY_LONGITUDE" to viewModel.workplaceFilter?.gps?.longitude,
                        "EXTRA_KEY_ACCURACY" to viewModel.workplaceFilter?.gps?.accuracy
                    )
                )
            )
        else viewModel.eventFlow.emit(
            AttendanceCardViewModel.ViewEvent.PageNotFoundEvent(
                bundleOf(
                    "EXTRA_KEY_AUTH_MODE" to mode, "EXTRA_KEY_PAGE" to "PAGE_NOT_FOUND_LOCATION",
                    "EXTRA_KEY_IS_QR_AUTH" to viewModel.isQrAuth()
                )
            )
        )


    }
}

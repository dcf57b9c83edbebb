package me.obteno.io.feature.attendance.locationverification.screen

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import me.obteno.io.feature.attendance.locationverification.LocationVerificationViewModel

/**
 * Coroutine body for confirming; the pending request is read from the shared reference at run
 * time.
 */
internal class LocationVerificationScreenLocationVerificationScreenClosure2x1x1x2x1(
    private val viewModel: LocationVerificationViewModel,
    private val request: AtomicReference<(() -> Unit)?>,
) : suspend (CoroutineScope) -> Unit {
    // Requests the check, then runs the pending request if one is set.
    override suspend fun invoke(scope: CoroutineScope) {
        // RequestCheckLocation is sent first, so the request only runs after the view model has handled it.
        viewModel.changeUserAuthMode(LocationVerificationViewModel.UiAction.RequestCheckLocation)
        // A null reference means nothing is pending, and the request is skipped.
        request.get()?.invoke()
    }
}

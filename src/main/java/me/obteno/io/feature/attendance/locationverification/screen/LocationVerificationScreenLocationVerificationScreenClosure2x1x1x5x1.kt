/*
 * Coroutine body that sends the RequestCheckLocation action to the view model through
 * changeUserAuthMode; unlike the variant holding a pending request, it sends only the action.
 */
package me.obteno.io.feature.attendance.locationverification.screen

import kotlinx.coroutines.CoroutineScope
import me.obteno.io.feature.attendance.locationverification.LocationVerificationViewModel

internal class LocationVerificationScreenLocationVerificationScreenClosure2x1x1x5x1(
    private val viewModel: LocationVerificationViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.changeUserAuthMode(LocationVerificationViewModel.UiAction.RequestCheckLocation)
    }
}

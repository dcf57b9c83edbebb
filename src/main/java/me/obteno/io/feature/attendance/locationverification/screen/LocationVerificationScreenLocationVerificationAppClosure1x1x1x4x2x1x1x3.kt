/*
 * Coroutine body that clears the shared progress flag through updateShowFlag, taking the flag at
 * construction and no arguments.
 */
package me.obteno.io.feature.attendance.locationverification.screen

import androidx.compose.runtime.MutableState

internal class LocationVerificationScreenLocationVerificationAppClosure1x1x1x4x2x1x1x3(
    private val showProgress: MutableState<Boolean>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        updateShowFlag(showProgress, false)
    }
}

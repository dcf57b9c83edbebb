/*
 * Coroutine body that writes false to the shared progress flag, recomposing whatever reads that
 * state.
 */
package me.obteno.io.feature.attendance.locationverification.screen

import androidx.compose.runtime.MutableState

internal class LocationVerificationScreenLocationVerificationScreenClosure2x1x1x9(
    private val showProgress: MutableState<Boolean>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        showProgress.value = false
    }
}

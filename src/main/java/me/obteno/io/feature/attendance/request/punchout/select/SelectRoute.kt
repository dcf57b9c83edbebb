/*
 * Wires the select screen to its view model: screen events go to sendIntent, and side effects from
 * the model's state flow are turned into the navigation callbacks passed in.
 */
package me.obteno.io.feature.attendance.request.punchout.select

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.flow.SharedFlow

@Composable
internal fun SelectRoute(
    model: SelectViewModel = hiltViewModel(),
    close: () -> Unit,
    closeWithResult: (Int) -> Unit,
    navigateRequestPunchOut: () -> Unit
) {
    TrackSideEffect(model.state, close, closeWithResult, navigateRequestPunchOut)
    SelectScreen(model::sendIntent, model.toastEvents)
}

@Composable
private fun TrackSideEffect(
    sideEffect: SharedFlow<SelectViewModel.SideEffect>,
    close: () -> Unit,
    closeWithResult: (Int) -> Unit,
    navigateRequestPunchOut: () -> Unit
) {
    // Keyed on Unit, so collection starts once when the route enters composition and is cancelled
    // when it leaves.
    LaunchedEffect(Unit) {
        sideEffect.collect(SideEffectCollector(close, closeWithResult, navigateRequestPunchOut))
    }
}

/*
 * Connects the work policy selection screen to its view model. It collects the UI state and the
 * paged policies for the screen, sends the current policy id as an intent whenever that id
 * changes, and forwards one-off side effects to the close and selection callbacks.
 */
package me.obteno.io.feature.schedule.common.work_policy.select

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.coroutines.flow.Flow
import me.obteno.io.feature.schedule.common.work_policy.select.intent.WorkPolicySelectIntent

@Composable
fun TrackSideEffect(
    sideEffect: Flow<WorkPolicySelectViewModel.SideEffect>,
    close: () -> Unit,
    onWorkPolicySelected: (String, String) -> Unit,
) {
    // Keyed on Unit, so collection starts once and lasts as long as this composable stays in
    // composition.
    LaunchedEffect(Unit) {
        sideEffect.collect(SideEffectCollector(close, onWorkPolicySelected))
    }
}

@Composable
internal fun WorkPolicySelectRoute(
    viewModel: WorkPolicySelectViewModel = hiltViewModel(),
    currentWorkPolicyId: String?,
    close: () -> Unit,
    onWorkPolicySelected: (String, String) -> Unit,
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val workPolicies = viewModel.state.collectAsLazyPagingItems()
    // Restarts only when the id changes, including a change to or from null.
    LaunchedEffect(currentWorkPolicyId) {
        viewModel.sendIntent(WorkPolicySelectIntent.UpdateCurrentWorkPolicy(currentWorkPolicyId))
    }

    TrackSideEffect(viewModel.sideEffects, close, onWorkPolicySelected)

    WorkPolicySelectScreen(state, workPolicies, viewModel::sendIntent)
}

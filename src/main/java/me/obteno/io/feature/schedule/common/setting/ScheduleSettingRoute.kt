/*
 * Connects the schedule settings screen to its view model. The route reads state with lifecycle
 * awareness and sends intents back to handleIntent. It also hands the model's events to
 * TrackSideEffect, which turns each event into a navigation callback or closes the hosting
 * activity.
 */
package me.obteno.io.feature.schedule.common.setting

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.Flow
import me.obteno.io.ui.base.findActivity

@Composable
internal fun ScheduleSettingRoute(
    model: ScheduleSettingViewModel = hiltViewModel(),
    navigateTemplateSetting: () -> Unit,
    navigateAssignmentRuleSetting: () -> Unit,
    navigateDayOffTypeSetting: () -> Unit
) {
    val activity = LocalContext.current.findActivity()
    // Remembering by activity keeps the same finish reference across recompositions, so the
    // callback stays stable.
    val close = remember(activity) { activity::finish }
    val state by model.state.collectAsStateWithLifecycle()
    TrackSideEffect(
        sideEffect = model.events,
        close = close,
        navigateTemplateSetting = navigateTemplateSetting,
        navigateAssignmentRuleSetting = navigateAssignmentRuleSetting,
        navigateDayOffTypeSetting = navigateDayOffTypeSetting
    )
    // The remembered reference keeps onIntent stable while the model stays the same.
    ScheduleSettingScreen(menuState = state, onIntent = remember(model) { model::handleIntent })
}

@Composable
internal fun TrackSideEffect(
    sideEffect: Flow<ScheduleSettingViewModel.NavigationEvent>,
    close: () -> Unit,
    navigateTemplateSetting: () -> Unit,
    navigateAssignmentRuleSetting: () -> Unit,
    navigateDayOffTypeSetting: () -> Unit
) {
    // Collects the view model's one-shot events for the lifetime of this composition.
    LaunchedEffect(Unit) {
        // Keyed on Unit, the effect never restarts when sideEffect or the callbacks change, so the
        // lambdas from the first composition stay in use.
        sideEffect.collect { effect ->
            when (effect) {
                // Close finishes the whole activity instead of leaving one destination.
                ScheduleSettingViewModel.NavigationEvent.Close -> close()
                ScheduleSettingViewModel.NavigationEvent.NavigateTemplateSetting -> navigateTemplateSetting()
                ScheduleSettingViewModel.NavigationEvent.NavigateAssignmentRuleSetting -> navigateAssignmentRuleSetting()
                ScheduleSettingViewModel.NavigationEvent.NavigateDayOffTypeSetting -> navigateDayOffTypeSetting()
            }
        }
    }
}

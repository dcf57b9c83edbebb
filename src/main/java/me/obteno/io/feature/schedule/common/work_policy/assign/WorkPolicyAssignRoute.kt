/*
 * Hosts the work policy assignment screen as a Compose route. It renders the screen from the view
 * model's UI state and forwards user actions back to it. It also reacts to one-shot side effects
 * that the view model emits. An effect either finishes the activity, finishes it with a result
 * Intent holding the chosen policy and dates, or sets local flags that show the policy picker or
 * an end-date info popup. The picker sends its choice to the view model as a SelectWorkPolicy
 * action and then hides itself.
 */
package me.obteno.io.feature.schedule.common.work_policy.assign

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.Flow
import app.popup.showInfoPopupWithTitle
import app.workplace.policy.WorkPolicyAction
import me.obteno.io.feature.schedule.common.work_policy.select.WorkPolicySelectRoute
import me.obteno.io.ui.base.findActivity
import app.resources2.StringIds
import me.obteno.io.cps.R

@Composable
internal fun WorkPolicyAssignRoute(model: WorkPolicyAssignViewModel = hiltViewModel()) {
    // Resolved once here so the side-effect callbacks can set the activity result and finish it.
    val activity = LocalContext.current.findActivity()
    val state = model.uiState.collectAsStateWithLifecycle()
    // Picker visibility is kept in local remembered state, not in the view model; Visible carries
    // the id to preselect.
    val selectWorkPolicy = remember { mutableStateOf<WorkPolicyPickerState>(WorkPolicyPickerState.Hidden) }
    val endDateInfo = remember { mutableStateOf(false) }

    // The picker takes precedence: while it is visible the end-date popup is not shown even if its
    // flag is set, and the popup appears once the picker is hidden.
    when (val selectWorkPolicyState = selectWorkPolicy.value) {
        is WorkPolicyPickerState.Visible -> {
            WorkPolicySelectRoute(
                currentWorkPolicyId = selectWorkPolicyState.workPolicyId,
                close = { selectWorkPolicy.value = WorkPolicyPickerState.Hidden },
                onWorkPolicySelected = { id, name ->
                    model.sendIntent(WorkPolicyAction.SelectWorkPolicy(id, name))
                    selectWorkPolicy.value = WorkPolicyPickerState.Hidden
                },
            )
        }

        else -> if (endDateInfo.value) {
            showInfoPopupWithTitle(
                onClickConfirm = { endDateInfo.value = false },
                title = stringResource(R.string.endDateInfoTitle),
                body = stringResource(R.string.endDateInfoMessage),
            )
        }
    }

    // The main screen is composed in every case; the picker or popup is emitted alongside it, not
    // in place of it.
    workPolicyAssignScreen(
        state = state.value,
        action = model::sendIntent,
    )

    TrackSideEffect(
        sideEffect = model.sideEffects,
        close = activity::finish,
        confirm = { workPolicyId, workPolicyName, startDate, dataEnd ->
            val intent = Intent()
            workPolicyId?.let {
                // Policy id, name and end date are added only when non-null, so a receiver must
                // treat a missing key as no value; the start date is always put.
                intent.putExtra("EXTRA_KEY_WORK_POLICY_ID", it)
            }
            workPolicyName?.let {
                intent.putExtra("EXTRA_KEY_WORK_POLICY_NAME", it)
            }
            intent.putExtra("EXTRA_KEY_DATE_START", startDate)
            dataEnd?.let {
                intent.putExtra("EXTRA_KEY_DATE_END", it)
            }
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        },
        showWorkPolicySelect = { id, name ->
            selectWorkPolicy.value = WorkPolicyPickerState.Visible(id, name)
        },
        showEndDateInfo = {
            endDateInfo.value = true
        }
    )
}

@Composable
private fun TrackSideEffect(
    sideEffect: Flow<WorkPolicyAssignViewModel.SideEffect>,
    close: () -> Unit,
    confirm: (String?, String?, String, String?) -> Unit,
    showWorkPolicySelect: (String?, String?) -> Unit,
    showEndDateInfo: () -> Unit,
) {
    // Collected once for the lifetime of the screen
    LaunchedEffect(Unit) {
        // Because the effect is keyed on Unit, collection is not restarted when the callbacks
        // passed to this function change.
        sideEffect.collect { effect ->
            when (effect) {
                WorkPolicyAssignViewModel.SideEffect.Close -> {
                    close()
                }

                is WorkPolicyAssignViewModel.SideEffect.CloseAndResult -> {
                    // Arguments are passed in confirm's parameter order: id, name, start date, end
                    // date.
                    confirm(effect.workPolicyId, effect.workPolicyName, effect.startDate, effect.endDate)
                }

                is WorkPolicyAssignViewModel.SideEffect.ShowSelect -> {
                    showWorkPolicySelect(effect.currentWorkPolicyId, effect.currentWorkPolicyName)
                }

                WorkPolicyAssignViewModel.SideEffect.ShowEndDateInfo -> {
                    showEndDateInfo()
                }
            }
        }
    }
}

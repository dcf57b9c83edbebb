/*
 * Connects the work policy setting screen to its view model. State is collected in a
 * lifecycle-aware way and rendered, and user actions go back to the view model as intents through
 * sendIntent. One-shot side effects are collected separately and turned into actions on the
 * activity: finishing it, showing one of two guide dialogs, or showing a dashboard link dialog
 * whose URL comes from a string resource. The hosting context must resolve to an
 * AppCompatActivity, because every action casts to it.
 */
package me.obteno.io.feature.schedule.common.work_policy.setting

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.Flow
import me.obteno.core.common.legacy_config.DashboardGuide
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import androidx.appcompat.app.AppCompatActivity
import me.obteno.io.ui.base.findActivity
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.cps.R

@Composable
internal fun WorkPolicySettingRoute(
    model: WorkPolicySettingViewModel = hiltViewModel(),
    legacyFeatureNavigation: LegacyFeatureNavigation,
) {
    val context = LocalContext.current
    // The cast throws if the composable is hosted outside an AppCompatActivity. close uses this
    // instance, while each dialog lambda looks the activity up again when it is invoked.
    val activity = context.findActivity() as AppCompatActivity
    val state = model.state.collectAsStateWithLifecycle()
    TrackSideEffect(
        sideEffect = model.sideEffects,
        close = activity::finish,
        showWorkPolicyDashboardLink = {
            legacyFeatureNavigation.showDashboardGuideDialogFragment(
                activity = context.findActivity() as AppCompatActivity,
                dashBoardType = DashboardGuide.TYPE.WORK_POLICY_SETTING,
                guideItem = DashboardGuide.GuideItem(
                    R.drawable.guideIcon,
                    R.string.workPolicyGuideTitle,
                    R.string.workPolicyGuideMessage,
                    R.string.workPolicyGuideButton
                ),
                onClosed = null
            )
        },
        showMaternityWorkPolicyDashboardLink = {
            legacyFeatureNavigation.showDashboardGuideDialogFragment(
                activity = context.findActivity() as AppCompatActivity,
                dashBoardType = DashboardGuide.TYPE.MATERNITY_WORK_POLICY_SETTING,
                guideItem = DashboardGuide.GuideItem(
                    R.drawable.guideIcon,
                    R.string.maternityGuideTitle,
                    R.string.maternityGuideMessage,
                    R.string.maternityGuideButton
                ),
                onClosed = null
            )
        },
        showDashboardLink = {
            legacyFeatureNavigation.showDashboardGuideLinkDialog(
                activity = context.findActivity() as AppCompatActivity,
                url = context.getString(R.string.dashboardLink)
            )
        }
    )
    // Reading state.value here makes the screen recompose whenever the view model publishes a new
    // state.
    WorkPolicySettingScreen(
        state = state.value,
        sendIntent = model::sendIntent
    )
}

// Collects one-shot side effects from the view model for as long as this composable is shown.
@Composable
internal fun TrackSideEffect(
    sideEffect: Flow<WorkPolicySettingViewModel.SideEffect>,
    close: () -> Unit,
    showWorkPolicyDashboardLink: () -> Unit,
    showMaternityWorkPolicyDashboardLink: () -> Unit,
    showDashboardLink: () -> Unit,
) {
    // Because the key is Unit, collection starts once and is cancelled when the composable leaves.
    // The lambdas captured on first composition stay in use even if later recompositions pass new
    // ones.
    LaunchedEffect(Unit) {
        sideEffect.collect(
            SideEffectCollector(
                close = close,
                showDashboardLink = showDashboardLink,
                showWorkPolicyGuide = showWorkPolicyDashboardLink,
                showMaternityWorkPolicyGuide = showMaternityWorkPolicyDashboardLink
            )
        )
    }
}

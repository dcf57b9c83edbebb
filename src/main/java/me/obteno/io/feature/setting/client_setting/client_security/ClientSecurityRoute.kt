package me.obteno.io.feature.setting.client_setting.client_security

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import me.obteno.core.common.legacy_config.DashboardGuide.GuideItem
import me.obteno.core.common.legacy_config.DashboardGuide.TYPE
import me.obteno.io.feature.setting.client_setting.client_security.state.ClientSecurityEvent
import me.obteno.io.feature.setting.client_setting.client_security.state.ClientSecuritySideEffect
import me.obteno.io.ui.util.IOToast

/**
 * Loads the client's security options on entry and turns the view model's side effects into the
 * navigation callbacks of the client-settings graph.
 */
@Composable
fun ClientSecurityRoute(
    finishActivity: () -> Unit,
    navigateCaptureRestriction: (useLeader: Boolean, useStaff: Boolean) -> Unit,
    navigateDocumentDownloadRestriction: (useLeader: Boolean, useStaff: Boolean) -> Unit,
    navigatePasswordChangeReminder: (clientId: String, changeReminderEnabled: Boolean, changeInterval: Int, forceChangeEnabled: Boolean) -> Unit,
    showDashboardGuidePopup: (linkRes: Int) -> Unit,
    navigateDashboardGuide: (type: TYPE, item: GuideItem) -> Unit,
    model: ClientSecurityViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val uiState by model.uiState.collectAsStateWithLifecycle()

    // Loaded again each time the screen is entered, so values saved on an edit screen show on return.
    LaunchedEffect(Unit) {
        model.sendEvent(ClientSecurityEvent.LoadEvent)
    }

    LaunchedEffect(model) {
        model.sideEffects.collect { effect ->
            when (effect) {
                ClientSecuritySideEffect.LoadDataAction,
                ClientSecuritySideEffect.RefreshAction -> model.loadData()

                is ClientSecuritySideEffect.ShowToastMessageAction ->
                    IOToast.makeFromResource(context, effect.messageResId).show()

                is ClientSecuritySideEffect.ShowDashBoardLinkPopupAction ->
                    showDashboardGuidePopup(effect.linkRes)

                is ClientSecuritySideEffect.NavigateCaptureRestrictionSettingAction ->
                    navigateCaptureRestriction(effect.useLeader, effect.useStaff)

                is ClientSecuritySideEffect.NavigateDocumentDownloadRestrictionSettingAction ->
                    navigateDocumentDownloadRestriction(effect.useLeader, effect.useStaff)

                is ClientSecuritySideEffect.NavigatePasswordChangeReminderSettingAction ->
                    navigatePasswordChangeReminder(
                        effect.clientId,
                        effect.changeReminderEnabled,
                        effect.changeInterval,
                        effect.forceChangeEnabled,
                    )

                is ClientSecuritySideEffect.NavigateLinkSharingRestrictionSettingAction ->
                    navigateDashboardGuide(effect.dashboardType, effect.item)

                is ClientSecuritySideEffect.NavigateLoginAccessSettingAction ->
                    navigateDashboardGuide(effect.dashboardType, effect.item)

                is ClientSecuritySideEffect.NavigateTempPasswordSettingAction ->
                    navigateDashboardGuide(effect.dashboardType, effect.item)

                ClientSecuritySideEffect.FinishAction -> finishActivity()
            }
        }
    }

    ClientSecurityScreen(
        uiState = uiState,
        onEvent = model::sendEvent,
    )
}

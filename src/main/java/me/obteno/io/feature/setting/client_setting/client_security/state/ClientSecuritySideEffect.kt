package me.obteno.io.feature.setting.client_setting.client_security.state

import androidx.annotation.StringRes
import me.obteno.core.common.legacy_config.DashboardGuide

/**
 * One-shot work the security screen hands to its route: loading, toasts and navigation.
 */
sealed interface ClientSecuritySideEffect {
    data object LoadDataAction : ClientSecuritySideEffect
    data object RefreshAction : ClientSecuritySideEffect
    data class ShowToastMessageAction(@StringRes val messageResId: Int) : ClientSecuritySideEffect
    data class ShowDashBoardLinkPopupAction(@StringRes val linkRes: Int) : ClientSecuritySideEffect
    data class NavigateCaptureRestrictionSettingAction(
        val useLeader: Boolean,
        val useStaff: Boolean,
    ) : ClientSecuritySideEffect

    data class NavigateDocumentDownloadRestrictionSettingAction(
        val useLeader: Boolean,
        val useStaff: Boolean,
    ) : ClientSecuritySideEffect

    data class NavigatePasswordChangeReminderSettingAction(
        val clientId: String,
        val changeReminderEnabled: Boolean,
        val changeInterval: Int,
        val forceChangeEnabled: Boolean,
    ) : ClientSecuritySideEffect

    data class NavigateLinkSharingRestrictionSettingAction(
        val dashboardType: DashboardGuide.TYPE,
        val item: DashboardGuide.GuideItem,
    ) : ClientSecuritySideEffect

    data class NavigateLoginAccessSettingAction(
        val dashboardType: DashboardGuide.TYPE,
        val item: DashboardGuide.GuideItem,
    ) : ClientSecuritySideEffect

    data class NavigateTempPasswordSettingAction(
        val dashboardType: DashboardGuide.TYPE,
        val item: DashboardGuide.GuideItem,
    ) : ClientSecuritySideEffect

    data object FinishAction : ClientSecuritySideEffect
}
